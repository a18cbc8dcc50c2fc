/*
 * Wraps one ActivityThread without copying it. Reads use the thread's public getInstrumentation.
 * Writes set the private mInstrumentation field by reflection, so every later use of that thread's
 * Instrumentation sees the new object.
 */
package com.veltevio.sdkf.reflect;

import android.app.ActivityThread;
import android.app.Instrumentation;

import java.lang.reflect.Field;

/**
 * Reads and writes the hidden fields of one ActivityThread.
 */
public final class ActivityThreadHelper {
    private final ActivityThread thread;

    private ActivityThreadHelper(ActivityThread thread) {
        this.thread = thread;
    }

    public static ActivityThreadHelper wrap(ActivityThread thread) {
        return new ActivityThreadHelper(thread);
    }

    public Instrumentation getInstrumentation() {
        return thread.getInstrumentation();
    }

    public void setInstrumentation(Instrumentation instrumentation) {
        try {
            Field field = ActivityThread.class.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            field.set(thread, instrumentation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
