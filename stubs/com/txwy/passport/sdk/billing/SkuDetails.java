package com.txwy.passport.sdk.billing;

/**
 * Stand-in for the publisher's passport SDK (not to be had): a store product's details.
 */
public class SkuDetails {
	private final String sku;
	private final String title;
	private final String price;
	private final String displayPrice;
	private final long priceAmountMicros;
	private final String priceCurrencyCode;

	public SkuDetails(String sku, String title, String price, String displayPrice, long priceAmountMicros, String priceCurrencyCode) {
		this.sku = sku;
		this.title = title;
		this.price = price;
		this.displayPrice = displayPrice;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
	}

	public String getSku() {
		return sku;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getDisplayPrice() {
		return displayPrice;
	}

	public long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	@Override
	public String toString() {
		return "SkuDetails{sku=" + sku + ", title=" + title + ", displayPrice=" + displayPrice + "}";
	}
}
