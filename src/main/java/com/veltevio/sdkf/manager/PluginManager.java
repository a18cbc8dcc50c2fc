/*
 * Finds plugin APK files in the app's private plugins directory, checks and records each one, then
 * loads and starts the accepted plugins. init builds the single instance, and its constructor
 * posts an InitTask to the main looper. That task runs loadPlugins, which parses and installs each
 * archive, and then startPlugins, which orders plugins by priority, builds their resources,
 * creates each plugin Application, attaches it to a PluginContext and installs
 * PluginInstrumentation. pluginStore and registry both key a plugin by package name: the store
 * holds PluginComparator records, the registry holds PluginInfo. pluginContext and currentPlugin
 * end up naming the last plugin started.
 */
package com.veltevio.sdkf.manager;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;

import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdkf.plugin.PluginComparator;
import com.veltevio.sdkf.plugin.PluginContext;
import com.veltevio.sdkf.plugin.PluginInfo;
import com.veltevio.sdkf.plugin.PluginInstrumentation;
import com.veltevio.sdkf.registry.PluginRegistries;
import com.veltevio.sdkf.registry.PluginRegistry;
import com.veltevio.sdkf.store.DefaultPluginStore;
import com.veltevio.sdkf.store.PluginStore;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PluginManager implements FileFilter {
    private Context context;
    private boolean initialized = false;
    private PluginStore pluginStore = new DefaultPluginStore();
    private PluginRegistry registry = PluginRegistries.getDefault();
    private PluginContext pluginContext;
    private PluginInfo currentPlugin;
    /**
     * Null until init runs; each init call replaces it with a fresh manager and schedules another
     * load.
     */
    private static PluginManager instance;

    /**
     * The constructor is private, so instances come only through these static methods.
     */
    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * Stores the application context, whatever kind of context the caller passed.
     */
    public static void init(Context context) {
        instance = new PluginManager(context.getApplicationContext());
    }

    private static native void reset();

    private PluginManager(Context context) {
        this.context = context;
        // Do init
        Runnable init = new InitTask(this);
        // Posting makes the task run on the main thread after the current message finishes; when
        // init is called on the main thread, instance is therefore assigned before loading begins,
        // and PluginInstrumentation relies on that through getInstance.
        if (!isInitialized()) {
            // Not initialized: post to the end of the main thread's message queue
            new Handler(context.getMainLooper()).post(init);
        } else {
            init.run();
        }
    }

    private void loadPlugins() {
        scanPlugins();
        // initialized becomes true only after the scan and every install have finished.
        initialized = true;
    }

    private void scanPlugins() {
        // getDir creates the directory if it is missing; accept keeps only regular files whose
        // names end in ".apk", case-sensitive, so "a.APK" is skipped; files the package manager
        // cannot parse are dropped.
        for (File file : context.getDir("plugins", Context.MODE_PRIVATE).listFiles(this)) {
            PluginInfo plugin = parsePlugin(file);
            if (plugin != null) {
                installPlugin(plugin);
            }
        }
    }

    /** Check whether a plugin is compatible */
    private boolean isCompatible(PluginComparator plugin) {
        // Example: a plugin with dependencies {"core"} passes only if "core" is already
        // registered; archives install in listing order, so a dependency listed after its
        // dependent makes the dependent fail. A disabled application fails even with every
        // dependency present.
        for (Object dependency : plugin.getDependencies()) {
            if (!hasPlugin((String) dependency)) {
                return false;
            }
        }
        return plugin.isEnabled();
    }

    /** Register a plugin under the given id */
    private void registerPlugin(String id, PluginInfo plugin) {
        registry.put(id, plugin);
    }

    /** Install a specified plugin */
    public boolean installPlugin(PluginInfo plugin) {
        // attachComparator reads the plugin's PackageInfo, so setPackageInfo must have run first,
        // as parsePlugin ensures.
        PluginComparator comparator = new PluginComparator();
        plugin.attachComparator(comparator);
        if (!isCompatible(comparator)) {
            return false;
        }
        pluginStore.put(comparator.getName(), comparator);
        registerPlugin(comparator.getName(), plugin);
        return true;
    }

    /** Check whether a specified plugin has been registered */
    public boolean hasPlugin(String key) {
        return registry.containsKey(key);
    }

    /** Get plugin api by id */
    public IGPApi getApiForPlugin(String pluginId) {
        // Null for unknown ids and for plugins whose Application does not implement IGPApi.
        PluginComparator plugin = pluginStore.get(pluginId);
        return plugin == null ? null : plugin.getApi();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public PluginContext getPluginContext() {
        return pluginContext;
    }

    public PluginRegistry getRegistry() {
        return registry;
    }

    public PluginInfo getCurrentPlugin() {
        return currentPlugin;
    }

    /** Get plugin info from an apk file */
    public PluginInfo parsePlugin(File apkFile) {
        // Reads the archive without installing it; the flags request the components that
        // setPackageInfo indexes and the meta-data that attachComparator reads. The call returns
        // null for an invalid package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES
                | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA);
        if (info == null) {
            return null;
        }
        // Pointing both paths at the archive lets getResourcesForApplication in preparePlugin
        // build resources from it.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apkFile.getPath();
        PluginInfo plugin = new PluginInfo();
        plugin.setPackageName(info.packageName);
        plugin.setApkPath(apkFile.getPath());
        plugin.setPackageInfo(info);
        return plugin;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".apk");
    }

    public boolean isRunning() {
        return pluginContext != null;
    }

    /** Start installed plugins */
    private void startPlugins() {
        List<PluginComparator> plugins = new ArrayList<>(pluginStore.values());
        // Highest priority comes first; List.sort is stable, so plugins with equal priority keep
        // the order that pluginStore.values() gave.
        plugins.sort(new PluginComparator());
        for (PluginComparator comparator : plugins) {
            PluginInfo plugin = registry.get(comparator.getName());
            // Resources must exist before onCreate, because the plugin context answers
            // getResources from them.
            preparePlugin(plugin);
            plugin.load();
            attachApplication(plugin, plugin.getApplication());
        }
        // install does nothing when a PluginInstrumentation is already in place.
        PluginInstrumentation.install();
    }

    /** Prepare some plugin objects, including assets, resources */
    private void preparePlugin(PluginInfo pluginInfo) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pluginInfo.getPackageInfo().applicationInfo);
            pluginInfo.setResources(resources);
            pluginInfo.setAssets(resources.getAssets());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Attach plugin to a plugin application */
    private void attachApplication(PluginInfo plugin, Application app) {
        pluginContext = new PluginContext(context, plugin);
        try {
            // attachBaseContext is protected in ContextWrapper, hence the reflection; it runs
            // before onCreate, the same order the framework uses for an Application.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, pluginContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // If the Application implements IGPApi, it becomes the value getApiForPlugin returns for
        // this package name.
        if (app instanceof IGPApi) {
            pluginStore.get(plugin.getPackageName()).setApi((IGPApi) app);
        }
        currentPlugin = plugin;
        app.onCreate();
    }
}
