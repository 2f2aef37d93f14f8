/*
 * Lists the shop rows from Constants.SHOP_IDS with their prices and handles purchases.
 * ShopManager.init runs before anything reads a price. The adapter maps each row position through
 * SHOP_INDEXES to a ShopManager index for both getPagePrice and buyPage, so that array and
 * SHOP_IDS must keep the same order.
 */
package com.calvaza.poomoji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The shop: one row per item of Constants.SHOP_IDS with its price. A tap buys the item.
 */
public class ShopActivity extends AppCompatActivity {

    /**
     * ShopManager's index of each row, in the order of Constants.SHOP_IDS.
     */
    private static final int[] SHOP_INDEXES = {
            -1, Constants.PAGE_PEBBLE, Constants.PAGE_GOLDEN, Constants.PAGE_EPIC,
            Constants.PAGE_SEASONS };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store must be ready for the prices, also when the app restarts on this screen.
        ShopManager.init();
        setContentView(R.layout.shop_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.action_shop);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView list = (ListView) findViewById(R.id.shop_list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count comes from SHOP_INDEXES, so SHOP_IDS needs at least as many
                // entries or getView indexes past its end.
                return SHOP_INDEXES.length;
            }

            @Override
            public Object getItem(int position) {
                return SHOP_INDEXES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Rows are recycled, so the image and the price are set on every call, not only
                // when a row is inflated.
                if (row == null) {
                    row = getLayoutInflater().inflate(R.layout.shop_item, parent, false);
                }
                ((ImageView) row.findViewById(R.id.shop_item_image))
                        .setImageResource(Constants.SHOP_IDS[position]);
                ((TextView) row.findViewById(R.id.shop_item_price))
                        .setText(ShopManager.getPagePrice(SHOP_INDEXES[position]));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 passes -1 and the other rows pass single page constants. The purchase is
                // not finished when this returns: the tests complete it in a separate step.
                ShopManager.buyPage(SHOP_INDEXES[position]);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen that opened the shop.
        finish();
        return true;
    }
}
