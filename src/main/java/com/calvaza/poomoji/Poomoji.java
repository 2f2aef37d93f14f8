/*
 * Holds one emoji image together with its page and its position on that page, and maps a page and
 * position to resource ids through the per-page arrays in Constants.
 */
package com.calvaza.poomoji;

import android.graphics.drawable.Drawable;

public class Poomoji {

    private Drawable drawable;
    private int page;
    private int position;

    public Poomoji(Drawable drawable, int page, int position) {
        this.drawable = drawable;
        this.page = page;
        this.position = position;
    }

    /**
     * Packs page and position into one number; for example, page 2 and position 15 give 2015.
     * Codes stay distinct only while positions are below 1000.
     */
    public int getCode() {
        return page * 1000 + position;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getShareImageId() {
        return getShareImageId(page, position);
    }

    /**
     * Any page other than the first five checked falls through to the seasons array. A position
     * past an array's end throws ArrayIndexOutOfBoundsException.
     */
    public static int getImageId(int page, int position) {
        return page == Constants.PAGE_BASIC ? Constants.BASIC_IDS[position] :
               page == Constants.PAGE_PREGAME ? Constants.PREGAME_IDS[position] :
               page == Constants.PAGE_PEBBLE ? Constants.PEBBLE_IDS[position] :
               page == Constants.PAGE_GOLDEN ? Constants.GOLDEN_IDS[position] :
               page == Constants.PAGE_EPIC ? Constants.EPIC_IDS[position] :
               Constants.SEASONS_IDS[position];
    }

    /**
     * Unlike getImageId, a page that matches none of the constants returns 0 instead of reading
     * the seasons array.
     */
    public static int getShareImageId(int page, int position) {
        int imageId = 0;
        if (page == Constants.PAGE_BASIC) {
            imageId = Constants.BASIC_SHARE_IDS[position];
        } else if (page == Constants.PAGE_PREGAME) {
            imageId = Constants.PREGAME_SHARE_IDS[position];
        } else if (page == Constants.PAGE_PEBBLE) {
            imageId = Constants.PEBBLE_SHARE_IDS[position];
        } else if (page == Constants.PAGE_GOLDEN) {
            imageId = Constants.GOLDEN_SHARE_IDS[position];
        } else if (page == Constants.PAGE_EPIC) {
            imageId = Constants.EPIC_SHARE_IDS[position];
        } else if (page == Constants.PAGE_SEASONS) {
            imageId = Constants.SEASONS_SHARE_IDS[position];
        }
        return imageId;
    }

}
