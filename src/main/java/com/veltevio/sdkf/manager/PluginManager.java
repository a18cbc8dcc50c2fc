package com.veltevio.sdkf.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdkf.plugin.PluginComparator;
import com.veltevio.sdkf.plugin.PluginContext;
import com.veltevio.sdkf.plugin.PluginInfo;
import com.veltevio.sdkf.registry.PluginRegistries;
import com.veltevio.sdkf.registry.PluginRegistry;
import com.veltevio.sdkf.store.DefaultPluginStore;
import com.veltevio.sdkf.store.PluginStore;

import java.io.File;
import java.io.FileFilter;

/**
 * Also a FileFilter, so an instance can be passed to File.listFiles and decide through accept
 * which files count as plugins.
 */
public class PluginManager implements FileFilter {
    private Context context;
    private boolean initialized = false;
    private PluginStore pluginStore = new DefaultPluginStore();
    private PluginRegistry registry = PluginRegistries.getDefault();
    private PluginContext pluginContext;
    private PluginInfo currentPlugin;
    /**
     * The single shared manager.
     */
    private static PluginManager instance;

    /**
     * The constructor is private, so instances come only through these static natives.
     */
    public static native PluginManager getInstance();

    public static native void init(Context context);

    private static native void reset();

    /**
     * Field initializers have already run here, so the init task sees the store and registry set,
     * while pluginContext and currentPlugin are still null.
     */
    private PluginManager(Context context) {
        this.context = context;
        // Do init
        Runnable init = new InitTask(this);
        // When the task is posted, the constructor returns before initialization runs, so callers
        // cannot assume it is done right after construction.
        if (!isInitialized()) {
            // Not initialized: post to the end of the main thread's message queue
            new Handler(context.getMainLooper()).post(init);
        } else {
            // Already initialized: the task runs on the calling thread before the constructor
            // returns.
            init.run();
        }
    }

    private native void loadPlugins();

    private native void scanPlugins();

    /** Check whether a plugin is compatible */
    private native boolean isCompatible(PluginComparator plugin);

    /** Register a plugin under the given id */
    private native void registerPlugin(String id, PluginInfo plugin);

    /** Install a specified plugin */
    public native boolean installPlugin(PluginInfo plugin);

    /** Check whether a specified plugin has been registered */
    public native boolean hasPlugin(String key);

    /** Get plugin api by id */
    public native IGPApi getApiForPlugin(String pluginId);

    public native boolean isInitialized();

    public native PluginContext getPluginContext();

    public native PluginRegistry getRegistry();

    public native PluginInfo getCurrentPlugin();

    /** Get plugin info from an apk file */
    public native PluginInfo parsePlugin(File apkFile);

    @Override
    public native boolean accept(File file);

    public native boolean isRunning();

    /** Start installed plugins */
    private native void startPlugins();

    /** Prepare some plugin objects, including assets, resources */
    private native void preparePlugin(PluginInfo pluginInfo);

    /** Attach plugin to a plugin application */
    private native void attachApplication(PluginInfo plugin, Application app);
}
