package com.veltevio.sdkf.plugin;

import java.io.Serializable;

/**
 * Package-and-class key; equals and hashCode are overridden as a pair so it can serve as a hash
 * map key.
 */
public final class ComponentKey implements Serializable {
    String packageName;
    String className;

    public ComponentKey(String pg, String cn) {
        this.packageName = pg;
        this.className = cn;
    }

    @Override
    public native boolean equals(Object other);

    @Override
    public native int hashCode();
}
