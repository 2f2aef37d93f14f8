/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.exceptions.VirtualItemNotFoundException;

/**
 * Looks items up in the assets the store was initialized with.
 */
public class StoreInfo {

    private static IStoreAssets storeAssets;

    public static void setStoreAssets(IStoreAssets assets) {
        storeAssets = assets;
    }

    public static VirtualGood getVirtualItem(String itemId) throws VirtualItemNotFoundException {
        if (storeAssets != null) {
            // Only goods are searched, unlike Soomla, which also finds currencies and currency
            // packs by id.
            for (VirtualGood good : storeAssets.getGoods()) {
                if (good.getItemId().equals(itemId)) {
                    return good;
                }
            }
        }
        throw new VirtualItemNotFoundException(itemId);
    }
}
