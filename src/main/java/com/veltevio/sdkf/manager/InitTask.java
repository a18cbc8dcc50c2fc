/*
 * Runs the plugin manager's two private start-up steps by reflection, first loading plugins and
 * then starting them.
 */
package com.veltevio.sdkf.manager;

import java.lang.reflect.Method;

class InitTask implements Runnable {
    final PluginManager manager;

    InitTask(PluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // The order matters because startPlugins reads the store that loadPlugins fills. An
            // exception thrown inside a step arrives as InvocationTargetException, itself a
            // ReflectiveOperationException, so it too becomes an IllegalStateException.
            for (String step : new String[] {"loadPlugins", "startPlugins"}) {
                Method method = PluginManager.class.getDeclaredMethod(step);
                method.setAccessible(true);
                method.invoke(manager);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
