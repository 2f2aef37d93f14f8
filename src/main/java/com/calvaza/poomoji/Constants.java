/*
 * Shared lookup tables with no behavior: page numbers 1 to 6, a 28-entry image list per page, a
 * parallel share-image list per page, shop images, four-number free and paid sets for pages 2 to
 * 5, and two lists of Android package names. ContentFragment turns a page number into one of the
 * image lists by comparing it with the PAGE_ constants, and wraps each entry together with its
 * zero-based position. Correctness rests on the page numbers staying distinct and on each image
 * list and its share list staying aligned position by position.
 */
package com.calvaza.poomoji;

/**
 * Fields of an interface are implicitly public, static and final, so any class can read them by
 * name or by implementing the interface, and the explicit modifiers change nothing. For the
 * arrays, final fixes only the reference: the elements can still be assigned, and every reader
 * shares the one instance, so a write would alter that list for all later readers.
 */
public interface Constants {
    /**
     * Page numbers run from 1 to 6.
     */
    static final int PAGE_BASIC = 1;
    /**
     * ContentFragment picks images, header art, promo art and lock state by equality with these
     * numbers, so each must stay distinct. The same number is what ContentFragment passes to the
     * ShopManager calls for unlock state, price, purchase and item id.
     */
    static final int PAGE_PREGAME = 2;
    /**
     * Pages 3 to 5 form the range ContentFragment counts when deciding whether to show its
     * unlock-all panel, so putting another page number between PAGE_PEBBLE and PAGE_EPIC, or
     * swapping their order, changes that count.
     */
    static final int PAGE_PEBBLE = 3;
    /**
     * Golden is 4 and epic 5 even though EPIC_IDS is declared before GOLDEN_IDS below;
     * ContentFragment pairs numbers and lists by constant name, so declaration order has no
     * effect.
     */
    static final int PAGE_GOLDEN = 4;
    static final int PAGE_EPIC = 5;
    /**
     * Seasons is also the fallback: ContentFragment.getData returns SEASONS_IDS for any number
     * matching none of 1 to 5, for example 0 or 7, and on this page the unlock-all button buys the
     * page itself instead of the -1 item.
     */
    static final int PAGE_SEASONS = 6;

    /**
     * Images for page 1, 28 entries numbered 001 to 028. ContentFragment creates one Poomoji per
     * entry with its array position, so basic_001 is position 0 and basic_028 is position 27;
     * removing or reordering an entry shifts the position of every entry after it.
     */
    static final int[] BASIC_IDS = {
            R.drawable.basic_001,
            R.drawable.basic_002,
            R.drawable.basic_003,
            R.drawable.basic_004,
            R.drawable.basic_005,
            R.drawable.basic_006,
            R.drawable.basic_007,
            R.drawable.basic_008,
            R.drawable.basic_009,
            R.drawable.basic_010,
            R.drawable.basic_011,
            R.drawable.basic_012,
            R.drawable.basic_013,
            R.drawable.basic_014,
            R.drawable.basic_015,
            R.drawable.basic_016,
            R.drawable.basic_017,
            R.drawable.basic_018,
            R.drawable.basic_019,
            R.drawable.basic_020,
            R.drawable.basic_021,
            R.drawable.basic_022,
            R.drawable.basic_023,
            R.drawable.basic_024,
            R.drawable.basic_025,
            R.drawable.basic_026,
            R.drawable.basic_027,
            R.drawable.basic_028 };

    /**
     * Images for page 2, same 28-entry layout. The ints are resource ids generated at build time,
     * which can change when resources are added or removed, so page number plus position is the
     * stable way to refer to one entry.
     */
    static final int[] PREGAME_IDS = {
            R.drawable.pregame_001,
            R.drawable.pregame_002,
            R.drawable.pregame_003,
            R.drawable.pregame_004,
            R.drawable.pregame_005,
            R.drawable.pregame_006,
            R.drawable.pregame_007,
            R.drawable.pregame_008,
            R.drawable.pregame_009,
            R.drawable.pregame_010,
            R.drawable.pregame_011,
            R.drawable.pregame_012,
            R.drawable.pregame_013,
            R.drawable.pregame_014,
            R.drawable.pregame_015,
            R.drawable.pregame_016,
            R.drawable.pregame_017,
            R.drawable.pregame_018,
            R.drawable.pregame_019,
            R.drawable.pregame_020,
            R.drawable.pregame_021,
            R.drawable.pregame_022,
            R.drawable.pregame_023,
            R.drawable.pregame_024,
            R.drawable.pregame_025,
            R.drawable.pregame_026,
            R.drawable.pregame_027,
            R.drawable.pregame_028 };

