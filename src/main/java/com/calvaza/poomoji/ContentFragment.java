/*
 * Shows one page of images in a grid and switches it between locked and unlocked states using
 * ShopManager. newInstance stores the page number in the arguments; onViewCreated reads it, builds
 * the grid from Constants through getData, sets header art, then calls updateLayout. updateLayout
 * either lets a tap open a share dialog, or dims the grid, shows purchase buttons with prices and
 * subscribes to the event bus. While subscribed, a matching purchase event reruns updateLayout,
 * which unsubscribes once the page reads as unlocked; onDestroyView also unsubscribes.
 */
package com.calvaza.poomoji;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soomla.BusProvider;
import com.soomla.store.events.ItemPurchasedEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Depends on arguments set by newInstance: without them onViewCreated leaves the adapter null and
 * calls nothing further, so the fragment never subscribes to purchase events.
 */
public class ContentFragment extends Fragment {

    /**
     * Bundle key for the page number; getInt returns 0 when the key is absent, which getData
     * treats as the seasons fallback.
     */
    private static final String KEY_INDEXPAGE = "index_page";
    private GridViewAdapter mGridAdapter;
    private int mPage;
    /**
     * True while subscribed to the bus; every register and unregister call checks it first, so the
     * fragment is never registered twice or unregistered while absent.
     */
    private boolean mRegistered = false;

    /**
     * Use this instead of the constructor so the page number travels in the arguments bundle,
     * which the framework restores when it recreates the fragment.
     */
    public static ContentFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(KEY_INDEXPAGE, index);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emojis_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retrieving the currently selected item number
        Bundle args = getArguments();
        if (args != null) {
            int currentPageIndex = args.getInt(KEY_INDEXPAGE);
            // mPage must be set before getData runs, because getData tags each Poomoji with mPage
            // rather than with its page parameter.
            mPage = currentPageIndex;
            final GridView gridView = (GridView) view.findViewById(R.id.gridView);
            mGridAdapter = new GridViewAdapter(this, savedInstanceState, getData(currentPageIndex));
            gridView.setAdapter(mGridAdapter);
            ImageView headerImage = (ImageView) view.findViewById(R.id.emoticon_image_header);
            // For a page number outside 1 to 6 no branch matches and the header keeps its layout
            // image.
            if (currentPageIndex == Constants.PAGE_BASIC) {
                headerImage.setImageResource(R.drawable.img_basic);
            }
            else if (currentPageIndex == Constants.PAGE_PREGAME) {
                headerImage.setImageResource(R.drawable.img_pregame);
            }
            else if (currentPageIndex == Constants.PAGE_PEBBLE) {
                headerImage.setImageResource(R.drawable.img_pebble);
            }
            else if (currentPageIndex == Constants.PAGE_GOLDEN) {
                headerImage.setImageResource(R.drawable.img_golden);
            }
            else if (currentPageIndex == Constants.PAGE_EPIC) {
                headerImage.setImageResource(R.drawable.img_epic);
            }
            else if (currentPageIndex == Constants.PAGE_SEASONS) {
                headerImage.setImageResource(R.drawable.img_seasons);
                View backview = view.findViewById(R.id.emoticon_header);
                backview.setBackgroundColor(getResources().getColor(R.color.seasons_header));
            }
            // Runs last because it calls setUnlocked on the adapter created above and looks views
            // up through getView().
            updateLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Still registered only if the page was locked at the last updateLayout.
        if (mRegistered) {
            BusProvider.getInstance().unregister(this);
            mRegistered = false;
        }
    }

