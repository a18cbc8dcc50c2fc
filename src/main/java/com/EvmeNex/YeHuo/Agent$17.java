package com.EvmeNex.YeHuo;

import com.EvmeNex.Pay.VerifyPayListener;

class Agent$17 implements Runnable {
    final Agent verfyAgent;
    private final String cpOrderid;
    private final String price;
    private final String verfyUrl;
    private final VerifyPayListener verifyPayListener;


    Agent$17(Agent agent, String cpOrderid, String price, String verfyUrl, VerifyPayListener verifyPayListener) {
        verfyAgent = agent;
        this.cpOrderid = cpOrderid;
        this.price = price;
        this.verfyUrl = verfyUrl;
        this.verifyPayListener = verifyPayListener;
    }

    public native void run();
}
