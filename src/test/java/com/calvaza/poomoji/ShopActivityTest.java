/*
 * Robolectric test of the shop list. It checks that there are five rows and that each shows its
 * price in order, then taps each row and asks the store stub to complete the pending purchase,
 * whose returned id must be the item that row buys, and last checks that Up finishes the screen.
 */
package com.calvaza.poomoji;

import android.widget.ListView;
import android.widget.TextView;

import com.soomla.store.StoreInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void listsFiveItemsWithPricesAndATapBuysThatItem() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ListView list = (ListView) shop.findViewById(R.id.shop_list);
        // Expected prices, one per row in list order; the count check below fails first if rows
        // are added or removed.
        String[] prices = {"$1.99", "$0.99", "$0.99", "$0.99", "$0.99"};
        assertEquals(prices.length, list.getAdapter().getCount());
        for (int i = 0; i < prices.length; i++) {
            TextView price = (TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.shop_item_price);
            assertEquals(prices[i], price.getText().toString());
        }

        String[] itemIds = {"unlock_all", "pebble_unlock", "golden_unlock", "epic_unlock",
                "seasons_unlock"};
        for (int i = 0; i < itemIds.length; i++) {
            // A null view is enough here; completePendingPurchaseForTest returns the id that buy()
            // recorded and clears it, so each pass of the loop starts with nothing pending.
            list.performItemClick(null, i, i);
            assertEquals(itemIds[i], StoreInventory.completePendingPurchaseForTest());
        }

        shadowOf(shop).clickMenuItem(android.R.id.home);
        assertTrue(shop.isFinishing());
    }
}
