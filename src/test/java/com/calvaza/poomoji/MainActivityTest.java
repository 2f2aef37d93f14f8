/*
 * Robolectric tests that drive MainActivity through its lifecycle and check its effects: the pager
 * and tab setup, the toolbar menu actions, the rating prompt, the overlay service start on stop,
 * and the shop item's visibility after purchases. Each test builds its own activity with setup(),
 * which runs create, start and resume. Started intents, dialogs, toasts and the clipboard are read
 * back from Robolectric's shadows, not from the activity.
 */
package com.calvaza.poomoji;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soomla.store.StoreInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity to resumed, so the menu and the tabs are already built.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Menu menu(MainActivity activity) {
        // The menu lives on the toolbar with id R.id.tool_bar.
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    @Test
    public void startsWithSixPagesAndFourMenuItems() {
        MainActivity activity = start();
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        Menu menu = menu(activity);
        assertEquals(4, menu.size());
        for (int id : new int[]{R.id.action_shop, R.id.action_share, R.id.action_rate,
                R.id.action_settings}) {
            assertNotNull(menu.findItem(id));
        }
        // With nothing bought, the shop entry is shown.
        assertTrue(menu.findItem(R.id.action_shop).isVisible());
    }

    @Test
    public void tabsShowIconsAndTappingTheFourthShowsTheGoldenPage() {
        MainActivity activity = start();
        // The first child of the tabs view is the strip that holds one view per page.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(6, strip.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(((ImageView) strip.getChildAt(i).findViewById(R.id.tabIconId)).getDrawable());
        }

        // Index 3 is the fourth tab; idling lets the pager settle before the checks.
        strip.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(strip.getChildAt(3).isSelected());
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
        // position 3 is the golden page.
        Fragment golden = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
        ImageView header = (ImageView) golden.getView().findViewById(R.id.emoticon_image_header);
        assertEquals(R.drawable.img_golden, shadowOf(header.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareListsSmsOnlyWithAnSmsAppAndCopyCopiesEitherWay() {
        MainActivity activity = start();
        String shareText = activity.getString(R.string.share_body, activity.getString(R.string.share_url));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.share_title), shadowOf(dialog).getTitle());
        // Without an SMS app only two choices are offered, and index 1 is Copy link.
        assertArrayEquals(new CharSequence[]{"Email", "Copy link"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(activity.getString(R.string.share_copied_toast), ShadowToast.getTextOfLatestToast());
        clipboard.clearPrimaryClip();
        // checkActivities(true) makes Robolectric fail activity starts that no app resolves, which
        // sends the email choice down its fallback path.
        shadowOf(app).checkActivities(true);
        // Without an email app, email copies the link too.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText());
        shadowOf(app).checkActivities(false);

        // Registering a handler for smsto: adds SMS to the list and moves Copy link to index 2.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new android.content.pm.ActivityInfo();
        smsApp.activityInfo.packageName = "com.example.sms";
        smsApp.activityInfo.name = "com.example.sms.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sms, smsApp);
        clipboard.clearPrimaryClip();

        shadowOf(activity).clickMenuItem(R.id.action_share);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Email", "SMS", "Copy link"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(2);
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText());

        // Email sends mailto: with a subject and a body built from the share URL; SMS sends smsto:
        // with the plain share text as sms_body.
        shadowOf(dialog).clickOnItem(0);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:"), email.getData());
        assertEquals(activity.getString(R.string.share_email_subject),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_email_body, activity.getString(R.string.share_url)),
                email.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(dialog).clickOnItem(1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:"), sent.getData());
        assertEquals(shareText, sent.getStringExtra("sms_body"));
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store URI uses the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.calvaza.poomoji"), rate.getData());
    }

    @Test
    public void onlyFreshStartsCountAndTheSeventhAsksForARating() {
        // Each run sets up once and recreates once; the recreate is not a fresh start, so six runs
        // count six starts.
        for (int i = 0; i < 6; i++) {
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            controller.recreate();
            controller.pause().stop().destroy();
        }
        // No rating prompt has appeared after six fresh starts.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start();
        // The seventh fresh start shows the prompt.
        assertEquals("Rate Poomoji", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void stoppingStartsTheOverlayUnlessTheSettingIsOff() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With the setting never written, stopping the activity starts FlyerPoopService.
        controller.pause().stop();
        assertEquals(FlyerPoopService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_checkbox_show_flyer), false).commit();
        // Another full cycle with the setting off must start nothing.
        controller.restart().resume().pause().stop();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void shopIsHiddenOnceEverythingIsUnlockedAlsoLive() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Back from another screen, a purchase still reaches the menu.
        controller.pause().stop().restart().resume();
        // buyPage(-1), followed by completing the pending purchase, unlocks everything; the
        // resumed activity must hide the shop at once.
        ShopManager.buyPage(-1);
        StoreInventory.completePendingPurchaseForTest();
        assertFalse(menu(controller.get()).findItem(R.id.action_shop).isVisible());

        // A newly started activity also comes up with the shop hidden.
        assertFalse(menu(start()).findItem(R.id.action_shop).isVisible());
    }
}
