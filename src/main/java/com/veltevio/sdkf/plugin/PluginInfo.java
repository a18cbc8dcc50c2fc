/*
 * Describes one plugin archive: its package data, its components and, once loaded, its
 * Application, resources and assets. setPackageInfo indexes the archive's activities, services and
 * receivers into lists and into a ComponentKey map that the find methods query. attachComparator
 * copies manifest settings into a PluginComparator, and load builds a DexClassLoader over the
 * archive and creates the Application. PluginManager calls them in that order.
 */
package com.veltevio.sdkf.plugin;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import dalvik.system.DexClassLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PluginInfo {
    private String packageName;
    private String apkPath;
    private String nativeLibDir;
    private transient AssetManager assets;
    private transient Resources resources;
    private PackageInfo packageInfo;
    private ResolveInfo resolveInfo;
    /**
     * Holds all three component kinds in one map; a package and class name shared by two kinds
     * keeps the entry added last, and receivers are added after activities and services.
     */
    private Map componentMap;
    private List activities;
    private List services;
    private ArrayList receivers;
    private transient Application application;
    private transient boolean loaded;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public native String getApkPath();

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public native String getNativeLibDir();

    public native void setNativeLibDir(String dir);

    public AssetManager getAssets() {
        return assets;
    }

    public void setAssets(AssetManager assets) {
        this.assets = assets;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public Application getApplication() {
        return application;
    }

    public native void setApplication(Application application);

    public native boolean isLoaded();

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo pkgInfo) {
        this.packageInfo = pkgInfo;
        // Every index is rebuilt from scratch, so a second call drops components from an earlier
        // PackageInfo; a kind the manifest does not declare comes back as a null array and is
        // treated as empty.
        componentMap = new HashMap();
        activities = new ArrayList();
        services = new ArrayList();
        receivers = new ArrayList();
        for (ActivityInfo activity : pkgInfo.activities == null ? new ActivityInfo[0] : pkgInfo.activities) {
            addActivity(activity);
        }
        for (ServiceInfo service : pkgInfo.services == null ? new ServiceInfo[0] : pkgInfo.services) {
            // Services and receivers are wrapped in ResolveInfo objects, with only the matching
            // info field filled, as addService and addReceiver expect.
            ResolveInfo info = new ResolveInfo();
            info.serviceInfo = service;
            addService(info);
        }
        for (ActivityInfo receiver : pkgInfo.receivers == null ? new ActivityInfo[0] : pkgInfo.receivers) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = receiver;
            addReceiver(info);
        }
    }

    public native void setResolveInfo(ResolveInfo info);

    public void attachComparator(PluginComparator comparator) {
        // Missing meta-data becomes an empty Bundle, so getInt("priority") yields 0 and the
        // dependency string is empty.
        Bundle metaData = packageInfo.applicationInfo.metaData == null ? Bundle.EMPTY : packageInfo.applicationInfo.metaData;
        comparator.setName(packageName);
        comparator.setEnabled(packageInfo.applicationInfo.enabled);
        comparator.setPriority(metaData.getInt("priority"));
        // The string is split on commas without trimming: "core,ui" gives {"core", "ui"}, while
        // "core, ui" gives {"core", " ui"}, which does not match "ui"; an empty string gives no
        // dependencies.
        comparator.setDependencies(new HashSet(Arrays.asList(TextUtils.split(metaData.getString("dependencies", ""), ","))));
    }

    public void load() {
        String className = packageInfo.applicationInfo.className;
        // Each call creates a new loader over the archive whose parent is this class's loader, so
        // parent delegation resolves host classes first; no optimized directory is given.
        ClassLoader loader = new DexClassLoader(apkPath, null, nativeLibDir, getClass().getClassLoader());
        try {
            // Without a declared application class, the plain Application is used; the class needs
            // a no-argument constructor, and any failure is rethrown as IllegalStateException with
            // loaded left false.
            application = (Application) loader.loadClass(className == null ? Application.class.getName() : className)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        loaded = true;
    }

    @Override
    public native String toString();

    private void addActivity(ActivityInfo activity) {
        activities.add(activity);
        componentMap.put(new ComponentKey(activity.packageName, activity.name), activity);
    }

    public void addService(ResolveInfo service) {
        services.add(service);
        componentMap.put(new ComponentKey(service.serviceInfo.packageName, service.serviceInfo.name), service.serviceInfo);
    }

    public void addReceiver(ResolveInfo receiver) {
        receivers.add(receiver);
        componentMap.put(new ComponentKey(receiver.activityInfo.packageName, receiver.activityInfo.name), receiver.activityInfo);
    }

    public native ArrayList getReceivers();

    public ActivityInfo findActivity(String key) {
        // Looks up only under this plugin's own package name with the full class name; an unknown
        // name returns null.
        return (ActivityInfo) componentMap.get(new ComponentKey(packageName, key));
    }

    public ServiceInfo findService(String key) {
        return (ServiceInfo) componentMap.get(new ComponentKey(packageName, key));
    }

    public native ActivityInfo findProvider(String key);

    public ActivityInfo findReceiver(String key) {
        return (ActivityInfo) componentMap.get(new ComponentKey(packageName, key));
    }

    @Override
    public native int hashCode();

    @Override
    public native boolean equals(Object other);
}
