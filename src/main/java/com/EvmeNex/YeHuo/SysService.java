package com.EvmeNex.YeHuo;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class SysService extends Service {


	private static final String TAG = "SysService";

	public SysService() {
	}
	
	private boolean registerReceiver = false;
	public static boolean isopen = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private native Intent getIntent();

	@Override
	public native void onCreate();

	private native void register();

	public native int onStartCommand(Intent intent, int flags, int startId);
	

	private native void setForeground();

	private native void unregister();

	@Override
	public native void onDestroy();

	protected void onScreenWakeup() {
		
	}

	protected void onScreenSleep() {
		
	}

	private BroadcastReceiver receive_Screen = new BroadcastReceiver(){

		@Override
		public native void onReceive(Context paramContext, Intent paramIntent);
	};
	private BroadcastReceiver receive_Time_tick = new BroadcastReceiver() {

		@Override
		public native void onReceive(Context context, Intent intent);
	};
	NotificationManager notificationManager;

	protected native void notifi(int smallicon, int largeIcon, String ticker, String message, String title);

	private native void push(String message);
	
	protected native void onTimeTick();

	private native boolean canPush();


	Handler handler = new Handler() {
		@Override
		public native void handleMessage(Message msg);
	};

}
