/*
 * The channel comes from PoolProxyChannel.getInstance, one object for the process, so a recreated
 * Activity registers itself again on the same channel. Only onCreate, onResume, onStop, activity
 * results and permission results are forwarded. Each listener writes exactly one info line, and
 * MainActivityTest matches on its text.
 */
package tw.talbeto.and.rs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolSdkCallBackListener;

/**
 * The launcher: sets the channel going and forwards to it the Activity callbacks that it handles.
 * Its listeners log what the channel tells them, under the tag MainActivity.
 */
public class MainActivity extends Activity implements PoolSdkCallBackListener, PoolLoginListener,
		PoolPayListener, PoolLogoutListener, PoolExitDialogListener {
	private static final String TAG = "MainActivity";
	private PoolProxyChannel channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channel = PoolProxyChannel.getInstance();
		// Must come before channel.onCreate: PoolProxy's listener fields are null until set, and
		// MainActivityTest expects the init report with code 11 to be logged here.
		channel.setListeners(this, this, this, this, this);
		channel.onCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		channel.onStop(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded. MainActivityTest expects one with
		// SDKTxwyPassport.REQUEST_CODE to stop at the SDK, and others to reach PoolProxy's log,
		// for example "onActivityResult 5 -1".
		channel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void poolSdkCallBack(int code, String msg) {
		// For code 1000, msg is a JSON object of products keyed by id, which MainActivityTest
		// parses back out of this line.
		Log.i(TAG, "poolSdkCallBack " + code + " " + msg);
	}

	@Override
	public void onLoginSuccess(PoolLoginInfo loginInfo) {
		// With token s-42, openId 42, custom c1 and other alice, the line is "onLoginSuccess s-42
		// 42 c1 alice".
		Log.i(TAG, "onLoginSuccess " + loginInfo.getToken() + " " + loginInfo.getOpenId() + " "
				+ loginInfo.getCustom() + " " + loginInfo.getOther());
	}

	@Override
	public void onLoginFailed(String errorMsg) {
		Log.i(TAG, "onLoginFailed " + errorMsg);
	}

	@Override
	public void onPaySuccess(String paySuccessMsg) {
		Log.i(TAG, "onPaySuccess " + paySuccessMsg);
	}

	@Override
	public void onPayFailed(String custom, String errorMsg) {
		Log.i(TAG, "onPayFailed " + custom + " " + errorMsg);
	}

	@Override
	public void onLogoutSuccess() {
		Log.i(TAG, "onLogoutSuccess");
	}

	@Override
	public void onDialogResult(int code, String msg) {
		Log.i(TAG, "onDialogResult " + code + " " + msg);
	}
}