    /**
     * Applies lock state to the adapter and views. It runs at view creation and again after each
     * matching purchase, so it must tolerate repeats: click listeners are replaced rather than
     * added, and mRegistered keeps bus registration single.
     */
    private void updateLayout() {
        View view = getView();
        boolean unlocked = ShopManager.isPageUnlocked(mPage);
        Log.d("buy", "page " + mPage + " unlocked " + unlocked);
        mGridAdapter.setUnlocked(unlocked);
        RelativeLayout unlock_promo = (RelativeLayout) view.findViewById(R.id.unlock_promo);
        RelativeLayout unlockAll = (RelativeLayout) view.findViewById(R.id.unlock_all);
        ImageView promo_image = (ImageView) view.findViewById(R.id.promo_unlock_page);
        ImageView promo_background_image = (ImageView) view.findViewById(R.id.promo_background_image);
        final GridView gridView = (GridView) view.findViewById(R.id.gridView);
        if (unlocked) {
            // Once unlocked there is nothing left to wait for, so the subscription ends.
            if (mRegistered) BusProvider.getInstance().unregister(this);
            mRegistered = false;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final Poomoji item = (Poomoji) mGridAdapter.getItem(position);
                    new SharePoomojiDialog(getActivity(), item).show();

                    final Handler handler = new Handler();
                    // The Handler is created on the click thread, so the selection is cleared on
                    // that looper 100 ms after the tap.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gridView.clearChoices();
                        }
                    }, 100L);

                }
            });
            unlock_promo.setVisibility(View.GONE);
            unlockAll.setVisibility(View.GONE);
            gridView.setAlpha(1);
        } else {
            // Registers once however many times updateLayout runs while locked; the bus then
            // delivers purchases to onVirtualItemPurchased.
            if (!mRegistered){
                BusProvider.getInstance().register(this);
                mRegistered = true;
            }
            // Drops any share listener, so taps on a locked grid do nothing.
            gridView.setOnItemClickListener(null);


            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/hobostd.otf");
            Button unlockall = (Button) view.findViewById(R.id.btn_unlock_all);
            unlockall.setTypeface(font);
            // -1 is the page value this fragment uses for the unlock-all item; a null or empty
            // price leaves the button's layout text.
            String price = ShopManager.getPagePrice(-1);
            if (price != null && price.length() > 0) {
                unlockall.setText(price);
            }
            unlockall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seasons is excluded from the -1 item: here the unlock-all button buys the
                    // seasons page itself, matching the price set for it below.
                    if (mPage != Constants.PAGE_SEASONS)
                        ShopManager.buyPage(-1);
                    else
                        ShopManager.buyPage(mPage);
                }
            });

            Button buypage = (Button) view.findViewById(R.id.btn_buy_page);
            buypage.setTypeface(font);
            price = ShopManager.getPagePrice(mPage);
            if (price != null && price.length() > 0) {
                buypage.setText(price);
            }
            buypage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopManager.buyPage(mPage);
                }
            });

            unlock_promo.setVisibility(View.VISIBLE);

            // Page 1 has no branch, so if it were locked the promo images would keep their layout
            // defaults.
            if (mPage == Constants.PAGE_PREGAME) {
                promo_background_image.setImageResource(R.drawable.locked_pregame_background);
                promo_image.setImageResource(R.drawable.unlock_pregame);
            }
            else if (mPage == Constants.PAGE_PEBBLE) {
                promo_background_image.setImageResource(R.drawable.locked_pebble_background);
                promo_image.setImageResource(R.drawable.unlock_pebble);
            }
            else if (mPage == Constants.PAGE_GOLDEN) {
                promo_background_image.setImageResource(R.drawable.locked_golden_background);
                promo_image.setImageResource(R.drawable.unlock_golden);
            }
            else if (mPage == Constants.PAGE_EPIC) {
                promo_background_image.setImageResource(R.drawable.locked_epic_background);
                promo_image.setImageResource(R.drawable.unlock_epic);
            }
            else if (mPage == Constants.PAGE_SEASONS) {
                promo_background_image.setImageResource(R.drawable.locked_seasons_background);
                promo_image.setImageResource(R.drawable.unlock_seasons);
                ImageView unlockAllImage = (ImageView) view.findViewById(R.id.promo_image_unlockall);
                unlockAllImage.setImageResource(R.drawable.unlock_seasons_change);

                ImageView unlockBackgroundImage =
                        (ImageView) view.findViewById(R.id.unlock_background_image);
                unlockBackgroundImage.setImageResource(R.drawable.img_unlock_seasons);

                // Replaces the -1 price set earlier, so both buttons on the seasons page show this
                // page's price.
                price = ShopManager.getPagePrice(mPage);
                if (price != null && price.length() > 0) {
                    unlockall.setText(price);
                }

            }

            // Half opacity marks the locked state; the unlocked branch restores 1.
            gridView.setAlpha(0.5f);

            if (mPage == Constants.PAGE_SEASONS) {
                if (ShopManager.isPageUnlocked(Constants.PAGE_SEASONS)) {
                    unlockAll.setVisibility(View.GONE);
                }
            }
            else
            {
                // Counts bought pages among 3, 4 and 5: with pages 3 and 5 bought the count is 2
                // and the panel is hidden; with only page 4 it is 1 and the panel shows.
                int unlockedPages = 0;
                for(int i=Constants.PAGE_PEBBLE; i<=Constants.PAGE_EPIC; i++)
                {
                    if (ShopManager.isPageUnlocked(i))
                    {
                        unlockedPages ++;
                    }
                }
                unlockAll.setVisibility(unlockedPages < 2? View.VISIBLE: View.GONE);
            }
        }
    }

    // get the arrays of images for the current emojis page
    private ArrayList<Poomoji> getData(int page) {
        // A fresh list per call, one Poomoji per resource id in the chosen array.
        ArrayList<Poomoji> imageItems = new ArrayList<Poomoji>();

        int[] ids;
        // Any page other than 1 to 5 falls through to the seasons images.
        if (page == Constants.PAGE_BASIC)
            ids = Constants.BASIC_IDS;
        else if (page == Constants.PAGE_PREGAME)
            ids = Constants.PREGAME_IDS;
        else if (page == Constants.PAGE_PEBBLE)
            ids = Constants.PEBBLE_IDS;
        else if (page == Constants.PAGE_GOLDEN)
            ids = Constants.GOLDEN_IDS;
        else if (page == Constants.PAGE_EPIC)
            ids = Constants.EPIC_IDS;
        else
            ids = Constants.SEASONS_IDS;

        for (int i = 0; i < ids.length; i++) {
            // Loads all 28 drawables up front on the calling thread.
            Drawable drawable = getResources().getDrawable(ids[i]);
            // Position i is the index into the chosen array, so Poomoji positions run 0 to 27.
            imageItems.add(new Poomoji(drawable, mPage, i));
        }
        return imageItems;
    }

    /**
     * Called by the bus for each ItemPurchasedEvent while registered, which is only while the page
     * was locked at the last updateLayout.
     */
    @Subscribe
    public void onVirtualItemPurchased(ItemPurchasedEvent itemPurchasedEvent) {
        String itemid = itemPurchasedEvent.getItemId();
        // Only a purchase of the -1 item or of this page's own item triggers a relayout; purchases
        // of other pages are ignored here.
        String unlockId = ShopManager.getPageItemId(-1);
        String pageId = ShopManager.getPageItemId(mPage);
        // equals is called on the event's id, so a null id from the event throws; a null from
        // getPageItemId just fails to match.
        if (itemid.equals(unlockId) || itemid.equals(pageId)) {
            updateLayout();
        }
    }

}
