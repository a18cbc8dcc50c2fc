/** Stand-in for the channel SDK's login observer (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
