/*
 * Payment channel whose pay() stores the listener and at once reports failure with the cancel
 * flag, which PayBase routes to payError.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

public class PaySDKYH extends PayBase {
    private static final String TAG = "PaySDKYH";

    public PaySDKYH(Activity mContext) {
        super(mContext);
    }

    public native void More();

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public native void Exit();

    /**
     * An isSucess of 1 counts as success; any other value is a failure.
     */
    public void payResult(String msg,int isSucess) {
        PayResult(isSucess == 1, msg);
    }

    public void pay(IPayListener listener) {
        iPayListener = listener;
        payResult(CANCEL_FLAG, 0);
    }
}
