package com.EvmeNex.YeHuo;

import com.EvmeNex.Pay.VerifyPayListener;

class Agent$18 implements VerifyPayListener {
    final Agent verfyAgent;

    Agent$18(Agent agent) {
        verfyAgent = agent;
    }

    public native void verifyPaySucess(String cpOrderID, String price, String script);

    public native void verifyPayFail(String cpOrderID, String price, String payId);

    public native void unKnowFail(String cpOrderID, String price, String payId);
}
