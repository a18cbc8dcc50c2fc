/*
 * Callback pair for a payment outcome; both are given the PayBean concerned, and failure adds
 * error text.
 */
package com.EvmeNex.Pay;

public interface IPayListener {

	public void paySuccess(PayBean payBean);
	public void payError(PayBean payBean, String error);
}
