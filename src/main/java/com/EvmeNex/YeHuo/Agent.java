/*
 * Unity activity that bridges the game to the login and payment SDK and to the game's own servers.
 * Unity calls Login, Billing, Exit and similar methods, and results go back through
 * UnitySendMessage to the object and method that Login stored. Login runs SDK login, then
 * mUserObsv, then loginVerfy on a worker thread, then doSdkGetUserInfoByCP and loginSuccess, which
 * also replays saved orders through PayCompensate. Payment runs Billing (server order id, saved
 * order), then the SDK buy, then showPayResult, then VerifyPayTask polling, and ends in paySuccess
 * or payError. mIGPApi may be used only after the init observer sets mIsInitSuc.
 */
package com.EvmeNex.YeHuo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.EvmeNex.FeitanHero.guopan.R;
import com.EvmeNex.Log.PushConstant;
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
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.veltevio.sdkf.manager.PluginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class Agent extends UnityPlayerNativeActivity implements ILoginListener, IPayListener {

    public static final int VerfyAfterPay = 5001;
	protected static final String TAG = "Agent";
	/**
	 * Set by Login; login and web-view results go to this Unity object, and pay results go to the
	 * same object through gameObjectForPay.
	 */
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
    /**
     * Static: holds the server order id fetched by Billing, which is then read by pay(), the
     * verification task and its listener.
     */
    public static String payID;
    /**
     * Sent to Unity when the SDK reports any purchase result other than PAID.
     */
    public static String PAYCANCEL = "cancel";

	private IGPApi mIGPApi;

	public int isMusicOn() {return -1;}

    public boolean ShowDefaultExit() {
        return true;
    }

    public boolean IsChannelPayVerified() {
        return true;
    }

	/**
	 * Stores the switch where SysService.canPush reads it. A value of 1 starts the service and any
	 * other value stops it.
	 */
	public void SetPushSwitch(int onOff) {
		getSharedPreferences(PushConstant.PUSH_SHARED_FILE, MODE_PRIVATE).edit().putInt("push_switch", onOff).commit();
		Intent service = new Intent(this, SysService.class);
		if (onOff == 1) {
			startService(service);
		} else {
			stopService(service);
		}
	}

	/**
	 * Stores the HH:mm time at which SysService pushes, and starts the service even when the
	 * switch is off; canPush then declines.
	 */
	public void SetPushTime(String sTime) {
		getSharedPreferences(PushConstant.PUSH_SHARED_FILE, MODE_PRIVATE).edit().putString("push_time", sTime).commit();
		startService(new Intent(this, SysService.class));
	}

	public void OpenURL(String sUrl) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl)));
	}

	/**
	 * Reads the channel string from the application's manifest meta-data, or returns an empty
	 * string if the package is not found.
	 */
	public String getConfigChannel() {
		try {
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("channel");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

    public void sendItem(String itemId) {
    }

    /**
     * The splash image is laid over the Unity view until SplashOver hides it through
     * splashHandler. SDK init is posted, so it runs after onCreate returns rather than inside it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashImageView = new ImageView(this);
        splashImageView.setImageResource(R.drawable.splash1);
        splashImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splashImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PluginManager.init(this);
        splashHandler.post(this::initSdk);
    }

    /**
     * Init is asynchronous: mInitObsv sets mIsInitSuc later, and Login and Billing refuse to use
     * the SDK until it is true.
     */
    void initSdk() {
        mIGPApi = PluginManager.getInstance().getApiForPlugin("com.veltevio.sdk");
        mIGPApi.initSdk(this, PushConstant.APP_ID, PushConstant.APP_KEY, mInitObsv);
    }

    /**
     * Runs verification on a new thread. The second argument reaches VerifyPayTask as the amount
     * posted to the server, and isVerifying stays true until the polling ends.
     */
    public void verifyPay(final String cpOrderID, final String script,final String paySuccessUrl,final String payId, final VerifyPayListener verifyPayListener) {
        payID = payId;
        isVerifying = true;
        new Thread(new VerifyPayTask(this, cpOrderID, script, paySuccessUrl, verifyPayListener)).start();
    }

    /**
     * Login and pay results are both routed to the same object and method. If the SDK has not
     * finished initialising, the game gets "fail" at once.
     */
    public void Login(String funName, String object) {
        gameObjectForLogin = gameObjectForPay = object;
        methodForLogin = methodForPay = funName;
        if (mIsInitSuc) {
            mIGPApi.login(this, mUserObsv);
        } else {
            loginError();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on a worker thread. A ret of 1 in the JSON reply means the SDK uid and token were
     * accepted, and game_uin carries the game's own user id. A null reply becomes the string
     * "null", which fails to parse; that case, and any other ret, ends in loginError.
     */
    void loginVerfy() {
        try {
            JSONObject answer = new JSONObject(String.valueOf(getOrder("uid=" + userID + "&token=" + token, loginVerfyUrl)));
            if (answer.optInt("ret") == 1) {
                doSdkGetUserInfoByCP(answer.getString("game_uin"), answer.toString());
                return;
            }
        } catch (JSONException e) {
            Log.e(TAG, "loginVerfy", e);
        }
        loginError();
    }

    /**
     * Game user id from the login check, included in the login and pay messages to Unity.
     */
    private String game_uin = "";
    private String loginVerfyUrl ="http://callback.example/callback/guopan/checkuser.php";
    boolean beInPurchase = false;

    /**
     * Blocking HTTP POST with paymsg as the UTF-8 body. It returns only the first line of the
     * response, or null on any I/O error, so Billing and the login and verification flows call it
     * from worker threads.
     */
    public String getOrder(String paymsg, String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(paymsg.getBytes("UTF-8"));
            return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine();
        } catch (IOException e) {
            Log.e(TAG, "getOrder " + url, e);
            return null;
        }
    }

    /**
     * Replays one saved order. data is the JSON stored by PayCompensate.saveOrder, and its content
     * field (the original order query) is posted to url. Only a reply of exactly "1" reports
     * success to Unity and deletes the saved entry; otherwise the entry stays for the next login.
     */
    public void replenishPay(String url, String data) {
        try {
            JSONObject order = new JSONObject(data);
            if ("1".equals(getOrder(order.getString("content"), url))) {
                PaySuccessByUserId(game_uin, order.getString("cporderid"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "replenishPay", e);
        }
    }

    public void HideAndroidButtons() {
        runOnUiThread(() -> getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    private String getPartnerid() {
        try {
            return String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("partnerid"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Maps the SIM operator code to a carrier group. For example, "46000" gives 1, "46001" gives 2
     * and "46011" gives 3, while any other code, including an empty one, gives 0.
     */
    public int GetPhoneUseMobileType() {
        String operator = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimOperator();
        if (operator.matches("4600[027]")) {
            return 1;
        }
        if (operator.matches("4600[16]")) {
            return 2;
        }
        return operator.matches("4600[35]|46011") ? 3 : 0;
    }

    private native int verify(String orderId);

    private native void showToast(String msg);

    /**
     * Needs payID and currentPayBean to be set by Billing. Billing calls it on the UI thread
     * through runOnUiThread.
     */
    void pay() {
        mIGPApi.buy(this, payID, currentPayBean.productName, currentPayBean.amount, mPayObsv);
    }


	/**
	 * Only PAID goes on to server verification, with the SDK message passed along. Any other code
	 * deletes the saved order and sends "cancel" to Unity.
	 */
	void showPayResult(GPPayResult result) {
		if (result.code == GPPayResult.PAID) {
			verfyPayMethod(cpOrderID, String.valueOf(currentPayBean.amount), result.message);
		} else {
			PayCompensate.removeOrderId(this, cpOrderID);
			payError(currentPayBean, PAYCANCEL);
		}
	}


	public String GetTDAppChannel() {
		return getConfigChannel();
	}


	/**
	 * Sends Unity a message in the form success|gameUin|cpOrderId. The saved order is removed
	 * first, so it is not replayed at the next login.
	 */
	public void PaySuccessByUserId(String gameUin, String cpOrderId) {
		PayCompensate.removeOrderId(this, cpOrderId);
		UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, "success|" + gameUin + "|" + cpOrderId);
	}

	/**
	 * Results go to the login game object under the given method name. onPageFinished receives the
	 * URL, so Unity gets the page URL each time a load completes, redirects included.
	 */
	public void InitWebView(String functionName, String url) {
		gameObjectForWebView = gameObjectForLogin;
		methodForForWebView = functionName;
		urlForWebView = url;
		runOnUiThread(() -> {
			WebView webView = new WebView(this);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String page) {
					OnOpenURL_Result(page);
				}
			});
			webView.loadUrl(urlForWebView);
			Dialog dialog = new Dialog(this);
			dialog.setContentView(webView);
			dialog.show();
		});
	}



    public boolean hasPayLoading() {
        return false;
    }


	public void Exit() {
		mIGPApi.exit(this, mExitObsv);
	}

	public void More() {
	}

	public boolean HasApk(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void OnOpenURL_Result(String result) {
		UnityPlayer.UnitySendMessage(gameObjectForWebView, methodForForWebView, result);
	}

	/**
	 * Sends message 0 to splashHandler, which hides the splash image whatever the message is.
	 */
	public void SplashOver() {
		splashHandler.sendEmptyMessage(0);
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getVersionCode() {
		try {
			return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getUIVersionCode() {
		try {
			return String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("ui_version_code"));
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

    /**
     * After Unity is told, any orders left from earlier sessions are replayed on a background
     * thread.
     */
    public void loginSuccess() {
        UnityPlayer.UnitySendMessage(gameObjectForLogin, methodForLogin, "success|" + game_uin + "|" + token);
        PayCompensate.getInstance(this).checkAndWork(new CompensateListener(this));
    }

    public void loginError() {
        isLogin = false;
        UnityPlayer.UnitySendMessage(gameObjectForLogin, methodForLogin, "fail");
    }

    public void paySuccess(PayBean payBean) {
        PaySuccessByUserId(game_uin, payBean.cpOrderId);
    }

    /**
     * Only the error string reaches Unity; the bean is not used.
     */
    public void payError(PayBean payBean,String error) {
        UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, error);
    }

    /**
     * Marks the user as logged in, reports the login to the stats endpoint without reading the
     * reply, then notifies Unity. It runs on the loginVerfy worker thread.
     */
    public void  doSdkGetUserInfoByCP(String gameUin,String gameInfo) {
        game_uin = gameUin;
        isLogin = true;
        getOrder("uid=" + gameUin + "&idg=" + PushConstant.IDG, PushConstant.Login_address_prefix);
        loginSuccess();
    }

    /**
     * Fetches a server order id on a worker thread, saves the order for later replay, then opens
     * the SDK purchase on the UI thread. cpOrderID and currentPayBean are shared with the
     * callbacks, so a new Billing replaces the values the earlier one used.
     */
    public void Billing(String cpOrderId,String productId, String productName, float amount) {
        cpOrderID = cpOrderId;
        currentPayBean = new PayBean(cpOrderId, productId, productName, amount);
        if (!mIsInitSuc) {
            payError(currentPayBean, "sdk not ready");
            return;
        }
        // Example: order A1, product P2 and amount 6.0 give cporderid=A1&productid=P2&amount=6.0,
        // and that same string is saved as the order content for replay.
        final String paymsg = "cporderid=" + cpOrderId + "&productid=" + productId + "&amount=" + amount;
        new Thread(() -> {
            payID = getOrder(paymsg, PushConstant.Pay_address_prefix);
            if (payID == null) {
                payError(currentPayBean, "no order");
                return;
            }
            PayCompensate.saveOrder(this, cpOrderId, paymsg, payID, "");
            runOnUiThread(this::pay);
        }).start();
    }

    public String GetAppName(String url) {
        return getString(R.string.app_name);
    }

    /**
     * Returns the server's first reply line unchanged, or "0" when the request fails.
     */
    public String HasChannelShop() {
        String answer = getOrder("channel=" + getConfigChannel() + "&partnerid=" + getPartnerid(), PushConstant.Config_address_prefix);
        return answer == null ? "0" : answer;
    }

    public void ShowBaiduPause() {
    }

    public void PreBuy(String productId) {
    }

    public void RegisterUserInfo(String aId,String role,String serverId,int vip) {
        mIGPApi.uploadPlayerInfo(aId, role, serverId, vip, mGPUploadPlayerInfoObsv);
    }

	public void joinQQGroup() {
	}


	/**
	 * Holds the activity weakly, so a pending message does not keep a finished activity alive.
	 */
	public static class MyHandler extends Handler {
		WeakReference<Agent> referenceObj;

		public MyHandler(Agent activityObj) {
			referenceObj = new WeakReference<Agent>(activityObj);
		}


		public void handleMessage(Message paramMessage) {
			Agent agent = referenceObj.get();
			if (agent != null) {
				agent.splashImageView.setVisibility(View.GONE);
			}
		}
	}
	private MyHandler splashHandler = new MyHandler(this);

	private ImageView splashImageView;
	private String token;
	private boolean mIsInitSuc = false;
	private boolean isLogin = false;

	/**
	 * Only a SUCCESS code enables the SDK; after a failed init, Login and Billing keep reporting
	 * errors.
	 */
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		@Override
		public void onInitFinish(GPSDKInitResult mGPSDKInitResult) {
			mIsInitSuc = mGPSDKInitResult.code == GPSDKInitResult.SUCCESS;
			Log.i(TAG, "SDK initialised: " + mIsInitSuc);
		}
	};

	/**
	 * On success the server check runs on a new thread, because loginVerfy does network I/O.
	 */
	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult mGPUserResult) {
			if (mGPUserResult.code != GPUserResult.SUCCESS) {
				loginError();
				return;
			}
			userID = mGPUserResult.uid;
			token = mGPUserResult.token;
			new Thread(Agent.this::loginVerfy).start();
		}
	};

	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		@Override
		public void onPayFinish(GPPayResult mGPPayResult) {
			showPayResult(mGPPayResult);
		}
	};

	String cpOrderID = "";

	/**
	 * Finishes the activity only when the SDK returns EXIT; any other code keeps the game running.
	 */
	private IGPExitObsv mExitObsv = new IGPExitObsv() {
		@Override
		public void onExitFinish(GPExitResult mGPExitResult) {
			if (mGPExitResult.code == GPExitResult.EXIT) {
				finish();
			}
		}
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

    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new UploadPlayerInfoObsv(this);


	private Boolean FirstVerfy = true;
	boolean isVerifying = false;
	/**
	 * Polling budget for VerifyPayTask: at most verfytime requests. verfyPayMethod resets
	 * curVerfyTime for each payment.
	 */
	int verfytime = 20;
	int curVerfyTime = 0;
	public String verfyPayUrl = "http://callback.example/callback/guopan/verify_pay.php";
    /**
     * The order price is passed on as the amount the verification task posts; script is not used.
     */
    private void verfyPayMethod(String cpOrderID, String price, String script) {
        curVerfyTime = 0;
        verifyPay(cpOrderID, price, verfyPayUrl, payID, new VerifyPayResultListener(this));
    }

    /**
     * Moves the upload result to the UI thread, where it is only logged.
     */
    static class UploadPlayerInfoObsv implements IGPUploadPlayerInfoObsv {
        final Agent uploadAgent;

        UploadPlayerInfoObsv(Agent agent) {
            uploadAgent = agent;
        }

        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult result) {
            uploadAgent.runOnUiThread(new UploadFinishTask(this, result));
        }

        static class UploadFinishTask implements Runnable {
            final UploadPlayerInfoObsv mIGPUploadPlayerInfoObsv;
            private final GPUploadPlayerInfoResult gpUploadPlayerInfoResult;

            UploadFinishTask(UploadPlayerInfoObsv obsv, GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                mIGPUploadPlayerInfoObsv = obsv;
                this.gpUploadPlayerInfoResult = gpUploadPlayerInfoResult;
            }

            public void run() {
                Log.i(Agent.TAG, "role info uploaded: " + (gpUploadPlayerInfoResult.code == GPUploadPlayerInfoResult.SUCCESS));
            }
        }
    }

    /**
     * Polls until the server gives any reply or the budget runs out. With verfytime at 20, it
     * makes up to 20 requests with a 1 s sleep after each failed one, so about 20 s in all. A
     * reply of "1" is success, any other reply is a rejection, and no reply at all is unknown; the
     * listener is called on this worker thread.
     */
    static class VerifyPayTask implements Runnable {
        final Agent verfyAgent;
        private final String cpOrderid;
        private final String price;
        private final String verfyUrl;
        private final VerifyPayListener verifyPayListener;


        VerifyPayTask(Agent agent, String cpOrderid, String price, String verfyUrl, VerifyPayListener verifyPayListener) {
            verfyAgent = agent;
            this.cpOrderid = cpOrderid;
            this.price = price;
            this.verfyUrl = verfyUrl;
            this.verifyPayListener = verifyPayListener;
        }

        public void run() {
            String answer = null;
            // The counter lives on the Agent and is compared before it is incremented, so counts 0
            // through 19 each allow one request.
            while (answer == null && verfyAgent.curVerfyTime++ < verfyAgent.verfytime) {
                answer = verfyAgent.getOrder("cporderid=" + cpOrderid + "&amount=" + price, verfyUrl);
                if (answer == null) {
                    SystemClock.sleep(1000);
                }
            }
            verfyAgent.isVerifying = false;
            if (answer == null) {
                verifyPayListener.unKnowFail(cpOrderid, price, Agent.payID);
            } else if (answer.equals("1")) {
                verifyPayListener.verifyPaySucess(cpOrderid, price, answer);
            } else {
                verifyPayListener.verifyPayFail(cpOrderid, price, Agent.payID);
            }
        }
    }

    /**
     * Success moves to the UI thread before Unity is told. Both failures report straight from the
     * worker thread, with payID in the message.
     */
    static class VerifyPayResultListener implements VerifyPayListener {
        final Agent verfyAgent;

        VerifyPayResultListener(Agent agent) {
            verfyAgent = agent;
        }

        public void verifyPaySucess(String cpOrderID, String price, String script) {
            verfyAgent.runOnUiThread(new PaySuccessTask(verfyAgent, Agent.payID));
        }

        public void verifyPayFail(String cpOrderID, String price, String payId) {
            verfyAgent.payError(verfyAgent.currentPayBean, "verify failed " + payId);
        }

        public void unKnowFail(String cpOrderID, String price, String payId) {
            verfyAgent.payError(verfyAgent.currentPayBean, "verify unknown " + payId);
        }
    }

    /**
     * Replays saved orders one at a time; once the activity is finishing, returning false stops
     * the loop.
     */
    static class CompensateListener implements PayCompensate.CompensateWorkListener {
        final Agent compensateAgent;

        CompensateListener(Agent agent) {
            compensateAgent = agent;
        }

        /**
         * Runs the replay synchronously on the PayCompensate worker thread.
         */
        public Boolean doCompensateing(String msg, int callId) {
            new ReplenishPayTask(compensateAgent, msg).run();
            return !compensateAgent.isFinishing();
        }

        /**
         * code is the stopping index of the loop, and msg is the JSON array of orders still saved.
         */
        public void doCompensateEnd(int code, String msg) {
            Log.i(Agent.TAG, "replayed " + code + " orders, still kept: " + msg);
        }
    }

    static class ReplenishPayTask implements Runnable {
        final Agent compensateAgent;
        private final String msg;

        ReplenishPayTask(Agent agent, String str) {
            compensateAgent = agent;
            msg = str;
        }

        public void run() {
            compensateAgent.replenishPay(compensateAgent.verfyPayUrl, msg);
        }
    }

    /**
     * Reports the current bean's order as paid; payId is only logged.
     */
    static class PaySuccessTask implements Runnable {
        final Agent varifyAgent;
        private final String payId;

        PaySuccessTask(Agent agent, String payId) {
            varifyAgent = agent;
            this.payId = payId;
        }

        public void run() {
            Log.i(Agent.TAG, "pay verified: " + payId);
            varifyAgent.paySuccess(varifyAgent.currentPayBean);
        }
    }
}
