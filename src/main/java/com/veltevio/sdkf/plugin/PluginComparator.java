package com.veltevio.sdkf.plugin;

import com.veltevio.sdk.access.IGPApi;

import java.util.Comparator;
import java.util.Set;

/**
 * Holds one plugin's metadata and also orders plugins; compare takes raw Objects, while
 * compareItems takes typed ones.
 */
public class PluginComparator implements Comparator {
    private String name;
    private String version;
    private String path;
    private boolean enabled;
    private Set dependencies;
    private int priority;
    private IGPApi api;

    public native String getName();

    public native void setName(String name);

    public native String getVersion();

    public native void setVersion(String version);

    public native String getPath();

    public native void setPath(String path);

    public native boolean isEnabled();

    public native void setEnabled(boolean enabled);

    public native Set getDependencies();

    public native void setDependencies(Set dependencies);

    public native IGPApi getApi();

    public native void setApi(IGPApi api);

    public native int getPriority();

    public native void setPriority(int priority);

    @Override
    public native int compare(Object lhs, Object rhs);

    /**
     * Compare two plugins
     */
    public native int compareItems(PluginComparator lhs, PluginComparator rhs);
}
