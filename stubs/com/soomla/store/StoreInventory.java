/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.soomla.BusProvider;
import com.soomla.SoomlaApp;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.events.ItemPurchasedEvent;
import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;

/**
 * Balances of the items, kept on the device; 0 until an item is bought.
 */
public class StoreInventory {

    private static String pendingItemId;

    private static SharedPreferences balances() {
        return SoomlaApp.getAppContext().getSharedPreferences("soomla_balances",
                Context.MODE_PRIVATE);
    }

    public static int getVirtualItemBalance(String itemId) throws VirtualItemNotFoundException {
        StoreInfo.getVirtualItem(itemId);
        return balances().getInt(itemId, 0);
    }

    /**
     * Asks the market to sell the item. No market answers here, so the purchase stays pending and
     * is never completed: the balance does not change.
     */
    public static void buy(String itemId, String payload)
            throws InsufficientFundsException, VirtualItemNotFoundException {
        StoreInfo.getVirtualItem(itemId);
        // The payload is dropped, unlike Soomla, which carries it through the purchase and hands
        // it back in its events.
        pendingItemId = itemId;
    }

    /**
     * For tests only: the market completes the pending purchase, as if the user had paid. Returns
     * the bought item's id, or null when no purchase was pending.
     */
    public static String completePendingPurchaseForTest() {
        String itemId = pendingItemId;
        pendingItemId = null;
        if (itemId != null) {
            balances().edit().putInt(itemId, balances().getInt(itemId, 0) + 1).commit();
            BusProvider.getInstance().post(new ItemPurchasedEvent(itemId));
        }
        return itemId;
    }
}
