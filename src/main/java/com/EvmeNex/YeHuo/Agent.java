package com.EvmeNex.YeHuo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.EvmeNex.Pay.ILoginListener;
import com.EvmeNex.Pay.IPayListener;
import com.EvmeNex.Pay.PayBean;
import com.EvmeNex.Pay.VerifyPayListener;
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
import com.unity3d.player.UnityPlayerNativeActivity;

import java.lang.ref.WeakReference;

public class Agent extends UnityPlayerNativeActivity implements ILoginListener, IPayListener {

    public static final int VerfyAfterPay = 5001;
	protected static final String TAG = "Agent";
	public static String gameObjectForLogin;
	public static String methodForLogin;
	public static String gameObjectForPay;
	public static String methodForPay;
	private static final int SHOW_PROGRESS = 100;
	private static final int DISMISS_PROGRESS = 101;
	public static String gameObjectForWebView;
	public static String methodForForWebView;
	public static String urlForWebView;
    public int zoneid;
    public String zonename;
    public int roleid;
    public String rolename;
    public int rolelevel;
    public String profession;
    public String professionid;
    public String gender;
    public int power;
    public int vip;
    public int balanceid;
    public String balancename;
    public int balancenum;
    public String sceneType;
    public static String payID;
    public static String PAYCANCEL = "cancel";

	private IGPApi mIGPApi;

	public int isMusicOn() {return -1;}

    public boolean ShowDefaultExit() {
        return true;
    }

    public boolean IsChannelPayVerified() {
        return true;
    }

	public native void SetPushSwitch(int onOff);

	public native void SetPushTime(String sTime);

	public native void OpenURL(String sUrl);

	public native String getConfigChannel();

    public native void sendItem(String itemId);

    protected native void onCreate(Bundle savedInstanceState) ;

    native void someInit();

    public native void verifyPay(final String cpOrderID, final String script,final String paySuccessUrl,final String payId, final VerifyPayListener verifyPayListener);

    public native void Login(String funName, String object);

    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    protected native void onNewIntent(Intent intent);

    protected native void onPause();

    protected native void onResume();

    protected native void onDestroy();

    native void loginVerfy();

    private String game_uin = "";
    private String loginVerfyUrl ="http://callback.example/callback/guopan/checkuser.php";
    boolean beInPurchase = false;

    public native String getOrder(String paymsg, String url);

    public native void replenishPay(String url, String data);

    public native void HideAndroidButtons();

    private native String getPartnerid();

    public native int GetPhoneUseMobileType();

    private native int verify(String orderId);

    private native void showToast(String msg);

    native void pay();


	native void showPayResult(GPPayResult result);


	public native String GetTDAppChannel();


	public native void PaySuccessByUserId(String gameUin, String cpOrderId);

	public native void InitWebView(String functionName, String url);



    public boolean hasPayLoading() {
        return false;
    }


	public native void Exit();

	public native void More();

	public native boolean HasApk(String packageName);

	public native void OnOpenURL_Result(String result);

	public native void SplashOver();

	public native String getVersionName();

	public native String getVersionCode();

	public native String getUIVersionCode();

    public native void loginSuccess();

    public native void loginError();

    public native void paySuccess(PayBean payBean);

    public native void payError(PayBean payBean,String error);

    public native void  doSdkGetUserInfoByCP(String gameUin,String gameInfo);

    public native void Billing(String cpOrderId,String productId, String productName, float amount);

    public native String GetAppName(String url);

    public native String HasChannelShop();

    public native void ShowBaiduPause();

    public native void PreBuy(String productId);

    public native void RegisterUserInfo(String aId,String role,String serverId,int vip);

	public native void joinQQGroup();


	public static class MyHandler extends Handler {
		WeakReference<Agent> referenceObj;

		public MyHandler(Agent activityObj) {
			referenceObj = new WeakReference<Agent>(activityObj);
		}


		public native void handleMessage(Message paramMessage) ;
	}
	private MyHandler splashHandler = new MyHandler(this);

	private ImageView splashImageView;
	private String token;
	private boolean mIsInitSuc = false;
	private boolean isLogin = false;

	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		@Override
		public native void onInitFinish(GPSDKInitResult mGPSDKInitResult);
	};

	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public native void onFinish(GPUserResult mGPUserResult);
	};

	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		@Override
		public native void onPayFinish(GPPayResult mGPPayResult);
	};

	String cpOrderID = "";

	private IGPExitObsv mExitObsv = new IGPExitObsv() {
		@Override
		public native void onExitFinish(GPExitResult mGPExitResult);
	};

    PayBean currentPayBean;
    ProgressDialog progressDialog;
    private String userID = "";
    private String deviceID = "";
    private String serverID = "";

    String clienttime = "";
    String deviceid = "";
    String idg = "";
    String rolelv = "";
    String serverid = "";
    String playerid = "";
    String viplv = "";
    public Handler mHandler = new Handler() {
        public native void handleMessage(Message paramMessage) ;
    };

    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public native void onUploadFinish(GPUploadPlayerInfoResult result);
    };


	private Boolean FirstVerfy = true;
	boolean isVerifying = false;
	int verfytime = 20;
	int curVerfyTime = 0;
	public String verfyPayUrl = "http://callback.example/callback/guopan/verify_pay.php";
    private native void verfyPayMethod(String cpOrderID, String price, String script);


}
