/*
 * Checks the plug-in hook. After PluginManager.init and one looper idle, the hook must hold a
 * PluginInstrumentation. An activity class from the SDK plug-in is then created with the plug-in's
 * Resources and a PluginContext base, and PluginContext finds and inflates the plug-in's own
 * layouts.
 */
package com.veltevio.sdkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.EvmeNex.YeHuo.TestGame;
import com.veltevio.sdk.GPActivity;
import com.veltevio.sdkf.hook.InstrumentationHook;
import com.veltevio.sdkf.manager.PluginManager;
import com.veltevio.sdkf.plugin.PluginContext;
import com.veltevio.sdkf.plugin.PluginInfo;
import com.veltevio.sdkf.plugin.PluginInstrumentation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginHookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PluginInfo sdk;

    @Before
    public void startPlugins() throws Exception {
        // Order matters: the apk and a fresh hook must be in place before init, and plug-ins load
        // only once the main looper runs.
        TestGame.installSdkPlugin();
        PluginManager.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        sdk = PluginManager.getInstance().getCurrentPlugin();
    }

    @Test
    public void pluginActivityIsStartedAndCreatedThroughHookWithPluginResources() {
        assertTrue(InstrumentationHook.getInstance().getInstrumentation() instanceof PluginInstrumentation);
        // The intent names the plug-in package, not the app's, so the hook must resolve and create
        // GPActivity.
        Intent intent = new Intent().setClassName("com.veltevio.sdk", GPActivity.class.getName());
        GPActivity activity = Robolectric.buildActivity(GPActivity.class, intent).setup().get();
        // The same Resources object as the plug-in's shows the activity reads the plug-in apk,
        // which is where its page text comes from.
        assertSame(sdk.getResources(), activity.getResources());
        assertTrue(activity.getBaseContext() instanceof PluginContext);
        TextView page = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Channel SDK", page.getText().toString());

        // A non-blocking monitor counts the start and still lets it proceed, showing that starts
        // from inside a plug-in activity go through the hooked Instrumentation.
        Instrumentation.ActivityMonitor started = InstrumentationHook.getInstance().getInstrumentation()
                .addMonitor(GPActivity.class.getName(), null, false);
        activity.startActivity(new Intent(intent));
        assertEquals(1, started.getHits());
    }

    @Test
    public void pluginContextInflatesPluginLayouts() {
        PluginContext context = PluginManager.getInstance().getPluginContext();
        assertSame(sdk.getAssets(), context.getAssets());
        // gp_page is looked up by name under the plug-in package through the context's Resources.
        int layout = context.getResources().getIdentifier("gp_page", "layout", "com.veltevio.sdk");
        TextView page = (TextView) LayoutInflater.from(context).inflate(layout, null);
        assertEquals("Channel SDK", page.getText().toString());
        // The inflated view keeps the PluginContext itself as its context, so its later lookups
        // reach plug-in resources.
        assertSame(context, page.getContext());

        // A PluginContext without a plug-in is refused at construction.
        assertThrows(IllegalStateException.class, () -> new PluginContext(app, null));
    }
}
