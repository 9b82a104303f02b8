/*
 * Receives the outcome of PoolLoginChecker's check, always on the main thread.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
	void onLoginSuccess(PoolLoginInfo loginInfo);

	void onLoginFailed(String errorMsg);
}
