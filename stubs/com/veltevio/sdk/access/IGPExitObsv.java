/** Stand-in for the channel SDK's exit observer (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
