/*
 * Mutable holder for what the game asks to buy; PoolPayCreateOrder sends its four fields as form
 * fields, and a null one goes out as an empty string. Even the role level is text, for example
 * "12".
 */
package com.sybevio.app.sdk.framework;

public class PoolPayInfo {
	private String productID;
	private String serverID;
	private String roleLevel;
	private String custom;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
}
