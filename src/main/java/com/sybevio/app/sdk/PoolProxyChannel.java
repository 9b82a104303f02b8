/*
 * Adapts the pool SDK's generic channel hooks to SDKTxwyPassport, through one shared instance.
 * onCreate must run first. It stores the activity that payment, product queries, bug reports and
 * result forwarding use later, configures the SDK from PoolSdkConfig, and reports init success.
 * Login runs SDK sign-in, then a server check through PoolLoginChecker, then the login listener.
 * Payment creates a server order before it starts the SDK purchase. Role data saved by
 * submitRoleData feeds the user and assistant centers. Several lifecycle and dialog hooks do
 * nothing.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.txwy.passport.sdk.SDKTxwyPassport;
import com.txwy.passport.sdk.SDKTxwyPassportInfo;
import com.txwy.passport.sdk.billing.SkuDetails;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolProxyChannel extends PoolProxy {
	private static PoolProxyChannel instance;
	private PoolRoleInfo mRoleInfo = null;

	PoolProxyChannel() {
	}

	/**
	 * Lazily creates the instance, taking the class lock only while the instance is still null.
	 */
	public static PoolProxyChannel getInstance() {
		if (instance == null) {
			synchronized (PoolProxyChannel.class) {
				if (instance == null) {
					instance = new PoolProxyChannel();
				}
			}
		}
		return instance;
	}

	/**
	 * Set only by onCreate. Methods that pass it to the SDK rely on onCreate having run first.
	 */
	private Activity mContext;


	@Override
	public void onStop(Activity activity) {
		SDKTxwyPassport.onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SDKTxwyPassport.onResume(activity);
	}

	@Override
	public void onCreate(final Activity activity) {
		mContext = activity;

		PoolSdkHelper.hasInit = true;


		String xd_appid = PoolSdkConfig.getConfigByKey("xd_appid");
		String xd_appkey = PoolSdkConfig.getConfigByKey("xd_appkey");
		String xd_fuid = PoolSdkConfig.getConfigByKey("xd_fuid");
		String xd_lang = PoolSdkConfig.getConfigByKey("xd_language");

		PoolSdkLog.logInfo("appid=" + xd_appid);

		// The four SDK settings come straight from config keys. A missing key is passed on as
		// whatever getConfigByKey returns.
		SDKTxwyPassport.setAppInfo(activity, xd_appid, xd_appkey, xd_fuid, xd_lang);
		//直接回调初始化成功
		callBackListener.poolSdkCallBack(11, "初始化成功");
	}

	@Override
	public void login(final Activity activity, String loginCustom) {
		// Kept so that loginCheck can attach it to the login info once the asynchronous sign-in
		// returns.
		loginCustomString = loginCustom;
		SDKTxwyPassport.signIn(activity, new SDKTxwyPassport.SignInDelegete() {
			@Override
			public void txwyDidPassport() {
            SDKTxwyPassportInfo info = SDKTxwyPassport.getPassportInfo(activity);
            // If the SDK gives no passport info, no login callback of any kind is sent.
            if (info == null) {
                return;
            }
            loginCheck(info);
        }
		});
	}

	/**
	 * Maps passport fields onto login info: sid becomes the token, uid the openId, uname the
	 * "other" field, and the current time in milliseconds the timestamp. A failed server check
	 * signs the user out through logout, which also fires onLogoutSuccess.
	 */
	private void loginCheck(SDKTxwyPassportInfo passportInfo)
	{
		PoolLoginInfo loginInfo = createLoginInfo();
		// Concatenating with an empty string turns the field into text; a null field becomes the
		// text "null".
		loginInfo.setToken(passportInfo.sid + "");
		loginInfo.setTimestamp(System.currentTimeMillis() + "");
		loginInfo.setOpenId(passportInfo.uid + "");
		loginInfo.setCustom(loginCustomString);
		loginInfo.setUserName("");
		loginInfo.setOther(passportInfo.uname);

		PoolLoginChecker loginChecker = new PoolLoginChecker(loginInfo, new PoolLoginListener() {
			@Override
			public void onLoginSuccess(PoolLoginInfo loginInfo) {
				loginListener.onLoginSuccess(loginInfo);
			}


			@Override
			public void onLoginFailed(String errorMsg) {
				logout(mContext);
			}
		});
		loginChecker.startCheck();
	}

	/**
	 * Uses the map's keys as product ids; the values are ignored. toArray into a String array
	 * throws ArrayStoreException if any key is not a String. The reply is one JSON object keyed by
	 * SKU. For example, key "p1" gives {"p1":{"displayPrice":…,"sku":"p1",…}}, which is sent with
	 * code 1000.
	 */
	public void queryWithProducts(Map<Object, Object> map) {
		PoolSdkLog.logError("queryWithProducts");
		//批量查询商品
		Set<Object> set = map.keySet();
		final List<String> pids = Arrays.asList(set.toArray(new String[0]) );
		PoolSdkLog.logError("queryWithProducts--" + pids.toString());
		SDKTxwyPassport.queryWithProducts(mContext, pids, new SDKTxwyPassport.ProductQueringListener() {
			@Override
			public void onQuery(List<SkuDetails> skuDetailLists) {
				// A null list ends the query with no callback, while an empty list still sends
				// "{}".
				if (skuDetailLists == null) {
					return;
				}
				PoolSdkLog.logError("queryWithProducts开始解析");
				JSONObject products = new JSONObject();
				for (SkuDetails skudetails : skuDetailLists) {
					PoolSdkLog.logError("queryWithProducts--skudetails--" + skudetails);
					if (skudetails != null) {

						String displayPrice = skudetails.getDisplayPrice();
						String price = skudetails.getPrice();
						long priceAmountMicros = skudetails.getPriceAmountMicros();
						String priceCurrencyCode = skudetails.getPriceCurrencyCode();
						String sku = skudetails.getSku();//商品SKU ID，商品ID
						String title = skudetails.getTitle();//获取商品名称

						JSONObject product = new JSONObject();
						try {
							product.put("displayPrice", displayPrice);
							product.put("price", price);
							product.put("priceAmountMicros", priceAmountMicros);
							product.put("priceCurrencyCode", priceCurrencyCode);
							product.put("sku", sku);
							product.put("title", title);

							products.put(sku, product);
						} catch (JSONException e) {
							// Only this product is dropped. The others are still collected and
							// sent.
							e.printStackTrace();
							PoolSdkLog.logError("queryWithProducts解析数据失败");
						}
					}
				}
				PoolSdkLog.logError("queryWithProducts--上传的数据为"+products.toString());
				callBackListener.poolSdkCallBack(1000, products.toString());
			}

		});
	}

	public boolean hasQueryWithProducts() {
		return true;
	}



	@Override
	public void getChannelParams() {

	}




	@Override
	public void pay(final Activity activity, final PoolPayInfo poolPayInfo) {
		// The server order is created first. Its query id is what links the SDK purchase back to
		// that order.
		PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
		createOrder.createOrder(activity, new PoolPayOrderListener() {
			@Override
			public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
				// The role level must be a decimal integer string; otherwise parseInt throws
				// NumberFormatException before the purchase starts.
				SDKTxwyPassport.payWithProductID(mContext, poolPayInfo.getProductID(), poolPayInfo.getServerID(), poolOrderInfo.getQueryId(), Integer.parseInt(poolPayInfo.getRoleLevel()), new SDKTxwyPassport.PaymentListener() {
					@Override
					public void onPayment(SkuDetails skudetails) {
						// Success reports the SKU details' string form. A cancelled purchase
						// reports nothing to the pay listener.
						payListenter.onPaySuccess(skudetails.toString());

					}

					@Override
					public void onCancel() {

					}
				});
			}

			@Override
			public void onCreateOrderFailed(String msg) {
				if (payListenter != null) {
					payListenter.onPayFailed(poolPayInfo.getCustom(), msg);
				}
			}
		});
	}



	@Override
	public void submitRoleData(final Activity activity, PoolRoleInfo poolRoleInfo) {
		// Saved for the user center and bug report, which otherwise fall back to placeholder
		// values. Call type "2" does nothing further.
		mRoleInfo = poolRoleInfo;
		String callType = poolRoleInfo.getCallType();
		if (callType.equals("2")) {
		}
		else if (callType.equals("1")) {
			// The role level must be numeric, or Integer.valueOf throws NumberFormatException.
			SDKTxwyPassport.trackAccount(activity,poolRoleInfo.getServerID(),Integer.valueOf(poolRoleInfo.getRoleLevel()));
		}
		else if (callType.equals("3")) {
			SDKTxwyPassport.trackAccount(activity,poolRoleInfo.getServerID(),Integer.valueOf(poolRoleInfo.getRoleLevel()));
			String reviewLevel = PoolSdkConfig.getConfigByKey("RoleLevel");
			String currentRoleLevel = poolRoleInfo.getRoleLevel();
			// This is an exact string match, so a level of "05" does not match a configured "5".
			// The review prompt appears only when the levels match.
			if(currentRoleLevel.equals(reviewLevel)){
				SDKTxwyPassport.storeReview(activity, new SDKTxwyPassport.storeReviewListener() {
					@Override
					public void onClickReview() {

					}

					@Override
					public void onClickWait() {

					}

					@Override
					public void onClickRefuse() {

					}
				});
			}
		}
	}




	@Override
	public boolean hasChannelCenter(Activity activity) {
		return true;
	}




	/**
	 * The map is not read. Without saved role data, the server is "1" and a fixed placeholder name
	 * is sent.
	 */
	public void openAssistantCenter(Map<Object, Object> map){
		PoolSdkLog.logError("调用openAssistantCenter");
		if (mRoleInfo!=null){
			SDKTxwyPassport.bugReport(mContext,mRoleInfo.getServerID(), mRoleInfo.getRoleName(), PoolSdkConfig.getConfigByKey("game_version"));
		}else {
			SDKTxwyPassport.bugReport(mContext,"1", "未登入", PoolSdkConfig.getConfigByKey("game_version"));
		}

	}

	public boolean hasAssistantCenter() {
		PoolSdkLog.logError("调用hasAssistantCenter");
		return true;
	}

	@Override
	public void openChannelCenter(Activity activity) {
		if (mRoleInfo!=null){
			// Uses the same fallback as openAssistantCenter when submitRoleData has not been
			// called.
			SDKTxwyPassport.userCenter(activity,mRoleInfo.getServerID(), mRoleInfo.getRoleName(), PoolSdkConfig.getConfigByKey("game_version"));
		}else {
			SDKTxwyPassport.userCenter(activity,"1", "未登入", PoolSdkConfig.getConfigByKey("game_version"));
		}

	}

	@Override
	public boolean hasSwitchAccount() {
		return false;
	}

	@Override
	public void switchAccount(Activity activity) {
	}


	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}



	@Override
	public boolean hasExitDialog() {
		return false;
	}

	/**
	 * Confirm reports 1 to the exit listener, and cancel reports -1.
	 */
	private void exitDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("确定要退出游戏吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
								int which) {
				exitDialogListener.onDialogResult(1, "退出成功");
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
								int which) {
				exitDialogListener.onDialogResult(-1, "取消退出");
			}
		});
		builder.show();
	}

	@Override
	public void showExitDialog(Activity activity) {

	}




	@Override
	public boolean hasLogout() {
		return true;
	}

	@Override
	public void logout(Activity activity) {
		// Logout success is reported as soon as signOut returns, without waiting for any result
		// from the SDK.
		SDKTxwyPassport.signOut(activity);
		logoutListener.onLogoutSuccess();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK gets the first chance at the result. The base class handles it only if the SDK
		// reports it as not consumed.
		if (!SDKTxwyPassport.handleActivityResult(mContext, requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	public static final String POOL_VIP_LEVEL_TO_TARGET_LEVEL = "af_vip_level_to_target_level";
	@Override
	public void trackEvent(Context context, String eventName, Map<String, Object> eventParams) {
		// The base implementation always runs first. The switch below only adds SDK events on top
		// of it.
		super.trackEvent(context, eventName, eventParams);
		PoolSdkLog.logError("trackEvent--type=" + eventName);
		// Maps pool event names to SDK event names. For example, "af_monthcard" becomes "monthly".
		// The "af_firstday_level" event and any name not listed send nothing to the SDK. Each cast
		// needs context to be an Activity.
		switch (eventName) {
			case "af_fisrt_purchase":
				SDKTxwyPassport.evtTrack((Activity) context, "firstbuy");
				break;

			case POOL_VIP_LEVEL_TO_TARGET_LEVEL:
				SDKTxwyPassport.evtTrack((Activity) context, "vip5");
				break;

			case "af_monthcard":
				SDKTxwyPassport.evtTrack((Activity) context, "monthly");
				break;
			case "af_greatvalue":
				SDKTxwyPassport.evtTrack((Activity) context, "recharge3290");

				break;

			case "af_firstday_level":
				break;

			case "af_join_guild":
				SDKTxwyPassport.evtTrack((Activity) context, "joinfederation");
				break;


			case "af_first_purchase_fund":
				SDKTxwyPassport.evtTrack((Activity) context, "fund");
				break;

		}



	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Uses the activity from onCreate, not a caller-supplied one, so onCreate must have run.
		SDKTxwyPassport.onRequestPermissionsResult(mContext, requestCode, permissions, grantResults);
	}



	@Override
	public void onConfigurationChanged(Configuration configuration) {

	}
}