    /**
     * Images for page 3, 28 entries. ContentFragment decodes every entry into a Drawable when the
     * page view is created, so each added entry adds one resource load to that step.
     */
    static final int[] PEBBLE_IDS = {
            R.drawable.pebble_001,
            R.drawable.pebble_002,
            R.drawable.pebble_003,
            R.drawable.pebble_004,
            R.drawable.pebble_005,
            R.drawable.pebble_006,
            R.drawable.pebble_007,
            R.drawable.pebble_008,
            R.drawable.pebble_009,
            R.drawable.pebble_010,
            R.drawable.pebble_011,
            R.drawable.pebble_012,
            R.drawable.pebble_013,
            R.drawable.pebble_014,
            R.drawable.pebble_015,
            R.drawable.pebble_016,
            R.drawable.pebble_017,
            R.drawable.pebble_018,
            R.drawable.pebble_019,
            R.drawable.pebble_020,
            R.drawable.pebble_021,
            R.drawable.pebble_022,
            R.drawable.pebble_023,
            R.drawable.pebble_024,
            R.drawable.pebble_025,
            R.drawable.pebble_026,
            R.drawable.pebble_027,
            R.drawable.pebble_028 };

    /**
     * Images for page 5, although declared before the page 4 list; getData selects this array when
     * the page equals PAGE_EPIC.
     */
    static final int[] EPIC_IDS = {
            R.drawable.epic_001,
            R.drawable.epic_002,
            R.drawable.epic_003,
            R.drawable.epic_004,
            R.drawable.epic_005,
            R.drawable.epic_006,
            R.drawable.epic_007,
            R.drawable.epic_008,
            R.drawable.epic_009,
            R.drawable.epic_010,
            R.drawable.epic_011,
            R.drawable.epic_012,
            R.drawable.epic_013,
            R.drawable.epic_014,
            R.drawable.epic_015,
            R.drawable.epic_016,
            R.drawable.epic_017,
            R.drawable.epic_018,
            R.drawable.epic_019,
            R.drawable.epic_020,
            R.drawable.epic_021,
            R.drawable.epic_022,
            R.drawable.epic_023,
            R.drawable.epic_024,
            R.drawable.epic_025,
            R.drawable.epic_026,
            R.drawable.epic_027,
            R.drawable.epic_028 };

    /**
     * Images for page 4, 28 entries, selected when the page equals PAGE_GOLDEN.
     */
    static final int[] GOLDEN_IDS = {
            R.drawable.golden_001,
            R.drawable.golden_002,
            R.drawable.golden_003,
            R.drawable.golden_004,
            R.drawable.golden_005,
            R.drawable.golden_006,
            R.drawable.golden_007,
            R.drawable.golden_008,
            R.drawable.golden_009,
            R.drawable.golden_010,
            R.drawable.golden_011,
            R.drawable.golden_012,
            R.drawable.golden_013,
            R.drawable.golden_014,
            R.drawable.golden_015,
            R.drawable.golden_016,
            R.drawable.golden_017,
            R.drawable.golden_018,
            R.drawable.golden_019,
            R.drawable.golden_020,
            R.drawable.golden_021,
            R.drawable.golden_022,
            R.drawable.golden_023,
            R.drawable.golden_024,
            R.drawable.golden_025,
            R.drawable.golden_026,
            R.drawable.golden_027,
            R.drawable.golden_028 };

