/*
 * Wraps the Soomla store for a page-unlock shop: a nested asset class declares five one-time
 * market purchases, init registers them once per process, and static helpers turn page indexes
 * into store item ids. Pages 1 and 2 need no purchase, pages 3 to 6 each map to one item, and -1
 * stands for the unlock-all item. Unlock checks read inventory balances, while buying, product id
 * and price lookups resolve the item through getPageItemId, so that mapping and the one inside
 * isPageUnlocked must be kept in step. The inventory and catalog lookups assume init has already
 * registered these assets.
 */
package com.calvaza.poomoji;

import com.soomla.Soomla;
import com.soomla.SoomlaConfig;
import com.soomla.store.IStoreAssets;
import com.soomla.store.SoomlaStore;
import com.soomla.store.StoreInventory;
import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.MarketItem;
import com.soomla.store.domain.VirtualCategory;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrency;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrencyPack;
import com.soomla.store.domain.virtualGoods.LifetimeVG;
import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;
import com.soomla.store.purchaseTypes.PurchaseType;
import com.soomla.store.purchaseTypes.PurchaseWithMarket;

public class ShopManager {

    /**
     * Catalog handed to SoomlaStore: no currencies, packs or categories, only five lifetime goods,
     * each bought once through the market.
     */
    static class StoreItemsAssets implements IStoreAssets {
        /**
         * Inventory lookup ids; each must equal the item id string passed to the matching
         * LifetimeVG below, or balance checks will not find the purchase.
         */
        public final static String UNLOCK_ALL_ID = "unlock_all";
        public final static String PEBBLE_ID = "pebble_unlock";
        public final static String EPIC_ID = "epic_unlock";
        public final static String GOLDEN_ID = "golden_unlock";
        public final static String SEASONS_ID = "seasons_unlock";
        public static final VirtualGood UNLOCK_ALL = new LifetimeVG("Unlock all", "Unlock all pages",
                "unlock_all", new PurchaseWithMarket(
                new MarketItem("com.calvaza.poomoji.unlockall", 1.99)));

        public static final VirtualGood PEBBLE = new LifetimeVG("Pebble", "Unlock Pebble",
                "pebble_unlock", new PurchaseWithMarket(
                new MarketItem("com.calvaza.poomoji.pebble", 0.99)));

        public static final VirtualGood EPIC = new LifetimeVG("Epic", "Unlock Epic",
                "epic_unlock", new PurchaseWithMarket(
                new MarketItem("com.calvaza.poomoji.epic", 0.99)));

        public static final VirtualGood GOLDEN = new LifetimeVG("Golden", "Unlock Golden",
                "golden_unlock", new PurchaseWithMarket(
                new MarketItem("com.calvaza.poomoji.golden", 0.99)));

        public static final VirtualGood SEASONS = new LifetimeVG("Seasons", "Unlock Seasons",
                "seasons_unlock", new PurchaseWithMarket(
                new MarketItem("com.calvaza.poomoji.seasons", 0.99)));

        @Override
        public int getVersion() {
            return 5;
        }

        @Override
        public VirtualCurrency[] getCurrencies() {
            return new VirtualCurrency[]{};
        }

        @Override
        public VirtualGood[] getGoods() {
            return new VirtualGood[]{UNLOCK_ALL, PEBBLE, GOLDEN, EPIC, SEASONS};
        }

        @Override
        public VirtualCurrencyPack[] getCurrencyPacks() {
            return new VirtualCurrencyPack[]{};
        }

        @Override
        public VirtualCategory[] getCategories() {
            return new VirtualCategory[]{};
        }
    }

    private static final String SECRET_KEY = "YOUR_SOOMLA_SECRET";
    /**
     * Set only after every setup step has returned, so a repeat call skips setup and an exception
     * during setup leaves it false.
     */
    private static boolean initialized = false;

    public static void init() {
        if (!initialized) {
            SoomlaConfig.logDebug = true;
            final String PUBLIC_KEY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
            // Soomla core is set up before the store is given the catalog; the public key is
            // applied only when the billing service in use is the Google Play one.
            Soomla.initialize(SECRET_KEY);
            SoomlaStore.getInstance().initialize(new StoreItemsAssets());
            if (SoomlaStore.getInstance().getInAppBillingService() instanceof GooglePlayIabService) {
                GooglePlayIabService.getInstance().setPublicKey(PUBLIC_KEY);
            }
            initialized = true;
        }
    }

