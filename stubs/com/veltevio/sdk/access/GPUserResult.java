/** Stand-in for the channel SDK's login result (sign-in and billing service): only what Agent uses. */
package com.veltevio.sdk.access;

public class GPUserResult {
    public static final int SUCCESS = 0;
    public int code;
    public String uid;
    public String token;
}
