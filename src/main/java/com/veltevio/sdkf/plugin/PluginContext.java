/*
 * Context given to plugin applications and activities; it answers getResources and getAssets from
 * the plugin's PluginInfo and forwards everything else to the host base context. Its
 * getBaseContext returns a wrapper with the same two overrides, so the inflater
 * LayoutContextWrapper creates from that base also sees plugin resources.
 */
package com.veltevio.sdkf.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.veltevio.sdkf.hook.LayoutContextWrapper;

public class PluginContext extends LayoutContextWrapper {
    private PluginInfo plugin;

    public PluginContext(Context base, PluginInfo plugin) {
        super(base);
        // plugin must be non-null; otherwise construction fails with IllegalStateException.
        if (plugin == null) {
            throw new IllegalStateException("Create a plugin context, but not given host context!");
        }
        this.plugin = plugin;
    }

    private Context wrapBase(Context base) {
        // A new wrapper is made on every call and reads plugin at call time, so resources set
        // after construction are still seen.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return plugin.getResources();
            }

            @Override
            public AssetManager getAssets() {
                return plugin.getAssets();
            }
        };
    }

    @Override
    public Object getSystemService(String name) {
        return super.getSystemService(name);
    }

    @Override
    public Resources getResources() {
        return plugin.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return plugin.getAssets();
    }

    @Override
    public Context getBaseContext() {
        return wrapBase(super.getBaseContext());
    }
}
