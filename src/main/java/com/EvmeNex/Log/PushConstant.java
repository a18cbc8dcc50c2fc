/*
 * Holds shared constants: the preferences file name that Agent and SysService both use for push
 * settings, the server endpoints Agent posts login, order and channel queries to, and the SDK
 * credentials passed at initialisation.
 */
package com.EvmeNex.Log;

public class PushConstant {

    public static final String PUSH_SHARED_FILE = "shared_file";
    public static final String Login_address_prefix = "http://stats.example/order_manager/login.php";
    public static final String Pay_address_prefix = "http://stats.example/order_manager/pay_hjdt.php";
    public static final String FIR_INSTALL_ACTION = "login_hjdt";
    public static final String FIR_INSTALL_CLIENT = "fir_install_client";
    /**
     * Sent as the idg parameter next to the uid when Agent reports a finished login.
     */
    public static final String IDG = "20160118";
    public static final String K = "YOUR_K";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String ENVTYPE = "PRD";
    public static final String Config_address_prefix = "http://ads.example/1.5/get_channel_iap_status.php";
    public static final boolean IsChannelPayVerified = true;
}
