/*
 * Plain mutable holder for one purchase's order id, product id, product name and amount, all set
 * by the constructor.
 */
package com.EvmeNex.Pay;

public class PayBean {
	public String cpOrderId;
	public String productId;
	public String productName;
	public float amount;

	public PayBean(String cpOrderId, String productId, String productName, float amount) {
		this.cpOrderId = cpOrderId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
	}
}
