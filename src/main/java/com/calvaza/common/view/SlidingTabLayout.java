/*
 * Keeps a row of tab views in step with a ViewPager. setCustomTabView and setTabIconProvider must
 * be called before setViewPager, which inflates one tab per adapter page, wires each tab's click
 * to the pager and registers a page listener. Every scroll or selection goes through
 * onTabScrolled, which marks the selected child, stores the position and fraction in TabStrip and
 * scrolls this view. TabStrip.onDraw then reads those two fields to place the line, and the colour
 * setters write straight into TabStrip and redraw it.
 */
package com.calvaza.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of tabs over a ViewPager, one tab per page. Each tab is inflated from a
 * custom layout and shows its page's icon. A line marks the selected tab and follows the paging;
 * dividers separate the tabs. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the icon drawable of each page position.
     */
    public interface TabIconProvider {
        /**
         * Called once per page while the tabs are built; the result is passed to
         * ImageView.setImageResource.
         */
        int getPageIconResId(int position);
    }

    /**
     * Sole child of this scroll view; it holds the tab views and the selection state that its
     * onDraw reads.
     */
    private final TabStrip mTabStrip;
    /**
     * Both ids come from setCustomTabView and are used on every inflate in setViewPager, so
     * setCustomTabView must be called first.
     */
    private int mTabViewLayoutId;
    private int mTabViewIconViewId;
    private TabIconProvider mTabIconProvider;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when its tabs are narrower, so the weights set
        // in setViewPager can share the spare space.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int iconViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewIconViewId = iconViewId;
    }

    /**
     * A colour is picked by selected position modulo the array length, so a single colour serves
     * every tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.mIndicatorColors = colors;
        mTabStrip.invalidate();
    }

    /**
     * Divider colours cycle the same way, by divider index modulo the array length.
     */
    public void setDividerColors(int... colors) {
        mTabStrip.mDividerColors = colors;
        mTabStrip.invalidate();
    }

    public void setTabIconProvider(TabIconProvider tabIconProvider) {
        mTabIconProvider = tabIconProvider;
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Drops the tabs of any earlier pager before rebuilding.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        // Both callbacks go through onTabScrolled; onPageSelected passes offset 0 so the line
        // snaps to the chosen page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int pixels) {
                onTabScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onTabScrolled(position, 0f);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Inflating against mTabStrip without attaching gives the view
            // LinearLayout.LayoutParams, which the weight cast below relies on.
            View tabView = inflater.inflate(mTabViewLayoutId, mTabStrip, false);
            ImageView icon = (ImageView) tabView.findViewById(mTabViewIconViewId);
            // Without a provider the icon keeps whatever the layout set.
            if (mTabIconProvider != null) {
                icon.setImageResource(mTabIconProvider.getPageIconResId(i));
            }
            // Final copy so that each click listener keeps its own index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // The tabs share the width left over when they are narrower than the screen.
            ((LinearLayout.LayoutParams) tabView.getLayoutParams()).weight = 1f;
            mTabStrip.addView(tabView);
        }
        // Syncs selection and scroll to the pager's current item once the tabs exist; before this
        // point onTabScrolled finds no child and returns.
        onTabScrolled(viewPager.getCurrentItem(), 0f);
    }

    /**
     * Moves the indicator and scrolls the strip so that the selected tab stays in view, centred
     * where the strip is wider than the screen.
     */
    private void onTabScrolled(int position, float positionOffset) {
        // Null when no tab exists at that position, for example before setViewPager has built the
        // tabs.
        View selectedTab = mTabStrip.getChildAt(position);
        if (selectedTab == null) {
            return;
        }
        // Only the tab at position is marked selected; all others are cleared.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        mTabStrip.mSelectedPosition = position;
        mTabStrip.mSelectionOffset = positionOffset;
        mTabStrip.invalidate();
        // Centre of the selected tab, shifted by the paging fraction of its own width: left 200,
        // width 100 and offset 0.5 give 200 + 50 + 50 = 300, and with this view 400 wide that is
        // scrollTo(100). HorizontalScrollView clamps values outside its scroll range, so tabs at
        // the edges are not centred.
        int tabCentre = selectedTab.getLeft() + selectedTab.getWidth() / 2
                + (int) (positionOffset * selectedTab.getWidth());
        scrollTo(tabCentre - getWidth() / 2, 0);
    }

    /**
     * Holds the tabs and draws the dividers and the selection line.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private final int mIndicatorThickness;
        private final int mDividerThickness;
        private int[] mIndicatorColors = {0xFFFFFFFF};
        private int[] mDividerColors = {0x40000000};
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing on so the dividers and the
            // indicator appear.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // 3 dp rounded to the nearest pixel: density 2.0 gives 6.5, truncated to 6.
            mIndicatorThickness = (int) (3 * density + 0.5f);
            // Truncated density, but never below 1 px: densities 0.75 and 1.5 give 1, and 3.0
            // gives 3.
            mDividerThickness = Math.max(1, (int) density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            // Starts at 1, so a divider sits at the left edge of every tab but the first and
            // covers the middle half of the height: a strip 48 px tall gets dividers from 12 to
            // 36.
            for (int i = 1; i < getChildCount(); i++) {
                int left = getChildAt(i).getLeft();
                mPaint.setColor(mDividerColors[(i - 1) % mDividerColors.length]);
                canvas.drawRect(left, height / 4, left + mDividerThickness, height * 3 / 4, mPaint);
            }

            // Null before any tab exists or when the stored position is out of range; no line is
            // drawn then.
            View selected = getChildAt(mSelectedPosition);
            if (selected != null) {
                int left = selected.getLeft();
                int right = selected.getRight();
                View next = getChildAt(mSelectedPosition + 1);
                // Slides both edges toward the next tab by the paging fraction: tab 0..100, next
                // tab 100..250 and offset 0.5 give 50..175. On the last tab next is null, so the
                // line stays where it is.
                if (mSelectionOffset > 0f && next != null) {
                    left += (int) (mSelectionOffset * (next.getLeft() - left));
                    right += (int) (mSelectionOffset * (next.getRight() - right));
                }
                mPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
                canvas.drawRect(left, height - mIndicatorThickness, right, height, mPaint);
            }
        }
    }
}
