/*
 * Supplies both the pager's fragments and the tab icons from one position index, so
 * SlidingTabLayout builds exactly as many tabs as there are pages. getItem offsets the position by
 * Constants.PAGE_BASIC before passing it to ContentFragment.
 */
package com.calvaza.poomoji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvaza.common.view.SlidingTabLayout;

/**
 * The six pages, position i holding page i + 1 (Constants.PAGE_BASIC to PAGE_SEASONS), and their
 * tab icons, which are the pages' header images.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter
        implements SlidingTabLayout.TabIconProvider {

    private static final int[] PAGE_ICONS = {
            R.drawable.img_basic,
            R.drawable.img_pregame,
            R.drawable.img_pebble,
            R.drawable.img_golden,
            R.drawable.img_epic,
            R.drawable.img_seasons
    };

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 asks for PAGE_BASIC, and position 5 for PAGE_BASIC + 5.
        return ContentFragment.newInstance(position + Constants.PAGE_BASIC);
    }

    @Override
    public int getCount() {
        // The icon array sets the page count, which keeps pages and tabs aligned.
        return PAGE_ICONS.length;
    }

    @Override
    public int getPageIconResId(int position) {
        return PAGE_ICONS[position];
    }
}
