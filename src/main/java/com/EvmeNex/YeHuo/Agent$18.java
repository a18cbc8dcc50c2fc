package com.EvmeNex.YeHuo;

import com.EvmeNex.Pay.VerifyPayListener;

class Agent$18 implements VerifyPayListener {
    final Agent verfyAgent;

    Agent$18(Agent agent) {
        verfyAgent = agent;
    }

    public void verifyPaySucess(String cpOrderID, String price, String script) {
        verfyAgent.runOnUiThread(new Agent$21(verfyAgent, Agent.payID));
    }

    public void verifyPayFail(String cpOrderID, String price, String payId) {
        verfyAgent.payError(verfyAgent.currentPayBean, "verify failed " + payId);
    }

    public void unKnowFail(String cpOrderID, String price, String payId) {
        verfyAgent.payError(verfyAgent.currentPayBean, "verify unknown " + payId);
    }
}
