package com.EvmeNex.YeHuo;

class Agent$19 implements PayCompensate.CompensateWorkListener {
    final Agent compensateAgent;

    Agent$19(Agent agent) {
        compensateAgent = agent;
    }

    public native Boolean doCompensateing(String msg, int callId);

    public native void doCompensateEnd(int code, String msg);
}
