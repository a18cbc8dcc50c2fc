package com.EvmeNex.YeHuo;

import android.util.Log;

class Agent$21 implements Runnable {
    final Agent varifyAgent;
    private final String payId;

    Agent$21(Agent agent, String payId) {
        varifyAgent = agent;
        this.payId = payId;
    }

    public void run() {
        Log.i(Agent.TAG, "pay verified: " + payId);
        varifyAgent.paySuccess(varifyAgent.currentPayBean);
    }
}
