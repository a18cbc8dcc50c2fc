package com.EvmeNex.YeHuo;

class PayCompensate$1 implements Runnable {
    final PayCompensate payCompensate;

    PayCompensate$1(PayCompensate compensate) {
        payCompensate = compensate;
    }

    public native void run();
}
