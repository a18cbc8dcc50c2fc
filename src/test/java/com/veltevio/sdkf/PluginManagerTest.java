/*
 * Tests PluginManager's loading and install rules and three plug-in helpers. init scans the
 * plugins folder only once the main looper runs, skipping files it does not accept or cannot
 * parse. installPlugin refuses disabled plug-ins and those with a missing dependency.
 * PluginComparator sorts by priority, highest first, and ComponentKey compares by value.
 * PluginInfo finds activities by class name.
 */
package com.veltevio.sdkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.EvmeNex.YeHuo.TestGame;
import com.veltevio.sdk.GPActivity;
import com.veltevio.sdk.GPApiPlugin;
import com.veltevio.sdkf.manager.PluginManager;
import com.veltevio.sdkf.plugin.ComponentKey;
import com.veltevio.sdkf.plugin.PluginComparator;
import com.veltevio.sdkf.plugin.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a bare PluginComparator with only its priority set, for sorting.
     */
    private static PluginComparator withPriority(int priority) {
        PluginComparator plugin = new PluginComparator();
        plugin.setPriority(priority);
        return plugin;
    }

    @Test
    public void loadsPluginApksOfFolderOnceMainLooperRuns() throws Exception {
        File apk = TestGame.installSdkPlugin();
        // A file named like an apk but holding plain text, which parsePlugin must turn into null
        // rather than an exception.
        File broken = new File(apk.getParentFile(), "broken.apk");
        Files.write(broken.toPath(), "no apk".getBytes());
        PluginManager.init(app);
        PluginManager manager = PluginManager.getInstance();
        // init alone loads nothing; loading waits for the main looper.
        assertFalse(manager.isInitialized());
        // notes.txt is not accepted, even though no such file exists.
        assertFalse(manager.accept(new File(apk.getParentFile(), "notes.txt")));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isInitialized() && manager.isRunning());
        assertNull(manager.parsePlugin(broken));
        PluginInfo sdk = manager.getCurrentPlugin();
        assertEquals("com.veltevio.sdk", sdk.getPackageName());
        assertTrue(sdk.getApplication() instanceof GPApiPlugin);
        assertSame(sdk.getApplication(), manager.getApiForPlugin("com.veltevio.sdk"));
        // The plug-in's Application reads the plug-in's own Resources object, so code in the
        // plug-in sees its own apk.
        assertSame(sdk.getResources(), sdk.getApplication().getResources());
    }

    @Test
    public void installsCompatiblePluginsAtRunTimeAndRefusesOthers() throws Exception {
        File apk = TestGame.installSdkPlugin();
        PluginManager.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        PluginManager manager = PluginManager.getInstance();
        // Each candidate is a fresh parse of the same apk, renamed so it does not clash with the
        // installed com.veltevio.sdk.
        PluginInfo disabled = manager.parsePlugin(apk);
        disabled.setPackageName("com.example.disabled");
        // Clearing applicationInfo.enabled alone makes installPlugin refuse, and a refused plug-in
        // is not registered.
        disabled.getPackageInfo().applicationInfo.enabled = false;
        assertFalse(manager.installPlugin(disabled));
        assertFalse(manager.hasPlugin("com.example.disabled"));

        PluginInfo dependent = manager.parsePlugin(apk);
        dependent.setPackageName("com.example.dependent");
        Bundle metaData = new Bundle();
        // Dependencies are a comma-separated package list in metaData; one absent package makes
        // the whole install fail.
        metaData.putString("dependencies", "com.veltevio.sdk,com.example.absent");
        dependent.getPackageInfo().applicationInfo.metaData = metaData;
        assertFalse(manager.installPlugin(dependent));
        // Editing the Bundle already attached to the package info is enough for the retry to see
        // only the installed dependency.
        metaData.putString("dependencies", "com.veltevio.sdk");
        assertTrue(manager.installPlugin(dependent));
        // An accepted plug-in is registered under its package name as the same PluginInfo object.
        assertSame(dependent, manager.getRegistry().get("com.example.dependent"));
    }

    @Test
    public void ordersPluginsByPriorityAndFindsComponentsByKey() throws Exception {
        File apk = TestGame.installSdkPlugin();
        PluginComparator low = withPriority(1);
        PluginComparator high = withPriority(9);
        PluginComparator middle = withPriority(5);
        List<PluginComparator> plugins = new ArrayList<>(Arrays.asList(low, high, middle));
        // A PluginComparator instance also serves as the comparator; priorities 1, 9 and 5 sort to
        // 9, 5, 1.
        plugins.sort(new PluginComparator());
        assertEquals(Arrays.asList(high, middle, low), plugins);

        // ComponentKey equality and hash depend on both parts, so it can key a map.
        assertEquals(new ComponentKey("a", "b"), new ComponentKey("a", "b"));
        assertEquals(new ComponentKey("a", "b").hashCode(), new ComponentKey("a", "b").hashCode());
        assertNotEquals(new ComponentKey("a", "b"), new ComponentKey("a", "c"));
        PluginManager.init(app);
        // parsePlugin is used here right after init, without idling the looper.
        PluginInfo sdk = PluginManager.getInstance().parsePlugin(apk);
        // findActivity matches the full class name and gives the found entry's packageName, or
        // null for an unknown class.
        assertEquals("com.veltevio.sdk", sdk.findActivity(GPActivity.class.getName()).packageName);
        assertNull(sdk.findActivity("com.veltevio.sdk.Absent"));
    }
}
