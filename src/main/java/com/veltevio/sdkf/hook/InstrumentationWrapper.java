package com.veltevio.sdkf.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Instrumentation subclass that overrides every method below and keeps the wrapped instance in
 * delegate.
 */
public class InstrumentationWrapper extends Instrumentation {
    /**
     * Set only from the constructor argument; the superclass part is built with the no-argument
     * constructor and is not linked to it.
     */
    private Instrumentation delegate;

    public InstrumentationWrapper(Instrumentation instrumentation) {
        this.delegate = instrumentation;
    }

    @Override
    public native ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block);

    @Override
    public native ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block);

    @Override
    public native void addMonitor(ActivityMonitor monitor);

    @Override
    public native void callActivityOnCreate(Activity activity, Bundle icicle);

    @Override
    public native void callActivityOnDestroy(Activity activity);

    @Override
    public native void callActivityOnNewIntent(Activity activity, Intent intent);

    @Override
    public native void callActivityOnPause(Activity activity);

    @Override
    public native void callActivityOnPostCreate(Activity activity, Bundle icicle);

    @Override
    public native void callActivityOnRestart(Activity activity);

    @Override
    public native void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    @Override
    public native void callActivityOnResume(Activity activity);

    @Override
    public native void callActivityOnSaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void callActivityOnStart(Activity activity);

    @Override
    public native void callActivityOnStop(Activity activity);

    @Override
    public native void callActivityOnUserLeaving(Activity activity);

    @Override
    public native void callApplicationOnCreate(Application app);

    @Override
    public native boolean checkMonitorHit(ActivityMonitor monitor, int minHits);

    @Override
    public native void endPerformanceSnapshot();

    @Override
    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode);

    @Override
    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options);

    /**
     * These overloads take the framework android.app.Fragment, not a support-library Fragment.
     */
    @Override
    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Fragment target, Intent intent, int requestCode);

    @Override
    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Fragment target, Intent intent, int requestCode, Bundle options);

    @Override
    public native void finish(int resultCode, Bundle results);

    @Override
    public native Bundle getAllocCounts();

    @Override
    public native Bundle getBinderCounts();

    @Override
    public native ComponentName getComponentName();

    @Override
    public native Context getContext();

    @Override
    public native Context getTargetContext();

    @Override
    public native UiAutomation getUiAutomation();

    @Override
    public native boolean invokeContextMenuAction(Activity targetActivity, int id, int flag);

    @Override
    public native boolean invokeMenuActionSync(Activity targetActivity, int id, int flag);

    @Override
    public native boolean isProfiling();

    /**
     * This overload receives the activity class already resolved, while the next one receives a
     * ClassLoader and a class name.
     */
    @Override
    public native Activity newActivity(Class clazz, Context context, IBinder token, Application application,
            Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id,
            Object lastNonConfigurationInstance);

    @Override
    public native Activity newActivity(ClassLoader classLoader, String className, Intent intent);

    @Override
    public native Application newApplication(ClassLoader classLoader, String className, Context context);

    @Override
    public native void onCreate(Bundle arguments);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onException(Object obj, Throwable e);

    @Override
    public native void onStart();

    @Override
    public native void removeMonitor(ActivityMonitor monitor);

    @Override
    public native void runOnMainSync(Runnable runner);

    @Override
    public native void sendCharacterSync(int keyCode);

    @Override
    public native void sendKeyDownUpSync(int key);

    @Override
    public native void sendKeySync(KeyEvent event);

    @Override
    public native void sendPointerSync(MotionEvent event);

    @Override
    public native void sendStatus(int resultCode, Bundle results);

    @Override
    public native void sendStringSync(String text);

    @Override
    public native void sendTrackballEventSync(MotionEvent event);

    @Override
    public native void setAutomaticPerformanceSnapshots();

    @Override
    public native void setInTouchMode(boolean inTouch);

    @Override
    public native void start();

    @Override
    public native Activity startActivitySync(Intent intent);

    @Override
    public native void startAllocCounting();

    @Override
    public native void startPerformanceSnapshot();

    @Override
    public native void startProfiling();

    @Override
    public native void stopAllocCounting();

    @Override
    public native void stopProfiling();

    @Override
    public native void waitForIdle(Runnable recipient);

    @Override
    public native void waitForIdleSync();

    @Override
    public native Activity waitForMonitor(ActivityMonitor monitor);

    @Override
    public native Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut);
}
