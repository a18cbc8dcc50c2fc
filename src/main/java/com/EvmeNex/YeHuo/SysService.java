/*
 * Background service that posts a daily reminder notification. It listens for the system's
 * once-a-minute time tick and posts a notification that opens SplashActivity when tapped. A tick
 * only posts when the push settings written by Agent.SetPushSwitch and SetPushTime allow it and
 * the current HH:mm equals the stored time. START_STICKY asks the system to recreate the service
 * if it is killed, and screen on and off broadcasts reach empty hooks.
 */
package com.EvmeNex.YeHuo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.EvmeNex.FeitanHero.guopan.R;
import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SysService extends Service {


	private static final String TAG = "SysService";

	public SysService() {
	}
	
	/**
	 * Tracks registration, so unregister does nothing unless register has run, and runs at most
	 * once after it.
	 */
	private boolean receiversRegistered = false;
	/**
	 * True between onCreate and onDestroy of an instance.
	 */
	public static boolean isopen = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Intent getIntent() {
		return new Intent(this, SplashActivity.class);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		register();
		isopen = true;
	}

	private void register() {
		IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screen.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receive_Screen, screen);
		// ACTION_TIME_TICK is delivered once a minute, and only to receivers registered in code,
		// so the service must stay running to get it.
		registerReceiver(receive_Time_tick, new IntentFilter(Intent.ACTION_TIME_TICK));
		receiversRegistered = true;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	

	private native void setForeground();

	private void unregister() {
		if (receiversRegistered) {
			unregisterReceiver(receive_Screen);
			unregisterReceiver(receive_Time_tick);
			receiversRegistered = false;
		}
	}

	@Override
	public void onDestroy() {
		unregister();
		isopen = false;
		super.onDestroy();
	}

	protected void onScreenWakeup() {
		
	}

	protected void onScreenSleep() {
		
	}

	private BroadcastReceiver receive_Screen = new BroadcastReceiver(){

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			if (Intent.ACTION_SCREEN_ON.equals(paramIntent.getAction())) {
				onScreenWakeup();
			} else {
				onScreenSleep();
			}
		}
	};
	private BroadcastReceiver receive_Time_tick = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			onTimeTick();
		}
	};
	NotificationManager notificationManager;

	/**
	 * Always uses notification id 1, so each push replaces the previous one. Auto-cancel dismisses
	 * it when tapped, and tapping opens SplashActivity.
	 */
	protected void notifi(int smallicon, int largeIcon, String ticker, String message, String title) {
		Notification notification = new Notification.Builder(this).setSmallIcon(smallicon)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon)).setTicker(ticker)
				.setContentTitle(title).setContentText(message).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, getIntent(), PendingIntent.FLAG_IMMUTABLE)).build();
		notificationManager.notify(1, notification);
	}

	private void push(String message) {
		notifi(R.drawable.app_icon, R.drawable.app_icon, message, message, getString(R.string.app_name));
	}
	
	/**
	 * Hands the app name to the handler, which posts it as both ticker and text.
	 */
	protected void onTimeTick() {
		if (canPush()) {
			handler.obtainMessage(0, getString(R.string.app_name)).sendToTarget();
		}
	}

	/**
	 * Both rules must hold: the switch is on (a missing value counts as on), and the current
	 * minute equals push_time. For example, push_time "20:30" fires only on the 20:30 tick, and
	 * with no time saved the stored value is null, so it never fires.
	 */
	private boolean canPush() {
		SharedPreferences preferences = getSharedPreferences(PushConstant.PUSH_SHARED_FILE, MODE_PRIVATE);
		// Locale.US keeps the digits ASCII so the string compares equal to the stored time.
		String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
		return preferences.getInt("push_switch", 1) == 1 && now.equals(preferences.getString("push_time", null));
	}


	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			push((String) msg.obj);
		}
	};

}
