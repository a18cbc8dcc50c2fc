package com.EvmeNex.YeHuo;

import android.os.SystemClock;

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

    public void run() {
        String answer = null;
        while (answer == null && verfyAgent.curVerfyTime++ < verfyAgent.verfytime) {
            answer = verfyAgent.getOrder("cporderid=" + cpOrderid + "&amount=" + price, verfyUrl);
            if (answer == null) {
                SystemClock.sleep(1000);
            }
        }
        verfyAgent.isVerifying = false;
        if (answer == null) {
            verifyPayListener.unKnowFail(cpOrderid, price, Agent.payID);
        } else if (answer.equals("1")) {
            verifyPayListener.verifyPaySucess(cpOrderid, price, answer);
        } else {
            verifyPayListener.verifyPayFail(cpOrderid, price, Agent.payID);
        }
    }
}
