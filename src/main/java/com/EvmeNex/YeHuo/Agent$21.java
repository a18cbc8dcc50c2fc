package com.EvmeNex.YeHuo;

class Agent$21 implements Runnable {
    final Agent varifyAgent;
    private final String payId;

    Agent$21(Agent agent, String payId) {
        varifyAgent = agent;
        this.payId = payId;
    }

    public native void run();
}
