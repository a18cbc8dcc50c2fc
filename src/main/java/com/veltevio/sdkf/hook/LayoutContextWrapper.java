/*
 * Hands out a LayoutInflater bound to this wrapper rather than to the base context, so views it
 * inflates resolve resources through this object and its subclasses.
 */
package com.veltevio.sdkf.hook;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public class LayoutContextWrapper extends ContextWrapper {
    private LayoutInflater inflater;

    public LayoutContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        // The inflater is built on the first request and reused afterwards; getBaseContext may be
        // overridden, as PluginContext does, which changes the inflater it is cloned from.
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
        }
        return inflater;
    }
}
