/*
 * Receives a payment's final result; a failure also carries the payment's custom text.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
	void onPaySuccess(String paySuccessMsg);

	void onPayFailed(String custom, String errorMsg);
}