    public static boolean isAllPagesUnlocked() {
        // -1 stands for the "unlock all" purchase
        boolean unlockAllPayed = isPageUnlocked(-1);
        // Unlock-all short-circuits; otherwise pages 3, 4 and 5 must all be owned, e.g. owning
        // pebble and golden gives a count of 2 and returns false.
        if (unlockAllPayed) {
            return true;
        }
        int countUnlockedPages = 0;
        for (int i = 3;
             i <= 5; i++) {
            if (isPageUnlocked(i)) {
                countUnlockedPages++;
            }
        }
        return (countUnlockedPages == 3);
    }

    public static boolean isPageUnlocked(int index) {
        // Pages 1 and 2 are free
        if (index == 2
                || index == 1) {
            return true;
        }
        // Stays at its last value if a lookup throws, so a failed unlock-all read leaves 0 and the
        // page reports as locked.
        int balance = 0;
        String productId = null;
        try {
            // Page 6 ignores the unlock-all item and counts only its own purchase; every other
            // index checks unlock-all first.
            if (index != 6) {
                balance = StoreInventory.getVirtualItemBalance(StoreItemsAssets.UNLOCK_ALL_ID);
            }
            // Index -1 maps to no item here, so without an unlock-all balance it returns false, as
            // does any index outside 3 to 6.
            if (balance == 0) {
                if (index == 4) {
                    productId = StoreItemsAssets.GOLDEN_ID;
                } else if (index == 5) {
                    productId = StoreItemsAssets.EPIC_ID;
                } else if (index == 3) {
                    productId = StoreItemsAssets.PEBBLE_ID;
                } else if (index == 6) {
                    productId = StoreItemsAssets.SEASONS_ID;
                }
                if (productId != null) {
                    balance = StoreInventory.getVirtualItemBalance(productId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return balance > 0;
    }

    /**
     * Maps -1 to unlock-all and 3 to 6 to single pages; anything else, including free pages 1 and
     * 2, yields null.
     */
    public static String getPageItemId(int index) {
        String itemId = null;
        if (index == -1) {
            itemId = StoreItemsAssets.UNLOCK_ALL_ID;
        } else if (index == 3) {
            itemId = StoreItemsAssets.PEBBLE_ID;
        } else if (index == 4) {
            itemId = StoreItemsAssets.GOLDEN_ID;
        } else if (index == 5) {
            itemId = StoreItemsAssets.EPIC_ID;
        } else if (index == 6) {
            itemId = StoreItemsAssets.SEASONS_ID;
        }
        return itemId;
    }

    /**
     * Unmapped indexes do nothing, and both lookup failures are only logged, so the caller gets no
     * signal that the purchase did not start.
     */
    public static void buyPage(int index) {
        String itemId = getPageItemId(index);
        if (itemId != null) {
            try {
                StoreInventory.buy(itemId, null);
            } catch (InsufficientFundsException e) {
                e.printStackTrace();
            } catch (VirtualItemNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the product id from the registered catalog rather than the constants; returns null for
     * unmapped indexes, non-market purchase types or any lookup failure.
     */
    public static String getProductId(int index) {
        String productId = null;
        String itemId = getPageItemId(index);
        if (itemId != null) {
            try {
                LifetimeVG lifetimeVG = (LifetimeVG) StoreInfo.getVirtualItem(itemId);
                PurchaseType purchaseType = lifetimeVG.getPurchaseType();
                if (purchaseType instanceof PurchaseWithMarket) {
                    MarketItem marketItem = (
                            (PurchaseWithMarket) purchaseType).getMarketItem();
                    productId = marketItem.getProductId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productId;
    }

    /**
     * Prefers the store's localized price string; if missing or empty, falls back to the declared
     * price with a dollar sign, e.g. "$0.99" for pebble. Returns an empty string for unmapped
     * indexes or on failure.
     */
    public static String getPagePrice(int index) {
        String productPrice = "";
        String itemId = getPageItemId(index);
        if (itemId != null) {
            try {
                LifetimeVG lifetimeVG = (LifetimeVG) StoreInfo.getVirtualItem(itemId);
                PurchaseType purchaseType = lifetimeVG.getPurchaseType();
                if (purchaseType instanceof PurchaseWithMarket) {
                    MarketItem marketItem = (
                            (PurchaseWithMarket) purchaseType).getMarketItem();
                    productPrice = marketItem.getMarketPriceAndCurrency();
                    if (productPrice == null || productPrice.length() == 0) {
                        productPrice = "$" + marketItem.getPrice();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productPrice;
    }
}
