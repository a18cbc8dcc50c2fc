/** Stand-in for the channel SDK's API, handed out by the plug-in framework (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi {
    void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

    void login(Context context, IGPUserObsv obsv);

    void buy(Activity activity, String orderId, String productName, float amount, IGPPayObsv obsv);

    void uploadPlayerInfo(String roleId, String roleName, String serverId, int vip, IGPUploadPlayerInfoObsv obsv);

    void exit(Activity activity, IGPExitObsv obsv);
}
