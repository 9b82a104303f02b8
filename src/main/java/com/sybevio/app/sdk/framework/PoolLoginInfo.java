/*
 * Mutable holder for one login, with every field null until set. PoolLoginChecker sends every
 * field but userName to the pool server, and MainActivity logs token, openId, custom and other.
 * The openId of an accepted login becomes PoolProxy.sdkUserId.
 */
package com.sybevio.app.sdk.framework;

/**
 * The login that the channel hands to the pool server for its check.
 */
public class PoolLoginInfo {
	private String token;
	private String timestamp;
	private String openId;
	private String custom;
	private String userName;
	private String other;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
