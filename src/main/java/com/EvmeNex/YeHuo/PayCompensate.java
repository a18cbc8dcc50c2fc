package com.EvmeNex.YeHuo;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class PayCompensate {
    private static final String SP_CPORDERIDS = "cporderids";
    private static final String TAG = "PayCompensate";
    private String mOrderString;
    private Activity mActivity;
    private SharedPreferences mSp;
    private static PayCompensate mPayCompensate;

    private PayCompensate(Activity context) {
        mActivity = context;
    }

    public static native PayCompensate getInstance(Activity activity);


    private void init() {
        mSp = mActivity.getSharedPreferences(SP_CPORDERIDS, mActivity.MODE_PRIVATE);
    }

    public native static void saveOrder(Activity activity, String cpOrderId, String content , String sdkPayId, String sdkChargeId);

    public static native void removeOrderId(Activity activity, String cpOrderId);

    public static native void removeOrderId(Activity activity, String cpOrderId, String content , String sdkPayId, String sdkChargeId);

    public native void checkAndWork(final CompensateWorkListener listener);

    private int time = 0;

    private native void work();

    private CompensateWorkListener mListener;

    private native void doThreadWork();

    public interface CompensateWorkListener {

        Boolean doCompensateing(String msg, int callId);

        void doCompensateEnd(int responseCode, String msgs);
    }


    private JSONArray mOrders;


    public native static String getbdOrders(Activity activity);

}
