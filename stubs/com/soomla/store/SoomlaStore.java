/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store;

import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.data.StoreInfo;

public class SoomlaStore {

    private static final SoomlaStore INSTANCE = new SoomlaStore();

    public static SoomlaStore getInstance() {
        return INSTANCE;
    }

    public boolean initialize(IStoreAssets storeAssets) {
        StoreInfo.setStoreAssets(storeAssets);
        // Always true, even called twice; Soomla returns false once initialized.
        return true;
    }

    public GooglePlayIabService getInAppBillingService() {
        return GooglePlayIabService.getInstance();
    }
}
