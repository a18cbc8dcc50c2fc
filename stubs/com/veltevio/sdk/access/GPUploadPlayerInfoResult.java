/** Stand-in for the channel SDK's role upload result (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public class GPUploadPlayerInfoResult {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public int code;
}
