/*
 * Sends a login's token, timestamp, openId, custom and other fields as a form to the address under
 * pool_login_check_url, and reports the server's verdict to a PoolLoginListener. startCheck
 * returns at once, because PoolSdkHelper.postToServer does the network work on its own thread.
 * Acceptance or refusal is then delivered on the main thread, and an accepted login sets
 * PoolProxy.sdkUserId before the listener hears of it.
 */
package com.sybevio.app.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has the pool server check a login before the game is told of it.
 */
public class PoolLoginChecker {
	private final PoolLoginInfo loginInfo;
	private final PoolLoginListener listener;

	public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener listener) {
		this.loginInfo = loginInfo;
		this.listener = listener;
	}

	public void startCheck() {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("token", loginInfo.getToken());
		fields.put("timestamp", loginInfo.getTimestamp());
		fields.put("openId", loginInfo.getOpenId());
		fields.put("custom", loginInfo.getCustom());
		fields.put("other", loginInfo.getOther());
		PoolSdkHelper.postToServer(PoolSdkConfig.getConfigByKey("pool_login_check_url"), fields, new PoolSdkHelper.PoolServerListener() {
			@Override
			public void onAccepted(JSONObject answer) {
				// The confirmed login's user id is the one that pay orders carry.
				PoolProxy.sdkUserId = loginInfo.getOpenId();
				listener.onLoginSuccess(loginInfo);
			}

			@Override
			public void onRefused(String msg) {
				listener.onLoginFailed(msg);
			}
		});
	}
}
