package com.EvmeNex.YeHuo;

import java.lang.reflect.Method;

class PayCompensate$1 implements Runnable {
    final PayCompensate payCompensate;

    PayCompensate$1(PayCompensate compensate) {
        payCompensate = compensate;
    }

    public void run() {
        try {
            Method doThreadWork = PayCompensate.class.getDeclaredMethod("doThreadWork");
            doThreadWork.setAccessible(true);
            doThreadWork.invoke(payCompensate);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
