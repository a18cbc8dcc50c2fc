/*
 * Creates one PluginRegistry when the class loads and returns that same instance to every caller.
 */
package com.veltevio.sdkf.registry;

public final class PluginRegistries {
    private static final PluginRegistry DEFAULT = new PluginRegistry();

    /** The registry the whole process shares. */
    public static PluginRegistry getDefault() {
        return DEFAULT;
    }
}
