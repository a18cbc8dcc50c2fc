package com.veltevio.sdkf.plugin;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.veltevio.sdkf.hook.InstrumentationWrapper;

/**
 * Instrumentation subclass that overrides activity creation, part of the lifecycle and every start
 * call; install is the static entry point.
 */
public class PluginInstrumentation extends InstrumentationWrapper {
    public PluginInstrumentation(Instrumentation base) {
        super(base);
    }

    public static native void install();

    private native void startPluginActivity(Context context, Intent intent);

    @Override
    public native void callActivityOnCreate(Activity activity, Bundle bundle);

    @Override
    public native void callActivityOnResume(Activity activity);

    @Override
    public native void callActivityOnDestroy(Activity activity);

    /**
     * All four execStartActivity overloads are overridden, covering starts from an Activity and
     * from a framework Fragment, with and without an options Bundle.
     */
    @Override
    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Activity activity, Intent intent, int requestCode);

    @Override
    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Activity activity, Intent intent, int requestCode,
                                                   Bundle bundle);

    @Override
    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Fragment fragment, Intent intent, int requestCode);

    @Override
    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Fragment fragment, Intent intent, int requestCode,
                                                   Bundle bundle);

    /** Prepare an activity with its activity info */
    private static native void prepareActivity(ActivityInfo info, Activity activity);

    /** Hook newActivity */
    @Override
    public native Activity newActivity(ClassLoader classLoader, String className, Intent intent);
}
