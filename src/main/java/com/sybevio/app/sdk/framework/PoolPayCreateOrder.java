/*
 * Posts a payment's productId, serverId, roleLevel and custom, plus the userId given at
 * construction, to the given address and reports to a PoolPayOrderListener. createOrder returns at
 * once, and PoolSdkHelper.postToServer calls the listener later on the main thread, with the
 * answer's queryId on success or a message on failure.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Creates the order for a payment on the pool server, which answers with the order's query id.
 */
public class PoolPayCreateOrder {
	private final PoolPayInfo payInfo;
	private final String userId;
	private final String url;

	public PoolPayCreateOrder(PoolPayInfo payInfo, String userId, String url) {
		this.payInfo = payInfo;
		this.userId = userId;
		this.url = url;
	}

	public void createOrder(Activity activity, final PoolPayOrderListener listener) {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("productId", payInfo.getProductID());
		fields.put("serverId", payInfo.getServerID());
		fields.put("roleLevel", payInfo.getRoleLevel());
		fields.put("custom", payInfo.getCustom());
		fields.put("userId", userId);
		PoolSdkHelper.postToServer(url, fields, new PoolSdkHelper.PoolServerListener() {
			@Override
			public void onAccepted(JSONObject answer) {
				// optString yields an empty string when the answer lacks queryId, so an accepted
				// order can still carry an empty id.
				listener.onCreateOrderSuccess(new PoolPayOrderInfo(answer.optString("queryId")));
			}

			@Override
			public void onRefused(String msg) {
				listener.onCreateOrderFailed(msg);
			}
		});
	}
}
