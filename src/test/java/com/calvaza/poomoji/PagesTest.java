/*
 * Robolectric tests of the content pages inside MainActivity. showPage starts the activity, jumps
 * the pager to a page and returns that fragment's view; share taps a grid item, presses the
 * dialog's share button and returns the intent that was started. Purchases stay pending until
 * StoreInventory.completePendingPurchaseForTest completes them, so a test can check the locked
 * state first and then the live change once the purchase lands.
 */
package com.calvaza.poomoji;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.soomla.store.StoreInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private MainActivity activity;

    /**
     * Starts MainActivity with the given intent and pages to the given page.
     */
    private View showPage(Intent intent, int page) {
        // A null intent starts the activity with no poomoji_target extra.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page - 1, false);
        // Idling lets the pager add the fragment and build its view. Page numbers start at 1 and
        // pager positions at 0, so page p sits at position p - 1.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + (page - 1)).getView();
    }

    private View showPage(int page) {
        return showPage(null, page);
    }

    /**
     * Taps the grid item and presses the share button of the dialog it opens.
     */
    private Intent share(View page, int position) {
        GridView grid = (GridView) page.findViewById(R.id.gridView);
        // Passes a null view, with both position and id set to the position.
        grid.performItemClick(null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a SharePoomojiDialog passes; on a locked page no dialog opens at all.
        assertTrue(dialog instanceof SharePoomojiDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Pressing the share button must close the dialog.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Uri imageUri(int id) {
        // Builds the URI form that SharePoomojiDialog uses for a resource id in this package.
        return Uri.parse("android.resource://com.calvaza.poomoji/" + id);
    }

    @Test
    public void basicPageSharesTheTappedItemsImageToTheTargetOrThroughAChooser() {
        View page = showPage(Constants.PAGE_BASIC);
        // The basic page holds 28 items.
        assertEquals(28, ((GridView) page.findViewById(R.id.gridView)).getAdapter().getCount());
        ImageView header = (ImageView) page.findViewById(R.id.emoticon_image_header);
        assertEquals(R.drawable.img_basic, shadowOf(header.getDrawable()).getCreatedFromResId());

        // Position 5 is the sixth item, whose share image is basic_006_share; with no
        // poomoji_target the send intent comes wrapped in a chooser.
        Intent chooser = share(page, 5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(imageUri(R.drawable.basic_006_share), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent fromOverlay = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("poomoji_target", "com.whatsapp");
        // When the activity is started with a poomoji_target, the send intent goes straight to
        // that package without a chooser.
        send = share(showPage(fromOverlay, Constants.PAGE_BASIC), 0);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(imageUri(R.drawable.basic_001_share), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pebblePageStaysLockedUnpaidAndUnlocksLiveWhenThePurchaseCompletes() {
        View page = showPage(Constants.PAGE_PEBBLE);
        GridView grid = (GridView) page.findViewById(R.id.gridView);
        View promo = page.findViewById(R.id.unlock_promo);
        Button buy = (Button) page.findViewById(R.id.btn_buy_page);
        // While locked, the grid is dimmed to half alpha, the promo shows and a tap opens no
        // dialog.
        assertEquals(0.5f, grid.getAlpha(), 0f);
        assertEquals(View.VISIBLE, promo.getVisibility());
        assertEquals("$0.99", buy.getText().toString());
        grid.performItemClick(null, 0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Pressing buy only starts the purchase; the page stays locked until it completes.
        buy.performClick();
        assertFalse(ShopManager.isPageUnlocked(Constants.PAGE_PEBBLE));
        assertEquals(View.VISIBLE, promo.getVisibility());

        // Completing returns the id of the purchased item, and the open page updates without being
        // rebuilt.
        assertEquals("pebble_unlock", StoreInventory.completePendingPurchaseForTest());
        assertEquals(View.GONE, promo.getVisibility());
        assertEquals(1f, grid.getAlpha(), 0f);
        // share asserts that a dialog opens, which shows the grid now responds to taps.
        share(page, 0);
    }

    @Test
    public void unlockAllUnlocksEveryPageButSeasonsWhichSellsItself() {
        View pebble = showPage(Constants.PAGE_PEBBLE);
        Button unlockAll = (Button) pebble.findViewById(R.id.btn_unlock_all);
        assertEquals("$1.99", unlockAll.getText().toString());
        // Unlock-all unlocks pebble through epic, but not seasons.
        unlockAll.performClick();
        assertEquals("unlock_all", StoreInventory.completePendingPurchaseForTest());
        assertEquals(View.GONE, pebble.findViewById(R.id.unlock_promo).getVisibility());
        for (int page = Constants.PAGE_PEBBLE; page <= Constants.PAGE_EPIC; page++) {
            assertTrue(ShopManager.isPageUnlocked(page));
        }

        // Seasons keeps its promo, and its unlock-all button sells seasons alone at $0.99.
        View seasons = showPage(Constants.PAGE_SEASONS);
        View seasonsPromo = seasons.findViewById(R.id.unlock_promo);
        assertEquals(View.VISIBLE, seasonsPromo.getVisibility());
        Button seasonsButton = (Button) seasons.findViewById(R.id.btn_unlock_all);
        assertEquals("$0.99", seasonsButton.getText().toString());
        seasonsButton.performClick();
        assertEquals("seasons_unlock", StoreInventory.completePendingPurchaseForTest());
        assertEquals(View.GONE, seasonsPromo.getVisibility());
    }

    @Test
    public void epicHidesUnlockAllOnceTwoOtherPagesAreBought() {
        // Epic shows unlock-all while nothing has been bought.
        assertEquals(View.VISIBLE,
                showPage(Constants.PAGE_EPIC).findViewById(R.id.unlock_all).getVisibility());
        ShopManager.buyPage(Constants.PAGE_PEBBLE);
        StoreInventory.completePendingPurchaseForTest();
        ShopManager.buyPage(Constants.PAGE_GOLDEN);
        StoreInventory.completePendingPurchaseForTest();

        // With pebble and golden bought, epic is still locked, but unlock-all is hidden.
        View epic = showPage(Constants.PAGE_EPIC);
        assertEquals(View.VISIBLE, epic.findViewById(R.id.unlock_promo).getVisibility());
        assertEquals(View.GONE, epic.findViewById(R.id.unlock_all).getVisibility());
    }
}
