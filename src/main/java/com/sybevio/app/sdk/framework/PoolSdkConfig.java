/*
 * Loads poolsdk.properties from the classpath root on the first lookup and answers every lookup
 * from that one Properties object. The method is synchronized, so concurrent first calls load the
 * file only once.
 */
package com.sybevio.app.sdk.framework;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The settings of poolsdk.properties, shipped with the app, read once on first use.
 */
public class PoolSdkConfig {
	private static Properties config;

	public static synchronized String getConfigByKey(String key) {
		if (config == null) {
			config = new Properties();
			try (Reader reader = new InputStreamReader(PoolSdkConfig.class.getResourceAsStream("/poolsdk.properties"), "UTF-8")) {
				config.load(reader);
			} catch (IOException e) {
				// A failed read still leaves config non-null, so loading is not retried and every
				// key answers null.
				PoolSdkLog.logError("poolsdk.properties unreadable: " + e);
			}
		}
		return config.getProperty(key);
	}
}
