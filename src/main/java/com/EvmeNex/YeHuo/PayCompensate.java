/*
 * Keeps unfinished orders in a private preferences file, one JSON entry per game order id, so they
 * can be replayed in a later session. Billing saves an order before purchase, and success or
 * cancel removes it. At login, checkAndWork takes a snapshot of all entries and passes each one to
 * a listener on a background thread, then reports what is still saved.
 */
package com.EvmeNex.YeHuo;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * One instance is cached and rebuilt whenever a different Activity is passed, so preferences
     * are always opened through the caller.
     */
    public static PayCompensate getInstance(Activity activity) {
        if (mPayCompensate == null || mPayCompensate.mActivity != activity) {
            mPayCompensate = new PayCompensate(activity);
            mPayCompensate.init();
        }
        return mPayCompensate;
    }


    private void init() {
        mSp = mActivity.getSharedPreferences(SP_CPORDERIDS, Activity.MODE_PRIVATE);
    }

    /**
     * Saving under the same cpOrderId replaces the earlier entry, and commit() writes
     * synchronously before it returns.
     */
    public static void saveOrder(Activity activity, String cpOrderId, String content , String sdkPayId, String sdkChargeId) {
        try {
            JSONObject order = new JSONObject().put("cporderid", cpOrderId).put("content", content)
                    .put("payid", sdkPayId).put("chargeid", sdkChargeId);
            getInstance(activity).mSp.edit().putString(cpOrderId, order.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void removeOrderId(Activity activity, String cpOrderId) {
        getInstance(activity).mSp.edit().remove(cpOrderId).commit();
    }

    public static native void removeOrderId(Activity activity, String cpOrderId, String content , String sdkPayId, String sdkChargeId);

    /**
     * The list is taken once here, so orders saved or removed during the replay are not in this
     * snapshot. Values come back in no set order.
     */
    public void checkAndWork(final CompensateWorkListener listener) {
        mListener = listener;
        mOrders = new JSONArray(mSp.getAll().values());
        work();
    }

    private int time = 0;

    private void work() {
        new Thread(new WorkTask(this)).start();
    }

    private CompensateWorkListener mListener;

    /**
     * The loop index is kept in time. If the third callback returns false, time stays 2, and a
     * full pass over 5 orders leaves 5. The end callback then gets whatever is still saved.
     */
    private void doThreadWork() {
        for (time = 0; time < mOrders.length(); time++) {
            if (!mListener.doCompensateing(mOrders.optString(time), time)) {
                break;
            }
        }
        mListener.doCompensateEnd(time, getbdOrders(mActivity));
    }

    public interface CompensateWorkListener {

        Boolean doCompensateing(String msg, int callId);

        void doCompensateEnd(int responseCode, String msgs);
    }


    private JSONArray mOrders;


    public static String getbdOrders(Activity activity) {
        return new JSONArray(getInstance(activity).mSp.getAll().values()).toString();
    }

    static class WorkTask implements Runnable {
        final PayCompensate payCompensate;

        WorkTask(PayCompensate compensate) {
            payCompensate = compensate;
        }

        public void run() {
            payCompensate.doThreadWork();
        }
    }
}
