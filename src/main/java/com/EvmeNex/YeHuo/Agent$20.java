package com.EvmeNex.YeHuo;

class Agent$20 implements Runnable {
    final Agent compensateAgent;
    private final String msg;

    Agent$20(Agent agent, String str) {
        compensateAgent = agent;
        msg = str;
    }

    public void run() {
        compensateAgent.replenishPay(compensateAgent.verfyPayUrl, msg);
    }
}
