/*
 * Lookup, store and list by plug-in id; get takes Object so HashMap's own signatures satisfy it.
 */
package com.veltevio.sdkf.store;

import com.veltevio.sdkf.plugin.PluginComparator;

import java.util.Collection;

/**
 * Installed plugins' metadata by id.
 */
public interface PluginStore {
    PluginComparator get(Object id);

    PluginComparator put(String id, PluginComparator plugin);

    Collection<PluginComparator> values();
}
