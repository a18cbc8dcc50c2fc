/** Stand-in for the channel SDK's role upload observer (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
