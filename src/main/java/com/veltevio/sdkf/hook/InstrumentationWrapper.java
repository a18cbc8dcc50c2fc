/*
 * Passes every Instrumentation call the framework makes to another Instrumentation, so a subclass
 * can override a few methods, act, and then call super to reach the wrapped instance. Each
 * non-native method here hands its arguments unchanged to delegate and returns its result. As a
 * result, the wrapper's own inherited state, such as its monitor list, goes unused, and all such
 * state lives in delegate. The wrapper takes effect only once something puts it in place of the
 * running instance, as PluginInstrumentation.install does through InstrumentationHook.
 */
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
 * Instrumentation subclass that overrides every method below that API 35 still has, and keeps the
 * wrapped instance in delegate.
 */
public class InstrumentationWrapper extends Instrumentation {
    /**
     * Set once by the constructor and never replaced; a null here makes every forwarding call
     * throw NullPointerException.
     */
    private Instrumentation delegate;

    public InstrumentationWrapper(Instrumentation instrumentation) {
        this.delegate = instrumentation;
    }

    /**
     * The monitor is created and registered inside delegate, so checkMonitorHit, waitForMonitor
     * and removeMonitor must also reach delegate, which they do through the overrides below.
     */
    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return delegate.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return delegate.addMonitor(cls, result, block);
    }

    @Override
    public void addMonitor(ActivityMonitor monitor) {
        delegate.addMonitor(monitor);
    }

    /**
     * ActivityThread makes its lifecycle callbacks on the Instrumentation it holds, and they
     * arrive here; when a subclass overrides one and calls super, this forward is what still runs
     * the activity callback through the delegate.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        delegate.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        delegate.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        delegate.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        delegate.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        delegate.callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        delegate.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        delegate.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        delegate.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        delegate.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        delegate.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        delegate.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        delegate.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        delegate.callApplicationOnCreate(app);
    }

    /**
     * Hits are counted on the monitor that delegate registered through addMonitor, so the check
     * against minHits happens there as well.
     */
    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return delegate.checkMonitorHit(monitor, minHits);
    }

    @Override
    public void endPerformanceSnapshot() {
        delegate.endPerformanceSnapshot();
    }

    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode);

    /**
     * Activity.startActivity and startActivityForResult reach the instrumentation through this
     * overload, the one execStartActivity here marked as an override; PluginInstrumentation
     * overrides it to adjust the intent before forwarding.
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        return delegate.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Fragment target, Intent intent, int requestCode);

    public native ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Fragment target, Intent intent, int requestCode, Bundle options);

    @Override
    public void finish(int resultCode, Bundle results) {
        delegate.finish(resultCode, results);
    }

    @Override
    public Bundle getAllocCounts() {
        return delegate.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return delegate.getBinderCounts();
    }

    @Override
    public ComponentName getComponentName() {
        return delegate.getComponentName();
    }

    /**
     * getContext and getTargetContext answer with the delegate's contexts, since the wrapper is
     * never given any of its own.
     */
    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public Context getTargetContext() {
        return delegate.getTargetContext();
    }

    @Override
    public UiAutomation getUiAutomation() {
        return delegate.getUiAutomation();
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return delegate.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return delegate.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean isProfiling() {
        return delegate.isProfiling();
    }

    /**
     * Instrumentation declares checked reflective exceptions on this method, and the override
     * drops them, so a failure to instantiate is rethrown as an unchecked IllegalStateException
     * with the failure as its cause.
     */
    @Override
    public Activity newActivity(Class clazz, Context context, IBinder token, Application application,
            Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id,
            Object lastNonConfigurationInstance) {
        try {
            return delegate.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same wrapping as above; PluginInstrumentation overrides this to pass in a plugin class
     * loader before the call reaches delegate.
     */
    @Override
    public Activity newActivity(ClassLoader classLoader, String className, Intent intent) {
        try {
            return delegate.newActivity(classLoader, className, intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Application construction failures, such as a class missing from the given loader, also
     * surface as IllegalStateException.
     */
    @Override
    public Application newApplication(ClassLoader classLoader, String className, Context context) {
        try {
            return delegate.newApplication(classLoader, className, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        delegate.onCreate(arguments);
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    /**
     * The delegate decides whether the throwable counts as handled, and its boolean goes back
     * unchanged to the framework.
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        return delegate.onException(obj, e);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        delegate.removeMonitor(monitor);
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        delegate.runOnMainSync(runner);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        delegate.sendCharacterSync(keyCode);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        delegate.sendKeyDownUpSync(key);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        delegate.sendKeySync(event);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        delegate.sendPointerSync(event);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        delegate.sendStatus(resultCode, results);
    }

    @Override
    public void sendStringSync(String text) {
        delegate.sendStringSync(text);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        delegate.sendTrackballEventSync(event);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        delegate.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        delegate.setInTouchMode(inTouch);
    }

    /**
     * start launches the delegate's own instrumentation thread, and that thread calls the
     * delegate's onStart directly, not this wrapper's.
     */
    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return delegate.startActivitySync(intent);
    }

    @Override
    public void startAllocCounting() {
        delegate.startAllocCounting();
    }

    @Override
    public void startPerformanceSnapshot() {
        delegate.startPerformanceSnapshot();
    }

    @Override
    public void startProfiling() {
        delegate.startProfiling();
    }

    @Override
    public void stopAllocCounting() {
        delegate.stopAllocCounting();
    }

    @Override
    public void stopProfiling() {
        delegate.stopProfiling();
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        delegate.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        delegate.waitForIdleSync();
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return delegate.waitForMonitor(monitor);
    }

    /**
     * Returns null when timeOut milliseconds pass with no matching activity, as Instrumentation
     * documents.
     */
    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return delegate.waitForMonitorWithTimeout(monitor, timeOut);
    }
}
