package com.veltevio.sdkf.hook;

import android.app.ActivityThread;
import android.app.Instrumentation;

import com.veltevio.sdkf.reflect.ActivityThreadHelper;

/**
 * Reads and replaces the instrumentation of the current ActivityThread
 */
public final class InstrumentationHook {
    private ActivityThreadHelper helper;
    /**
     * Created eagerly when the class initializes, so the wrapped ActivityThread is the one current
     * when this class is first used.
     */
    private static InstrumentationHook instance = new InstrumentationHook();

    private InstrumentationHook() {
        this.helper = ActivityThreadHelper.wrap(ActivityThread.currentActivityThread());
    }

    public static InstrumentationHook getInstance() {
        return instance;
    }

    /** Set the internal field in the current ActivityThread */
    public void setInstrumentation(Instrumentation inst) {
        helper.setInstrumentation(inst);
    }

    public Instrumentation getInstrumentation() {
        return helper.getInstrumentation();
    }
}
