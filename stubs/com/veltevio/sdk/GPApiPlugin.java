/**
 * Stand-in for the channel SDK (sign-in and billing), shipped as the plug-in apk that
 * stubs/plugin/AndroidManifest.xml describes: its application object is the SDK's IGPApi.
 * Login answers the account the player typed (account); billing answers unpaid unless a test's own
 * call sets paid; exit asks the player.
 */
package com.veltevio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;

public class GPApiPlugin extends Application implements IGPApi {
    /** The account the player types into the SDK's sign-in. */
    public static String account = "player";
    /** Billing is unpaid unless a test's own call sets this. */
    public static boolean paid;

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.code = appId.isEmpty() ? GPSDKInitResult.FAILED : GPSDKInitResult.SUCCESS;
        obsv.onInitFinish(result);
    }

    @Override
    public void login(Context context, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        result.uid = account;
        result.token = Integer.toHexString(account.hashCode());
        obsv.onFinish(result);
    }

    @Override
    public void buy(Activity activity, String orderId, String productName, float amount, IGPPayObsv obsv) {
        GPPayResult result = new GPPayResult();
        result.code = paid ? GPPayResult.PAID : GPPayResult.CANCELLED;
        result.message = (paid ? "paid " : "unpaid ") + orderId;
        obsv.onPayFinish(result);
    }

    @Override
    public void uploadPlayerInfo(String roleId, String roleName, String serverId, int vip, IGPUploadPlayerInfoObsv obsv) {
        GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
        result.code = roleName.isEmpty() ? GPUploadPlayerInfoResult.FAILED : GPUploadPlayerInfoResult.SUCCESS;
        obsv.onUploadFinish(result);
    }

    @Override
    public void exit(Activity activity, IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    result.code = GPExitResult.EXIT;
                    obsv.onExitFinish(result);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    result.code = GPExitResult.STAY;
                    obsv.onExitFinish(result);
                }).show();
    }
}
