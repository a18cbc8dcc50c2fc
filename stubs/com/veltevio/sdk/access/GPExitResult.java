/** Stand-in for the channel SDK's exit result (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public class GPExitResult {
    public static final int EXIT = 0;
    public static final int STAY = 1;
    public int code;
}
