/*
 * setUp clears the channel's instance, PoolProxy.sdkUserId and SDKTxwyPassport's static state,
 * starts PoolServer and drives MainActivity through Robolectric's setup, so each test begins with
 * a freshly initialised channel. Tests call the channel directly and read results from
 * SDKTxwyPassport.calls and from ShadowLog, where both MainActivity's listener lines and
 * SDKTxwyPassport's records land. Server answers come back on a background thread and are posted
 * to the paused main looper, so waitFor idles that looper until the expected line appears.
 */
package tw.talbeto.and.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.server.PoolServer;
import com.txwy.passport.sdk.SDKTxwyPassport;
import com.txwy.passport.sdk.SDKTxwyPassportInfo;
import com.txwy.passport.sdk.billing.SkuDetails;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What the channel does, through the instance that MainActivity sets going, against the passport
 * SDK and pool server stand-ins. What the app's listeners and the SDK are told is read off the log.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The test expects the fourth argument back as displayPrice and the fifth as priceAmountMicros
	 * in the product report.
	 */
	private static final SkuDetails P1 = new SkuDetails("p1", "Gems", "30", "NT$30", 30000000L, "TWD");
	private static final SkuDetails P2 = new SkuDetails("p2", "Month card", "150", "NT$150", 150000000L, "TWD");

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private PoolProxyChannel channel;

	@Before
	public void setUp() throws Exception {
		// The channel and the stand-ins keep their state per process: each test starts anew.
		for (Field field : new Field[] {PoolProxyChannel.class.getDeclaredField("instance"), PoolProxy.class.getDeclaredField("sdkUserId")}) {
			field.setAccessible(true);
			field.set(null, null);
		}
		PoolSdkHelper.hasInit = false;
		SDKTxwyPassport.account = null;
		SDKTxwyPassport.paid = false;
		SDKTxwyPassport.store.clear();
		// start does nothing after its first call, so the server and its orders map persist across
		// tests; that is why the pay test predicts query ids from orders.size.
		PoolServer.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		channel = PoolProxyChannel.getInstance();
		// Cleared after setup so that init-time records such as setAppInfo stay out of the
		// expected lists; ShadowLog still holds them.
		SDKTxwyPassport.calls.clear();
	}

	private static List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The last message logged that starts with the prefix, or null. */
	private static String logged(String prefix) {
		String found = null;
		for (String message : messages()) {
			// Later matches overwrite earlier ones, so the last wins. Lines from an earlier step
			// stay visible unless ShadowLog.reset ran, which is why the tests reset between steps.
			found = message.startsWith(prefix) ? message : found;
		}
		return found;
	}

	/** Lets the pool server's answers reach the main thread until the message is logged. */
	private static String waitFor(String prefix) throws InterruptedException {
		// Polls every 10 ms for up to 10 s, and each pass idles the main looper so that Runnables
		// posted by postToServer's thread run. The assert fails with the prefix as its message if
		// nothing matched.
		long deadline = System.currentTimeMillis() + 10000;
		String found;
		while ((found = logged(prefix)) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(prefix, found);
		return found;
	}

	private static PoolRoleInfo role(String callType, String serverID, String roleName, String roleLevel) {
		PoolRoleInfo role = new PoolRoleInfo();
		role.setCallType(callType);
		role.setServerID(serverID);
		role.setRoleName(roleName);
		role.setRoleLevel(roleLevel);
		return role;
	}

	@Test
	public void initHandsTheSettingsToTheSdk() {
		assertTrue(PoolSdkHelper.hasInit);
		assertNotNull(logged("setAppInfo 10001 rs-app-key 1 zh-TW"));
		assertNotNull(logged("poolSdkCallBack 11 初始化成功"));
	}

	@Test
	public void appDeclaresItsPermission() throws Exception {
		assertEquals(Manifest.permission.C2D_MESSAGE, activity.getPackageManager()
				.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).permissions[0].name);
	}

	@Test
	public void loginIsCheckedByThePoolServer() throws Exception {
		SDKTxwyPassport.account = new SDKTxwyPassportInfo(42, "s-42", "alice");
		channel.login(activity, "c1");
		assertEquals("onLoginSuccess s-42 42 c1 alice", waitFor("onLoginSuccess"));

		ShadowLog.reset();
		// An empty token makes PoolServer refuse the check; the test expects a logout report and
		// no login.
		SDKTxwyPassport.account = new SDKTxwyPassportInfo(42, "", "alice");
		channel.login(activity, "c1");
		waitFor("onLogoutSuccess");
		assertNull(logged("onLoginSuccess"));

		ShadowLog.reset();
		SDKTxwyPassport.account = null;
		// With no account, signIn leaves a null passport. One idle would surface any report
		// already posted, and none is expected.
		channel.login(activity, "c1");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(logged("onLoginSuccess"));
		assertNull(logged("onLogoutSuccess"));
	}

	@Test
	public void logoutSignsOut() {
		channel.logout(activity);
		assertEquals(List.of("signOut"), SDKTxwyPassport.calls);
		assertNotNull(logged("onLogoutSuccess"));
	}

	@Test
	public void productQueryAnswersTheKnownProducts() throws Exception {
		SDKTxwyPassport.store.put("p1", P1);
		SDKTxwyPassport.store.put("p2", P2);
		Map<Object, Object> ids = new HashMap<>();
		ids.put("p9", "");
		// p9 is not in store, so nothing is found and the report is the empty object "{}".
		channel.queryWithProducts(ids);
		assertNotNull(logged("poolSdkCallBack 1000 {}"));

		ids.put("p1", "");
		ids.put("p2", "");
		channel.queryWithProducts(ids);
		// The prefix with {" skips the earlier "{}" line, and the rest after "poolSdkCallBack 1000
		// " is parsed as JSON.
		JSONObject products = new JSONObject(logged("poolSdkCallBack 1000 {\"").substring("poolSdkCallBack 1000 ".length()));
		assertEquals(2, products.length());
		assertEquals("NT$30", products.getJSONObject("p1").getString("displayPrice"));
		assertEquals(150000000L, products.getJSONObject("p2").getLong("priceAmountMicros"));
	}

	@Test
	public void payCreatesTheOrderThenPaysInTheStore() throws Exception {
		SDKTxwyPassport.store.put("p1", P1);
		PoolPayInfo payInfo = new PoolPayInfo();
		payInfo.setProductID("p1");
		payInfo.setServerID("s1");
		payInfo.setRoleLevel("12");
		payInfo.setCustom("order-1");
		channel.pay(activity, payInfo);
		// No login has set sdkUserId yet, so PoolServer refuses the order for a missing userId;
		// the line puts payInfo's custom text first.
		assertEquals("onPayFailed order-1 userId and productId are required", waitFor("onPayFailed"));
		ShadowLog.reset();

		SDKTxwyPassport.account = new SDKTxwyPassportInfo(42, "s-42", "alice");
		channel.login(activity, "c1");
		waitFor("onLoginSuccess");
		// PoolServer numbers orders from its map's size: with 3 orders so far, the next is Q4.
		String queryId = "Q" + (PoolServer.orders.size() + 1);
		channel.pay(activity, payInfo);
		waitFor("payWithProductID p1 s1 " + queryId + " 12");
		assertEquals("42", PoolServer.orders.get(queryId).get("userId"));
		// paid is false, so payWithProductID cancels, and neither onPaySuccess nor onPayFailed is
		// expected.
		assertNull(logged("onPay"));

		SDKTxwyPassport.paid = true;
		queryId = "Q" + (PoolServer.orders.size() + 1);
		channel.pay(activity, payInfo);
		// With paid set, the store's SkuDetails for p1 comes back, and the success message is its
		// toString.
		assertEquals("onPaySuccess " + P1, waitFor("onPaySuccess"));
		assertNotNull(logged("payWithProductID p1 s1 " + queryId + " 12"));
	}

	@Test
	public void roleDataTracksTheAccountAndOffersAReview() {
		channel.submitRoleData(activity, role("1", "s1", "Hero", "12"));
		assertEquals(List.of("trackAccount s1 12"), SDKTxwyPassport.calls);

		SDKTxwyPassport.calls.clear();
		channel.submitRoleData(activity, role("3", "s1", "Hero", "30"));
		channel.submitRoleData(activity, role("3", "s1", "Hero", "31"));
		channel.submitRoleData(activity, role("2", "s1", "Hero", "30"));
		// Both "3" calls track the account, but only the first brings storeReview, and "2" records
		// nothing.
		assertEquals(List.of("trackAccount s1 30", "storeReview", "trackAccount s1 31"), SDKTxwyPassport.calls);
	}

	@Test
	public void centresSendTheSubmittedRole() {
		channel.openChannelCenter(activity);
		channel.openAssistantCenter(new HashMap<>());
		// Before any role is submitted, both centres get server 1, a fixed role name and version
		// 1.0.0.
		assertEquals(List.of("userCenter 1 未登入 1.0.0", "bugReport 1 未登入 1.0.0"), SDKTxwyPassport.calls);

		// A "2" submission records no SDK call, but its server and role name are kept for the
		// centres.
		channel.submitRoleData(activity, role("2", "s7", "Hero", "5"));
		SDKTxwyPassport.calls.clear();
		channel.openChannelCenter(activity);
		channel.openAssistantCenter(new HashMap<>());
		assertEquals(List.of("userCenter s7 Hero 1.0.0", "bugReport s7 Hero 1.0.0"), SDKTxwyPassport.calls);
	}

	@Test
	public void trackEventReachesPoolProxyThenTheSdk() {
		channel.trackEvent(activity, "af_monthcard", new HashMap<>());
		channel.trackEvent(activity, "af_firstday_level", new HashMap<>());
		// Only af_monthcard maps to an SDK event; af_firstday_level reaches only PoolProxy's log.
		assertEquals(List.of("evtTrack monthly"), SDKTxwyPassport.calls);
		List<String> messages = messages();
		assertTrue(messages.indexOf("trackEvent af_monthcard {}") < messages.indexOf("evtTrack monthly"));
		assertTrue(messages.contains("trackEvent af_firstday_level {}"));
	}

	@Test
	public void resultsReachTheSdkFirst() {
		Intent request = new Intent();
		activity.startActivityForResult(request, SDKTxwyPassport.REQUEST_CODE);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		// The SDK claims REQUEST_CODE by returning true, so the result is expected not to reach
		// PoolProxy's log.
		assertNotNull(logged("handleActivityResult " + SDKTxwyPassport.REQUEST_CODE));
		assertNull(logged("onActivityResult"));

		activity.startActivityForResult(request, 5);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		// Code 5 is not the SDK's, so PoolProxy logs it; -1 is Activity.RESULT_OK.
		assertNotNull(logged("onActivityResult 5 -1"));

		activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
		// onPause is not forwarded, so only onStop is expected after the permission result.
		controller.pause().stop();
		// onResume was recorded during setUp, before calls was cleared, so only the log still
		// shows it.
		assertTrue(messages().contains("onResume"));
		assertEquals(List.of("handleActivityResult " + SDKTxwyPassport.REQUEST_CODE, "handleActivityResult 5",
				"onRequestPermissionsResult 7 [android.permission.CAMERA]", "onStop"), SDKTxwyPassport.calls);
	}
}
