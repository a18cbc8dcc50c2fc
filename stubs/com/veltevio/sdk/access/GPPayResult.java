/** Stand-in for the channel SDK's pay result (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public class GPPayResult {
    public static final int PAID = 0;
    public static final int CANCELLED = 1;
    public int code;
    public String message;
}
