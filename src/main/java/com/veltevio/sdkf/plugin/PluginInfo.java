package com.veltevio.sdkf.plugin;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parsed description of one plugin package, together with the runtime objects loaded for it.
 */
public class PluginInfo {
    private String packageName;
    private String apkPath;
    private String nativeLibDir;
    /**
     * Transient fields hold runtime-only state (assets, resources, application, loaded flag);
     * serializers that honor the modifier skip them.
     */
    private transient AssetManager assets;
    private transient Resources resources;
    private PackageInfo packageInfo;
    private ResolveInfo resolveInfo;
    private Map componentMap;
    private List activities;
    private List services;
    private ArrayList receivers;
    private transient Application application;
    /**
     * This flag has no setter; isLoaded only reads it.
     */
    private transient boolean loaded;

    public native String getPackageName();

    public native void setPackageName(String packageName);

    public native String getApkPath();

    public native void setApkPath(String apkPath);

    public native String getNativeLibDir();

    public native void setNativeLibDir(String dir);

    public native AssetManager getAssets();

    public native void setAssets(AssetManager assets);

    public native Resources getResources();

    public native void setResources(Resources resources);

    public native Application getApplication();

    public native void setApplication(Application application);

    public native boolean isLoaded();

    public native PackageInfo getPackageInfo();

    public native void setPackageInfo(PackageInfo pkgInfo);

    public native void setResolveInfo(ResolveInfo info);

    public native void attachComparator(PluginComparator comparator);

    public native void load();

    @Override
    public native String toString();

    private native void addActivity(ActivityInfo activity);

    public native void addService(ResolveInfo service);

    public native void addReceiver(ResolveInfo receiver);

    public native ArrayList getReceivers();

    public native ActivityInfo findActivity(String key);

    public native ServiceInfo findService(String key);

    public native ActivityInfo findProvider(String key);

    public native ActivityInfo findReceiver(String key);

    /**
     * hashCode and equals are overridden as a pair, so instances behave consistently in sets and
     * as map keys.
     */
    @Override
    public native int hashCode();

    @Override
    public native boolean equals(Object other);
}
