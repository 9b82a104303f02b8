// Stand-in for the publisher's passport SDK, which is not to be had (see the class comment).
package com.txwy.passport.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.txwy.passport.sdk.billing.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the publisher's passport SDK (not to be had): no passport screen, store or
 * tracking service. Sign-in signs in the account that a caller set; the store sells only the
 * products that a test's own call put in it, and pays only when a test's own call set it paid.
 * Every call that reaches it is kept in calls and logged under the tag SDKTxwyPassport.
 */
public class SDKTxwyPassport {
	/** The request code of the stand-in's own screens; handleActivityResult consumes only it. */
	public static final int REQUEST_CODE = 0x7478;

	public static SDKTxwyPassportInfo account;
	public static boolean paid = false;
	public static final Map<String, SkuDetails> store = new LinkedHashMap<>();
	public static final List<String> calls = new ArrayList<>();
	private static SDKTxwyPassportInfo signedIn;

	public interface SignInDelegete {
		void txwyDidPassport();
	}

	public interface ProductQueringListener {
		void onQuery(List<SkuDetails> skuDetailLists);
	}

	public interface PaymentListener {
		void onPayment(SkuDetails skuDetails);

		void onCancel();
	}

	public interface storeReviewListener {
		void onClickReview();

		void onClickWait();

		void onClickRefuse();
	}

	private static void record(String call) {
		calls.add(call);
		Log.i("SDKTxwyPassport", call);
	}

	public static void setAppInfo(Activity activity, String appId, String appKey, String fuid, String language) {
		record("setAppInfo " + appId + " " + appKey + " " + fuid + " " + language);
	}

	public static void signIn(Activity activity, SignInDelegete delegate) {
		signedIn = account;
		record("signIn");
		delegate.txwyDidPassport();
	}

	public static SDKTxwyPassportInfo getPassportInfo(Activity activity) {
		return signedIn;
	}

	public static void signOut(Activity activity) {
		signedIn = null;
		record("signOut");
	}

	public static void queryWithProducts(Activity activity, List<String> productIds, ProductQueringListener listener) {
		List<SkuDetails> found = new ArrayList<>();
		for (String productId : productIds) {
			if (store.containsKey(productId)) {
				found.add(store.get(productId));
			}
		}
		listener.onQuery(found);
	}

	public static void payWithProductID(Activity activity, String productId, String serverId, String queryId, int roleLevel, PaymentListener listener) {
		record("payWithProductID " + productId + " " + serverId + " " + queryId + " " + roleLevel);
		if (paid) {
			listener.onPayment(store.get(productId));
		} else {
			listener.onCancel();
		}
	}

	public static void trackAccount(Activity activity, String serverId, int roleLevel) {
		record("trackAccount " + serverId + " " + roleLevel);
	}

	public static void storeReview(Activity activity, storeReviewListener listener) {
		record("storeReview");
	}

	public static void bugReport(Activity activity, String serverId, String roleName, String gameVersion) {
		record("bugReport " + serverId + " " + roleName + " " + gameVersion);
	}

	public static void userCenter(Activity activity, String serverId, String roleName, String gameVersion) {
		record("userCenter " + serverId + " " + roleName + " " + gameVersion);
	}

	public static void evtTrack(Activity activity, String event) {
		record("evtTrack " + event);
	}

	public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		record("handleActivityResult " + requestCode);
		return requestCode == REQUEST_CODE;
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		record("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
	}

	public static void onResume(Activity activity) {
		record("onResume");
	}

	public static void onStop(Activity activity) {
		record("onStop");
	}
}
