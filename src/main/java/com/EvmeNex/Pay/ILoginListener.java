/*
 * Callback pair through which a login attempt reports only success or failure, with no details.
 */
package com.EvmeNex.Pay;

public interface ILoginListener {

	public void loginSuccess();
	public void loginError();
}
