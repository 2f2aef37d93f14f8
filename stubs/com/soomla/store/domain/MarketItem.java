/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store.domain;

/**
 * A product in the market, with the price the app declares for it.
 */
public class MarketItem {

    private final String productId;
    private final double price;

    public MarketItem(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The price the market reports; no market is reached here, so there is none.
     */
    public String getMarketPriceAndCurrency() {
        return null;
    }
}
