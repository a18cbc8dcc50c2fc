/*
 * Holds per-plugin settings taken from the manifest (name, enabled flag, dependencies, priority)
 * plus the plugin's API object. It also serves as the Comparator that orders such records by
 * priority; compare ignores the fields of the comparator instance itself.
 */
package com.veltevio.sdkf.plugin;

import com.veltevio.sdk.access.IGPApi;

import java.util.Comparator;
import java.util.Set;

public class PluginComparator implements Comparator {
    private String name;
    private String version;
    private String path;
    private boolean enabled;
    private Set dependencies;
    private int priority;
    private IGPApi api;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public native String getVersion();

    public native void setVersion(String version);

    public native String getPath();

    public native void setPath(String path);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Set getDependencies() {
        return dependencies;
    }

    public void setDependencies(Set dependencies) {
        this.dependencies = dependencies;
    }

    public IGPApi getApi() {
        return api;
    }

    public void setApi(IGPApi api) {
        this.api = api;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Casts both arguments, so only PluginComparator elements can be sorted with it.
        return compareItems((PluginComparator) lhs, (PluginComparator) rhs);
    }

    /**
     * Compare two plugins: the higher priority comes first
     */
    public int compareItems(PluginComparator lhs, PluginComparator rhs) {
        // The arguments are swapped to give descending order: priorities 5 and 1 give
        // Integer.compare(1, 5) = -1, so the priority-5 plugin sorts first; equal priorities give
        // 0.
        return Integer.compare(rhs.getPriority(), lhs.getPriority());
    }
}
