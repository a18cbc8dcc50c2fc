package com.veltevio.sdkf.registry;

import com.veltevio.sdkf.plugin.PluginInfo;

import java.util.HashMap;

/**
 * Registered plugins by id.
 */
public class PluginRegistry extends HashMap<String, PluginInfo> {
}
