/** Stand-in for the channel SDK's init result (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public class GPSDKInitResult {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public int code;
}
