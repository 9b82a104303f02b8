/*
 * Receives PoolPayCreateOrder's outcome, always on the main thread.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
	void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo);

	void onCreateOrderFailed(String msg);
}
