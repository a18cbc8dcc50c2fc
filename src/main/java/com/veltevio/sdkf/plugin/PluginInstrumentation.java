/*
 * Instrumentation placed in the running ActivityThread that routes plugin activities through
 * plugin code. For an intent whose component package is a registered plugin, it supplies the
 * plugin's class loader when the activity is created and when extras are read at start. Before
 * onCreate, it also swaps the activity's base context and resources for the plugin's. Lookups go
 * through PluginManager.getInstance, and the loader comes from the plugin's Application, so the
 * plugin must already be loaded. Other intents pass to the wrapped instrumentation unchanged.
 */
package com.veltevio.sdkf.plugin;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.ContextThemeWrapper;

import com.veltevio.sdkf.hook.InstrumentationHook;
import com.veltevio.sdkf.hook.InstrumentationWrapper;
import com.veltevio.sdkf.manager.PluginManager;

import java.lang.reflect.Field;

public class PluginInstrumentation extends InstrumentationWrapper {
    public PluginInstrumentation(Instrumentation base) {
        super(base);
    }

    public static void install() {
        InstrumentationHook hook = InstrumentationHook.getInstance();
        // Wraps only once: a later call finds a PluginInstrumentation already in place and leaves
        // it.
        if (!(hook.getInstrumentation() instanceof PluginInstrumentation)) {
            hook.setInstrumentation(new PluginInstrumentation(hook.getInstrumentation()));
        }
    }

    /** The registered plugin that an intent's component names, or null */
    private static PluginInfo pluginOf(Intent intent) {
        ComponentName component = intent.getComponent();
        // Returns null for implicit intents that have no component and for packages not in the
        // registry.
        return component == null ? null : PluginManager.getInstance().getRegistry().get(component.getPackageName());
    }

    private void startPluginActivity(Context context, Intent intent) {
        PluginInfo plugin = pluginOf(intent);
        if (plugin != null) {
            // Lets extras whose classes live in the plugin be unmarshalled, using the loader that
            // load created.
            intent.setExtrasClassLoader(plugin.getApplication().getClass().getClassLoader());
        }
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        PluginInfo plugin = pluginOf(activity.getIntent());
        if (plugin != null) {
            // Runs before super so the activity's onCreate already sees the plugin context and
            // resources; the class must be declared in the plugin manifest, since a null from
            // findActivity makes prepareActivity throw NullPointerException.
            prepareActivity(plugin.findActivity(activity.getIntent().getComponent().getClassName()), activity);
        }
        super.callActivityOnCreate(activity, bundle);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        super.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);
    }

    /**
     * Four execStartActivity overloads, covering starts from an Activity and from a framework
     * Fragment, with and without an options Bundle; API 35 keeps only the Activity one with a Bundle,
     * so only that one overrides.
     */
    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Activity activity, Intent intent, int requestCode);

    @Override
    public ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Activity activity, Intent intent, int requestCode,
                                                   Bundle bundle) {
        startPluginActivity(context, intent);
        return super.execStartActivity(context, binder, token, activity, intent, requestCode, bundle);
    }

    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Fragment fragment, Intent intent, int requestCode);

    public native ActivityResult execStartActivity(Context context, IBinder binder, IBinder token,
                                                   Fragment fragment, Intent intent, int requestCode,
                                                   Bundle bundle);

    /** Prepare an activity with its activity info */
    private static void prepareActivity(ActivityInfo info, Activity activity) {
        PluginInfo plugin = PluginManager.getInstance().getRegistry().get(info.packageName);
        try {
            // ContextWrapper keeps its base context in mBase; replacing it sends the activity's
            // context calls through a PluginContext built on its current base.
            Field base = ContextWrapper.class.getDeclaredField("mBase");
            base.setAccessible(true);
            base.set(activity, new PluginContext(activity.getBaseContext(), plugin));
            // ContextThemeWrapper caches resources in mResources, so that cache is overwritten
            // too; otherwise the activity would keep the host resources.
            Field resources = ContextThemeWrapper.class.getDeclaredField("mResources");
            resources.setAccessible(true);
            resources.set(activity, plugin.getResources());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hook newActivity */
    @Override
    public Activity newActivity(ClassLoader classLoader, String className, Intent intent) {
        PluginInfo plugin = pluginOf(intent);
        // Plugin activity classes exist only in the plugin's DexClassLoader, so the host loader
        // passed in cannot find them; for every other intent the framework's loader is kept.
        return super.newActivity(plugin == null ? classLoader : plugin.getApplication().getClass().getClassLoader(), className, intent);
    }
}
