package com.EvmeNex.YeHuo;

import android.util.Log;

import com.veltevio.sdk.access.GPUploadPlayerInfoResult;

class Agent$5$1 implements Runnable {
    final Agent$5 mIGPUploadPlayerInfoObsv;
    private final GPUploadPlayerInfoResult gpUploadPlayerInfoResult;

    Agent$5$1(Agent$5 agent5, GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
        mIGPUploadPlayerInfoObsv = agent5;
        this.gpUploadPlayerInfoResult = gpUploadPlayerInfoResult;
    }

    public void run() {
        Log.i(Agent.TAG, "role info uploaded: " + (gpUploadPlayerInfoResult.code == GPUploadPlayerInfoResult.SUCCESS));
    }
}
