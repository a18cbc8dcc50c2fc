/*
 * Robolectric tests of Agent, the activity the game calls into. Each test readies the SDK plug-in
 * through TestGame and drives Agent with an ActivityController or TestGame.startAgent. It then
 * calls what the game would and reads results from messages logged under the Unity tag or
 * Agent.TAG. TestGame.awaitGame and awaitLog wait for those while running the main looper. Server
 * answers come from GameServer, which TestGame starts as the JVM's HTTP proxy.
 */
package com.EvmeNex.YeHuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.EvmeNex.FeitanHero.guopan.R;
import com.unity3d.player.UnityPlayer;
import com.veltevio.sdk.GPApiPlugin;
import com.veltevio.sdkf.hook.InstrumentationHook;
import com.veltevio.sdkf.manager.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    @Test
    public void startsGameUnderSplashTakesSdkFromPluginAndRunsLifecycle() throws Exception {
        // Resets the hook singleton, the SDK's player fields and the plug-in apk before Agent is
        // built, since statics survive between Robolectric tests.
        TestGame.installSdkPlugin();
        ActivityController<Agent> controller = Robolectric.buildActivity(Agent.class).create();
        Agent agent = controller.get();
        ViewGroup content = agent.findViewById(android.R.id.content);
        // After create alone the content holds the UnityPlayer at index 0 with the splash image
        // stacked above it at index 1.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.splash1, shadowOf(splash.getDrawable()).getCreatedFromResId());
        // The SDK API is absent after create only; it must appear once start and resume have run.
        assertNull(PluginManager.getInstance().getApiForPlugin("com.veltevio.sdk"));

        controller.start().resume().visible();
        assertTrue(PluginManager.getInstance().getApiForPlugin("com.veltevio.sdk") instanceof GPApiPlugin);
        // The looper is idled after SplashOver so work it queued on the main thread has run before
        // the visibility check.
        agent.SplashOver();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
        // Runs a second resume after onNewIntent and then the full teardown, checking that neither
        // path throws and that destroy is reached.
        controller.pause().newIntent(new Intent()).resume().pause().stop().destroy();
        assertTrue(agent.isDestroyed());
    }

    @Test
    public void loginIsCheckedByServerAndFailsBeforeSdkIsReady() throws Exception {
        TestGame.installSdkPlugin();
        ActivityController<Agent> controller = Robolectric.buildActivity(Agent.class).create();
        Agent agent = controller.get();
        // Before start and resume the SDK is not ready, so Login must answer the game with fail.
        agent.Login("OnLogin", "Game");
        assertEquals("Game.OnLogin(fail)", TestGame.awaitGame("Game."));
        controller.start().resume().visible();

        agent.Login("OnLogin", "Game");
        // The expected token is the hex of "player".hashCode(), the value GameServer's
        // checkuser.php compares, so success means the server accepted the SDK's uid and token.
        assertEquals("Game.OnLogin(success|player|" + Integer.toHexString("player".hashCode()) + ")",
                TestGame.awaitGame("Game."));
        // With an empty account the third Login must report fail; GameServer's checkuser.php
        // rejects an empty uid.
        GPApiPlugin.account = "";
        agent.Login("OnLogin", "Game");
        assertEquals("Game.OnLogin(fail)", TestGame.awaitGame("Game."));
    }

    @Test
    public void roleInfoIsUploadedToSdk() throws Exception {
        Agent agent = TestGame.startAgent();
        // The argument values are arbitrary; only Agent's log line about the upload result is
        // checked.
        agent.RegisterUserInfo("1001", "Hero", "s1", 3);
        assertEquals("role info uploaded: true", TestGame.awaitLog(Agent.TAG, "role info"));
    }

    @Test
    public void exitAsksSdkAndEndsOnlyWhenConfirmed() throws Exception {
        Agent agent = TestGame.startAgent();
        agent.Exit();
        // The negative button of the exit dialog must leave Agent running; the positive one, after
        // the looper idles, must finish it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agent.isFinishing());
        agent.Exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agent.isFinishing());
    }

    @Test
    public void opensLinksAndAnswersWebViewResult() throws Exception {
        Agent agent = TestGame.startAgent();
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addDataScheme("http");
        links.addDataAuthority("news.example", null);
        // A blocking monitor on the hooked Instrumentation catches the VIEW intent for
        // news.example and returns without starting anything, so OpenURL is counted as one hit
        // with no browser needed.
        Instrumentation.ActivityMonitor opened = InstrumentationHook.getInstance().getInstrumentation()
                .addMonitor(links, null, true);
        agent.OpenURL("http://news.example/today");
        assertEquals(1, opened.getHits());

        // The OnLogin message from this Login is not awaited; awaitGame filters on the Game.OnWeb
        // prefix, so it cannot be mistaken for the web result.
        agent.Login("OnLogin", "Game");
        agent.InitWebView("OnWeb", "http://news.example/event");
        shadowOf(Looper.getMainLooper()).idle();
        // InitWebView must show the WebView as the first child of the latest dialog's content.
        WebView web = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://news.example/event", shadowOf(web).getLastLoadedUrl());
        // Calling the client's onPageFinished directly imitates a finished navigation; Agent must
        // pass that URL to the game's OnWeb callback.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://news.example/done");
        assertEquals("Game.OnWeb(http://news.example/done)", TestGame.awaitGame("Game.OnWeb"));
    }

    @Test
    public void factsComeFromPackageManifestServerAndSim() throws Exception {
        Agent agent = TestGame.startAgent();
        assertEquals("1.0", agent.getVersionName());
        assertEquals("1", agent.getVersionCode());
        assertEquals("1", agent.getUIVersionCode());
        assertEquals("guopan", agent.getConfigChannel());
        assertEquals("guopan", agent.GetTDAppChannel());
        // HasChannelShop must give "1", which GameServer's get_channel_iap_status.php answers for
        // any non-empty channel.
        assertEquals("1", agent.HasChannelShop());
        assertEquals("Feitan Hero", agent.GetAppName("http://news.example"));
        assertTrue(agent.HasApk(agent.getPackageName()));
        assertFalse(agent.HasApk("com.example.absent"));
        // With no SIM operator set the type is 0; setting the operator to 46001 must change it to
        // 2.
        assertEquals(0, agent.GetPhoneUseMobileType());
        shadowOf(agent.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        assertEquals(2, agent.GetPhoneUseMobileType());
    }

    @Test
    public void hidesAndroidButtons() throws Exception {
        Agent agent = TestGame.startAgent();
        // The flag is applied only after a looper idle, and only the hide-navigation bit is
        // compared, so other system-UI bits may be set too.
        agent.HideAndroidButtons();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                agent.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
