/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store.domain.virtualGoods;

import com.soomla.store.purchaseTypes.PurchaseType;

public abstract class VirtualGood {

    private final String itemId;
    private final PurchaseType purchaseType;

    protected VirtualGood(String name, String description, String itemId,
                          PurchaseType purchaseType) {
        // Name and description are dropped; Soomla keeps them for getName and getDescription.
        this.itemId = itemId;
        this.purchaseType = purchaseType;
    }

    public String getItemId() {
        return itemId;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }
}
