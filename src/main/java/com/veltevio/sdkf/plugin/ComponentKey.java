/*
 * Pairs a package name with a class name for use as a map key; equals and hashCode compare both
 * fields with null-safe Objects calls, so a fresh key built for a lookup matches a stored key with
 * the same two strings.
 */
package com.veltevio.sdkf.plugin;

import java.io.Serializable;
import java.util.Objects;

public final class ComponentKey implements Serializable {
    String packageName;
    String className;

    public ComponentKey(String pg, String cn) {
        this.packageName = pg;
        this.className = cn;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        return Objects.equals(packageName, key.packageName) && Objects.equals(className, key.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, className);
    }
}
