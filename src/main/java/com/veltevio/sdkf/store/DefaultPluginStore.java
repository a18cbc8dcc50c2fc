/*
 * Fulfils PluginStore entirely through the get, put and values methods HashMap already has.
 */
package com.veltevio.sdkf.store;

import com.veltevio.sdkf.plugin.PluginComparator;

import java.util.HashMap;

public class DefaultPluginStore extends HashMap<String, PluginComparator> implements PluginStore {
}
