/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store.purchaseTypes;

import com.soomla.store.domain.MarketItem;

public class PurchaseWithMarket extends PurchaseType {

    private final MarketItem marketItem;

    public PurchaseWithMarket(MarketItem marketItem) {
        this.marketItem = marketItem;
    }

    public MarketItem getMarketItem() {
        return marketItem;
    }
}
