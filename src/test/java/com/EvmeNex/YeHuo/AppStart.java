/*
 * A walkthrough rather than an assertion test. It follows the launch intent into SplashActivity,
 * then into the Agent that splash started. It prints each screen's view tree with the Unity and
 * Agent.TAG log lines, playing the game's calls SplashOver, Login, Billing and SetPushTime. It
 * waits on awaitGame so printing comes after each answer arrives. It fails only when a wait times
 * out or a call throws.
 */
package com.EvmeNex.YeHuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.EvmeNex.Pay.SplashActivity;
import com.veltevio.sdk.GPApiPlugin;
import com.veltevio.sdkf.hook.InstrumentationHook;
import com.veltevio.sdkf.manager.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): Robolectric plays Android, starts the launcher and follows it into
 * Agent, then plays the game's part; it prints what a person sees and, as log lines, what the game is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Builds a one-line tree by recursion: a group holding a visible UnityPlayer and a hidden
     * ImageView prints as "FrameLayout [UnityPlayer, ImageView (hidden)]". The first child opens
     * the bracket, later ones are comma-separated, and an empty group gets no brackets.
     */
    private static String describe(View view) {
        String text = view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text += (i == 0 ? " [" : ", ") + describe(((ViewGroup) view).getChildAt(i));
            }
            text += ((ViewGroup) view).getChildCount() > 0 ? "]" : "";
        }
        return text;
    }

    private static void show(String what, Activity activity) {
        // Log lines are flushed first so they appear before the screen they led to.
        printLog();
        System.out.println("== " + what + ": " + activity.getClass().getSimpleName() + " shows "
                + describe(activity.findViewById(android.R.id.content)));
    }

    /** Prints what the app logged since last time: among it, each message the game is sent (tag Unity). */
    private static void printLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Unity") || item.tag.equals(Agent.TAG)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        // Clearing means each call shows only new lines; TestGame's awaitLog searches the same
        // log, so lines cleared here can no longer be awaited.
        ShadowLog.clear();
    }

    @Test
    public void start() throws Exception {
        TestGame.installSdkPlugin();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting from the real launch intent makes the manifest's launcher choice part of the
        // walk.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("launched", splash);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Agent is built from the very intent SplashActivity started after two seconds of looper
        // time.
        Agent agent = Robolectric.buildActivity(Agent.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // This extra idle runs Agent's queued start-up work, including plug-in loading, before the
        // screen is shown.
        shadowOf(Looper.getMainLooper()).idle();
        show("splash finished: " + splash.isFinishing() + ", then", agent);
        printLog();
        System.out.println("== SDK plug-in loaded: " + PluginManager.getInstance().getCurrentPlugin().getPackageName()
                + ", hook: " + InstrumentationHook.getInstance().getInstrumentation().getClass().getSimpleName());
        agent.SplashOver();
        shadowOf(Looper.getMainLooper()).idle();
        show("game called SplashOver", agent);

        agent.Login("OnResult", "GameManager");
        TestGame.awaitGame("GameManager.OnResult(success");
        // Billing is sent only after login succeeded; paid set to true makes the SDK payment
        // succeed, so the result carries the order id.
        GPApiPlugin.paid = true;
        agent.Billing("order-1001", "gem60", "60 gems", 6);
        TestGame.awaitGame("GameManager.OnResult(success|player|order-1001");
        printLog();

        // The push time is the current minute so the TIME_TICK below falls on it and a
        // notification is posted.
        agent.SetPushTime(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        // SetPushTime only recorded the start of SysService; the test creates the service from
        // that intent before broadcasting.
        Robolectric.buildService(SysService.class, shadowOf(app).getNextStartedService()).create();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Lists every posted notification; if the minute changed after SetPushTime, no push line
        // appears instead of a failure.
        for (Notification push : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("== push posted: " + shadowOf(push).getContentTitle() + ": " + shadowOf(push).getContentText());
        }
        printLog();
        System.out.println("== facts: version " + agent.getVersionName() + " (" + agent.getVersionCode() + "), UI "
                + agent.getUIVersionCode() + ", channel " + agent.getConfigChannel() + ", TD channel "
                + agent.GetTDAppChannel() + ", channel shop " + agent.HasChannelShop() + ", app " + agent.GetAppName("")
                + ", mobile type " + agent.GetPhoneUseMobileType());
    }
}
