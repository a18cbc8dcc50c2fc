package com.EvmeNex.YeHuo;

import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;

class Agent$5 implements IGPUploadPlayerInfoObsv {
    final Agent uploadAgent;

    Agent$5(Agent agent) {
        uploadAgent = agent;
    }

    @Override
    public void onUploadFinish(GPUploadPlayerInfoResult result) {
        uploadAgent.runOnUiThread(new Agent$5$1(this, result));
    }
}
