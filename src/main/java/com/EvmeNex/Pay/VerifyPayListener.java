/*
 * Callbacks for server-side payment verification: confirmed, rejected, or no answer at all.
 */
package com.EvmeNex.Pay;

public interface VerifyPayListener {

	public void verifyPaySucess(String cpOrderID, String price, String script);
	public void verifyPayFail(String cpOrderID, String price, String payId);
	public void unKnowFail(String cpOrderID, String price, String payId);
}
