/*
 * Carries the form posts of PoolLoginChecker and PoolPayCreateOrder to the pool server and turns
 * each JSON answer into one accept or refuse callback. Every call starts its own thread for the
 * network work and posts the outcome to the main looper, so listeners always run on the main
 * thread.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class PoolSdkHelper {
	public static boolean hasInit = false;

	/** The pool server's answer: code 0 with its data, or another code with msg. */
	interface PoolServerListener {
		void onAccepted(JSONObject answer);

		void onRefused(String msg);
	}

	/**
	 * Posts the fields as a form to the pool server off the main thread, and answers on the main
	 * thread. A server that cannot be reached counts as a refusal.
	 */
	static void postToServer(final String url, final Map<String, String> fields, final PoolServerListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer;
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> field : fields.entrySet()) {
						// Only values are URL-encoded, and a null value becomes empty: token "a b"
						// and openId "42" give token=a+b&openId=42.
						form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=')
								.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(form.toString().getBytes("UTF-8"));
					}
					try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
						// The \A delimiter makes next() return the whole body. An empty body or
						// text that is not JSON throws, and the catch turns that into the "pool
						// server unreachable" refusal.
						answer = new JSONObject(in.useDelimiter("\\A").next());
					}
				} catch (Exception e) {
					PoolSdkLog.logError("pool server " + url + " failed: " + e);
					answer = null;
				}
				// A final copy is needed because answer is assigned in two places and the Runnable
				// can capture only effectively final locals.
				final JSONObject result = answer;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							listener.onRefused("pool server unreachable");
						} else if (result.optInt("code", -1) == 0) {
							listener.onAccepted(result);
						} else {
							listener.onRefused(result.optString("msg"));
						}
					}
				});
			}
		}).start();
	}
}
