package com.txwy.passport.sdk;

/**
 * Stand-in for the publisher's passport SDK (not to be had): the signed-in account.
 */
public class SDKTxwyPassportInfo {
	public int uid;
	public String sid;
	public String uname;

	public SDKTxwyPassportInfo(int uid, String sid, String uname) {
		this.uid = uid;
		this.sid = sid;
		this.uname = uname;
	}
}
