// Stand-in for the pool server, a game's server that is not to be had (see the class comment).
package com.sybevio.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sybevio.app.sdk.framework.PoolSdkConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the pool server (a game's server, not to be had), on the host and port of the
 * settings' addresses. It accepts a login whose token and openId are not empty, and creates an
 * order, with a new query id, for a request with a userId and a productId; it refuses others with
 * a message. Answers are JSON: {"code":0,...} or {"code":1,"msg":"..."}.
 */
public class PoolServer {
	/** The orders created, by query id. */
	public static final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		URL login = new URL(PoolSdkConfig.getConfigByKey("pool_login_check_url"));
		URL order = new URL(PoolSdkConfig.getConfigByKey("pool_create_order_url"));
		server = HttpServer.create(new InetSocketAddress(login.getHost(), login.getPort()), 0);
		server.createContext(login.getPath(), exchange -> {
			Map<String, String> form = readForm(exchange);
			if (isEmpty(form.get("token")) || isEmpty(form.get("openId"))) {
				answer(exchange, "{\"code\":1,\"msg\":\"token and openId are required\"}");
			} else {
				answer(exchange, "{\"code\":0}");
			}
		});
		server.createContext(order.getPath(), exchange -> {
			Map<String, String> form = readForm(exchange);
			if (isEmpty(form.get("userId")) || isEmpty(form.get("productId"))) {
				answer(exchange, "{\"code\":1,\"msg\":\"userId and productId are required\"}");
				return;
			}
			String queryId;
			synchronized (orders) {
				queryId = "Q" + (orders.size() + 1);
				orders.put(queryId, form);
			}
			answer(exchange, "{\"code\":0,\"queryId\":\"" + queryId + "\"}");
		});
		server.start();
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		try (Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8")) {
			for (String pair : in.useDelimiter("\\A").hasNext() ? in.next().split("&") : new String[0]) {
				String[] field = pair.split("=", 2);
				form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("pool server stand-in at " + PoolSdkConfig.getConfigByKey("pool_login_check_url") + " and " + PoolSdkConfig.getConfigByKey("pool_create_order_url"));
	}
}