    /**
     * Images for page 6, and also the list returned for any page number outside 1 to 5, because it
     * sits in the final else of getData.
     */
    static final int[] SEASONS_IDS = {
            R.drawable.seasons_001,
            R.drawable.seasons_002,
            R.drawable.seasons_003,
            R.drawable.seasons_004,
            R.drawable.seasons_005,
            R.drawable.seasons_006,
            R.drawable.seasons_007,
            R.drawable.seasons_008,
            R.drawable.seasons_009,
            R.drawable.seasons_010,
            R.drawable.seasons_011,
            R.drawable.seasons_012,
            R.drawable.seasons_013,
            R.drawable.seasons_014,
            R.drawable.seasons_015,
            R.drawable.seasons_016,
            R.drawable.seasons_017,
            R.drawable.seasons_018,
            R.drawable.seasons_019,
            R.drawable.seasons_020,
            R.drawable.seasons_021,
            R.drawable.seasons_022,
            R.drawable.seasons_023,
            R.drawable.seasons_024,
            R.drawable.seasons_025,
            R.drawable.seasons_026,
            R.drawable.seasons_027,
            R.drawable.seasons_028 };

    /**
     * Share variants of the page 1 images in the same 001 to 028 order as BASIC_IDS, so position i
     * here is the _share counterpart of position i there. Adding an image to one list without the
     * other at the same position breaks that pairing for every later entry.
     */
    static final int[] BASIC_SHARE_IDS = {
            R.drawable.basic_001_share,
            R.drawable.basic_002_share,
            R.drawable.basic_003_share,
            R.drawable.basic_004_share,
            R.drawable.basic_005_share,
            R.drawable.basic_006_share,
            R.drawable.basic_007_share,
            R.drawable.basic_008_share,
            R.drawable.basic_009_share,
            R.drawable.basic_010_share,
            R.drawable.basic_011_share,
            R.drawable.basic_012_share,
            R.drawable.basic_013_share,
            R.drawable.basic_014_share,
            R.drawable.basic_015_share,
            R.drawable.basic_016_share,
            R.drawable.basic_017_share,
            R.drawable.basic_018_share,
            R.drawable.basic_019_share,
            R.drawable.basic_020_share,
            R.drawable.basic_021_share,
            R.drawable.basic_022_share,
            R.drawable.basic_023_share,
            R.drawable.basic_024_share,
            R.drawable.basic_025_share,
            R.drawable.basic_026_share,
            R.drawable.basic_027_share,
            R.drawable.basic_028_share };

    /**
     * Share variants for page 2, parallel to PREGAME_IDS position by position; both hold 28
     * entries and must keep equal length.
     */
    static final int[] PREGAME_SHARE_IDS = {
            R.drawable.pregame_001_share,
            R.drawable.pregame_002_share,
            R.drawable.pregame_003_share,
            R.drawable.pregame_004_share,
            R.drawable.pregame_005_share,
            R.drawable.pregame_006_share,
            R.drawable.pregame_007_share,
            R.drawable.pregame_008_share,
            R.drawable.pregame_009_share,
            R.drawable.pregame_010_share,
            R.drawable.pregame_011_share,
            R.drawable.pregame_012_share,
            R.drawable.pregame_013_share,
            R.drawable.pregame_014_share,
            R.drawable.pregame_015_share,
            R.drawable.pregame_016_share,
            R.drawable.pregame_017_share,
            R.drawable.pregame_018_share,
            R.drawable.pregame_019_share,
            R.drawable.pregame_020_share,
            R.drawable.pregame_021_share,
            R.drawable.pregame_022_share,
            R.drawable.pregame_023_share,
            R.drawable.pregame_024_share,
            R.drawable.pregame_025_share,
            R.drawable.pregame_026_share,
            R.drawable.pregame_027_share,
            R.drawable.pregame_028_share };

