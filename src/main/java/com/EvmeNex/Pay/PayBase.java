/*
 * Abstract base for a payment channel. It holds the host Activity and a static listener that a
 * subclass sets in pay(), and the String-based PayResult reports to that listener; the lifecycle
 * hooks are empty defaults for subclasses to override.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;

public abstract class PayBase {
	public Activity gContext;
	public int isMusicEnable;

	public static IPayListener iPayListener;

	private static final String TAG = "PayBase";

	public static final String CANCEL_FLAG = "cancel";

	public PayBase(Activity mContext) {
		gContext = mContext;
		isMusicEnable = -1;
	}

	public native int isMusicEnabled();


	public native void Exit();

	public void ShowBaiduPause() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}


	public void More() {

	}

	protected native void PayResult(boolean isSucc, int id);


	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent intent) {
	}

	public abstract void pay(IPayListener listener);



	/**
	 * Success wraps the message as the order id of a new PayBean with empty product fields and
	 * zero amount, while failure passes a null bean and the message. iPayListener must already be
	 * set by pay().
	 */
	protected void PayResult(boolean b, String string) {
		if (b) {
			iPayListener.paySuccess(new PayBean(string, "", "", 0));
		} else {
			iPayListener.payError(null, string);
		}
	}
}
