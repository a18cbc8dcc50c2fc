package com.EvmeNex.YeHuo;

import android.util.Log;

class Agent$19 implements PayCompensate.CompensateWorkListener {
    final Agent compensateAgent;

    Agent$19(Agent agent) {
        compensateAgent = agent;
    }

    public Boolean doCompensateing(String msg, int callId) {
        new Agent$20(compensateAgent, msg).run();
        return !compensateAgent.isFinishing();
    }

    public void doCompensateEnd(int code, String msg) {
        Log.i(Agent.TAG, "replayed " + code + " orders, still kept: " + msg);
    }
}