    /**
     * Share variants for page 3, parallel to PEBBLE_IDS with the same 28 positions.
     */
    static final int[] PEBBLE_SHARE_IDS = {
            R.drawable.pebble_001_share,
            R.drawable.pebble_002_share,
            R.drawable.pebble_003_share,
            R.drawable.pebble_004_share,
            R.drawable.pebble_005_share,
            R.drawable.pebble_006_share,
            R.drawable.pebble_007_share,
            R.drawable.pebble_008_share,
            R.drawable.pebble_009_share,
            R.drawable.pebble_010_share,
            R.drawable.pebble_011_share,
            R.drawable.pebble_012_share,
            R.drawable.pebble_013_share,
            R.drawable.pebble_014_share,
            R.drawable.pebble_015_share,
            R.drawable.pebble_016_share,
            R.drawable.pebble_017_share,
            R.drawable.pebble_018_share,
            R.drawable.pebble_019_share,
            R.drawable.pebble_020_share,
            R.drawable.pebble_021_share,
            R.drawable.pebble_022_share,
            R.drawable.pebble_023_share,
            R.drawable.pebble_024_share,
            R.drawable.pebble_025_share,
            R.drawable.pebble_026_share,
            R.drawable.pebble_027_share,
            R.drawable.pebble_028_share };

    /**
     * Share variants for page 5, parallel to EPIC_IDS; like that list it is declared before the
     * golden one but belongs to page 5.
     */
    static final int[] EPIC_SHARE_IDS = {
            R.drawable.epic_001_share,
            R.drawable.epic_002_share,
            R.drawable.epic_003_share,
            R.drawable.epic_004_share,
            R.drawable.epic_005_share,
            R.drawable.epic_006_share,
            R.drawable.epic_007_share,
            R.drawable.epic_008_share,
            R.drawable.epic_009_share,
            R.drawable.epic_010_share,
            R.drawable.epic_011_share,
            R.drawable.epic_012_share,
            R.drawable.epic_013_share,
            R.drawable.epic_014_share,
            R.drawable.epic_015_share,
            R.drawable.epic_016_share,
            R.drawable.epic_017_share,
            R.drawable.epic_018_share,
            R.drawable.epic_019_share,
            R.drawable.epic_020_share,
            R.drawable.epic_021_share,
            R.drawable.epic_022_share,
            R.drawable.epic_023_share,
            R.drawable.epic_024_share,
            R.drawable.epic_025_share,
            R.drawable.epic_026_share,
            R.drawable.epic_027_share,
            R.drawable.epic_028_share };

    /**
     * Share variants for page 4, parallel to GOLDEN_IDS with the same 28 positions.
     */
    static final int[] GOLDEN_SHARE_IDS = {
            R.drawable.golden_001_share,
            R.drawable.golden_002_share,
            R.drawable.golden_003_share,
            R.drawable.golden_004_share,
            R.drawable.golden_005_share,
            R.drawable.golden_006_share,
            R.drawable.golden_007_share,
            R.drawable.golden_008_share,
            R.drawable.golden_009_share,
            R.drawable.golden_010_share,
            R.drawable.golden_011_share,
            R.drawable.golden_012_share,
            R.drawable.golden_013_share,
            R.drawable.golden_014_share,
            R.drawable.golden_015_share,
            R.drawable.golden_016_share,
            R.drawable.golden_017_share,
            R.drawable.golden_018_share,
            R.drawable.golden_019_share,
            R.drawable.golden_020_share,
            R.drawable.golden_021_share,
            R.drawable.golden_022_share,
            R.drawable.golden_023_share,
            R.drawable.golden_024_share,
            R.drawable.golden_025_share,
            R.drawable.golden_026_share,
            R.drawable.golden_027_share,
            R.drawable.golden_028_share };

    /**
     * Share variants for page 6, parallel to SEASONS_IDS with the same 28 positions.
     */
    static final int[] SEASONS_SHARE_IDS = {
            R.drawable.seasons_001_share,
            R.drawable.seasons_002_share,
            R.drawable.seasons_003_share,
            R.drawable.seasons_004_share,
            R.drawable.seasons_005_share,
            R.drawable.seasons_006_share,
            R.drawable.seasons_007_share,
            R.drawable.seasons_008_share,
            R.drawable.seasons_009_share,
            R.drawable.seasons_010_share,
            R.drawable.seasons_011_share,
            R.drawable.seasons_012_share,
            R.drawable.seasons_013_share,
            R.drawable.seasons_014_share,
            R.drawable.seasons_015_share,
            R.drawable.seasons_016_share,
            R.drawable.seasons_017_share,
            R.drawable.seasons_018_share,
            R.drawable.seasons_019_share,
            R.drawable.seasons_020_share,
            R.drawable.seasons_021_share,
            R.drawable.seasons_022_share,
            R.drawable.seasons_023_share,
            R.drawable.seasons_024_share,
            R.drawable.seasons_025_share,
            R.drawable.seasons_026_share,
            R.drawable.seasons_027_share,
            R.drawable.seasons_028_share };

