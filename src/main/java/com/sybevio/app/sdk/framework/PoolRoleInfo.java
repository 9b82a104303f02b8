/*
 * Mutable holder for the role the game submits; every field, the level included, is text.
 * MainActivityTest shows the server and role name reaching the channel's centres, and the call
 * type choosing what is tracked.
 */
package com.sybevio.app.sdk.framework;

/**
 * The role that the game submits; the call type says when: "1", "2" or "3".
 */
public class PoolRoleInfo {
	private String callType;
	private String serverID;
	private String roleName;
	private String roleLevel;

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
