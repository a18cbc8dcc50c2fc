/** Stand-in for the channel SDK's pay observer (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