    /**
     * Five shop images in the order all, pebble, golden, epic, seasons. Pages 1 and 2 have no
     * entry, so a position here is not page number minus one: golden is position 2 while
     * PAGE_GOLDEN is 4, and seasons is position 4 while PAGE_SEASONS is 6.
     */
    static final int[] SHOP_IDS = {
            R.drawable.img_str_all,
            R.drawable.img_str_pebble,
            R.drawable.img_str_golden,
            R.drawable.img_str_epic,
            R.drawable.img_str_seasons
    };

    /**
     * Free set for page 2, four entries; 1000 and 1001 are also the first two entries of
     * PAID_PREGAME, so the free and paid sets of this page overlap, unlike those of pages 3 to 5.
     */
    static final int[] FREE_PREGAME = {
            1000, 1001, 1002, 1027 };

    /**
     * Paid set for page 2, four entries: the shared 1000 and 1001, then 2001 and 2007.
     */
    static final int[] PAID_PREGAME = {
            1000, 1001, 2001, 2007 };

    /**
     * Free set for page 3. The 16 values across the four FREE_ lists are all distinct and lie
     * between 1000 and 1027; this one is listed out of numeric order, with 1004 last.
     */
    static final int[] FREE_PEBBLE = {
            1005, 1010, 1021, 1004 };

    /**
     * Paid set for page 3, four entries with no value in common with FREE_PEBBLE; 3003 is listed
     * after 3007.
     */
    static final int[] PAID_PEBBLE = {
            3001, 3002, 3007, 3003 };


    /**
     * Free set for page 4; pages 1 and 6 have no FREE_ or PAID_ list, so only pages 2 to 5 have
     * these sets.
     */
    static final int[] FREE_GOLDEN = {
            1017, 1018, 1011, 1022 };

    /**
     * Paid set for page 4, four entries, none shared with FREE_GOLDEN.
     */
    static final int[] PAID_GOLDEN = {
            4000, 4020, 4007, 4019 };


    /**
     * Free set for page 5, four entries, none shared with the other FREE_ lists.
     */
    static final int[] FREE_EPIC = {
            1016, 1015, 1020, 1007 };

    /**
     * Paid set for page 5, none shared with FREE_EPIC; as in every PAID_ list, no value repeats
     * within the list.
     */
    static final int[] PAID_EPIC = {
            5012, 5009, 5001, 5016 };

    /**
     * 25 Android package names with no duplicates. Package names compare case-sensitively, so the
     * one entry containing an uppercase letter must keep its exact casing to match an installed
     * package.
     */
    static final String[] PREFERENT_APPS = {
            "com.whatsapp",
            "com.facebook.orca",
            "com.google.android.talk",
            "org.telegram.messenger",
            "jp.naver.line.android",
            "com.tencent.mm",
            "com.bbm",
            "kik.android",
            "com.skype.raider",
            "com.hipchat",
            "com.kakao.talk",
            "com.Slack",
            "com.viber.voip",
            "com.gogii.textplus",
            "com.sgiggle.production",
            "com.tencent.mobileqqi",
            "com.android.mms",
            "com.google.android.gm",
            "com.outlook.Z7",
            "com.yahoo.mobile.client.android.mail",
            "com.tumblr",
            "com.twitter.android",
            "com.instagram.android",
            "com.facebook.katana",
            "com.sina.weibo"
    };

    /**
     * 11 package names, each also present in PREFERENT_APPS, so this list is a subset of that one;
     * a name added here without also being added there breaks that relation. It includes the
     * platform package com.android.mms.
     */
    static final String[] FLYER_POOP_APPS = {
            "com.whatsapp",
            "com.facebook.orca",
            "com.google.android.talk",
            "org.telegram.messenger",
            "jp.naver.line.android",
            "com.tencent.mm",
            "com.bbm",
            "kik.android",
            "com.skype.raider",
            "com.viber.voip",
            "com.android.mms"
    };

}
