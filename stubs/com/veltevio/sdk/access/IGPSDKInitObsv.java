/** Stand-in for the channel SDK's init observer (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
