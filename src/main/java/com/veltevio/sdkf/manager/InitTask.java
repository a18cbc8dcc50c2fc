package com.veltevio.sdkf.manager;

/**
 * Initialization step for one manager, run either later from the main looper or inline by the
 * manager's constructor.
 */
class InitTask implements Runnable {
    final PluginManager manager;

    InitTask(PluginManager master) {
        this.manager = master;
    }

    @Override
    public native void run();
}
