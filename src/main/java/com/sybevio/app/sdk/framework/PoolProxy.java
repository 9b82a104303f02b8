/*
 * Base of a channel: MainActivity forwards lifecycle and result callbacks to it, and a subclass
 * answers through the listener fields, which stay null until setListeners runs. The base supplies
 * only defaults: onActivityResult and trackEvent just log, and createLoginInfo gives an empty
 * PoolLoginInfo. createPayCreateOrderUrl reads pool_create_order_url from poolsdk.properties.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Map;

/**
 * The base of a channel: the game calls it, and the channel reports back through the listeners
 * that the game handed over.
 */
public abstract class PoolProxy {
	protected PoolSdkCallBackListener callBackListener;
	protected PoolLoginListener loginListener;
	protected PoolPayListener payListenter;
	protected PoolLogoutListener logoutListener;
	protected PoolExitDialogListener exitDialogListener;

	/** The custom text of the login under way. */
	protected String loginCustomString;
	/** The user id of the login that the pool server confirmed; pay orders carry it. */
	protected static String sdkUserId;

	public void setListeners(PoolSdkCallBackListener callBackListener, PoolLoginListener loginListener,
			PoolPayListener payListener, PoolLogoutListener logoutListener, PoolExitDialogListener exitDialogListener) {
		this.callBackListener = callBackListener;
		this.loginListener = loginListener;
		this.payListenter = payListener;
		this.logoutListener = logoutListener;
		this.exitDialogListener = exitDialogListener;
	}

	protected PoolLoginInfo createLoginInfo() {
		return new PoolLoginInfo();
	}

	/**
	 * PoolSdkConfig loads the properties only on the first lookup, so this stays cheap; a missing
	 * key gives null.
	 */
	protected String createPayCreateOrderUrl() {
		return PoolSdkConfig.getConfigByKey("pool_create_order_url");
	}

	/**
	 * Logs "onActivityResult <requestCode> <resultCode>", for example "onActivityResult 5 -1" for
	 * code 5 and RESULT_OK. MainActivityTest looks for that text when a result is not the SDK's.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PoolSdkLog.logInfo("onActivityResult " + requestCode + " " + resultCode);
	}

	/**
	 * Logs the name and the map's toString, for example "trackEvent af_monthcard {}" for an empty
	 * HashMap.
	 */
	public void trackEvent(Context context, String eventName, Map<String, Object> eventParams) {
		PoolSdkLog.logInfo("trackEvent " + eventName + " " + eventParams);
	}

	public abstract void onCreate(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void onConfigurationChanged(Configuration configuration);

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void login(Activity activity, String loginCustom);

	public abstract boolean hasLogout();

	public abstract void logout(Activity activity);

	public abstract boolean hasSwitchAccount();

	public abstract void switchAccount(Activity activity);

	public abstract void pay(Activity activity, PoolPayInfo payInfo);

	public abstract void submitRoleData(Activity activity, PoolRoleInfo roleInfo);

	public abstract void getChannelParams();

	public abstract boolean hasChannelCenter(Activity activity);

	public abstract void openChannelCenter(Activity activity);

	public abstract boolean hasExitDialog();

	public abstract void showExitDialog(Activity activity);
}
