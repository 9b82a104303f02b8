/*
 * Immutable result of order creation, holding the query id the pool server answered.
 */
package com.sybevio.app.sdk.framework;

/**
 * An order that the pool server created, named by its query id.
 */
public class PoolPayOrderInfo {
	private final String queryId;

	public PoolPayOrderInfo(String queryId) {
		this.queryId = queryId;
	}

	public String getQueryId() {
		return queryId;
	}
}
