/*
 * One callback for the SDK's general reports, each a numeric code and text.
 */
package com.sybevio.app.sdk.framework;

/**
 * Receives the SDK's general reports, such as 11 when init is done and 1000 with product details.
 */
public interface PoolSdkCallBackListener {
	void poolSdkCallBack(int code, String msg);
}
