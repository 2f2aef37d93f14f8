package com.calvaza.poomoji;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.calvaza.common.view.SlidingTabLayout;
import com.calvaza.poomoji.pushes.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.soomla.BusProvider;
import com.soomla.store.events.ItemPurchasedEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.codechimp.apprater.AppRater;

/**
 * Main screen with tabbed poomoji pages and a toolbar menu for settings, shop, share and rating.
 * On stop it may start the overlay service.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private Toolbar toolbar;
    private ViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Menu menu;
    private boolean registered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shop state must be ready before onCreateOptionsMenu reads
        // ShopManager.isAllPagesUnlocked().
        ShopManager.init();
        Analytics.init(this);
        setContentView(R.layout.activity_main);

        // Initialize the ViewPager and set an adapter
        pagerAdapter =
                new ViewPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        // Assigning the Sliding Tab Layout View
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setCustomTabView(R.layout.tab_view, R.id.tabIconId);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setSelectedIndicatorColors(getResources().getColor(R.color.TabSelector));
        tabs.setDividerColors(getResources().getColor(R.color.Tabs));
        // The pager adapter supplies the tab icons as well as the pages.
        tabs.setTabIconProvider(pagerAdapter);

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(viewPager);

        //Initialize the Toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setLogo(R.drawable.ic_title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Counts as a launch only on a fresh start, not on recreation after a configuration
        // change.
        if (savedInstanceState == null) {
            AppRater.app_launched(this);
        }

        // Push registration starts only when Google Play services report SUCCESS.
        if (checkPlayServices()) {
            // Start the push registration service
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start, since onStop unregisters. The flag keeps register and
        // unregister paired, so the bus never holds this activity twice.
        if (!registered) {
            BusProvider.getInstance().register(this);
            registered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (registered) {
            BusProvider.getInstance().unregister(this);
            registered = false;
        }

        // The overlay service is started every time this activity stops. The show-flyer preference
        // defaults to true when it was never set.
        Context context = getApplicationContext();
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (pref != null) {
            final boolean showFlyer =
                    pref.getBoolean(context.getString(R.string.pref_checkbox_show_flyer), true);
            if (showFlyer) {
                //start service
                FlyerPoopService.startService(context);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The shop entry is hidden once every page is unlocked.
        if (ShopManager.isAllPagesUnlocked()) {
            menu.findItem(R.id.action_shop).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean res = true;

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
        } else if (id == R.id.action_shop) {
            Intent intent = new Intent(viewPager.getContext(), ShopActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_share) {
            showShareDialog();
        } else if (id == R.id.action_rate) {
            AppRater.rateNow(this);
        } else {
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    private void showShareDialog() {
        // The SMS option is listed only when some installed app handles "smsto:".
        final boolean hasSms = hasSmsSupport();

        //build list of options
        final ArrayList<CharSequence> options = new ArrayList<>();
        options.add(getString(R.string.share_email));
        if (hasSms) {
            options.add(getString(R.string.share_sms));
        }
        options.add(getString(R.string.share_copy));

        //create share dialog
        final AlertDialog.Builder shareDialog = new AlertDialog.Builder(this);
        shareDialog.setTitle(getString(R.string.share_title));
        CharSequence items[] = options.toArray(new CharSequence[options.size()]);
        shareDialog.setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Indices follow the options list. With SMS: 0 is email, 1 is SMS, 2 is
                        // copy. Without SMS, copy sits at index 1, reaches the else branch and
                        // copies there.
                        if (which == 0) {
                            //email share
                            sendShareEmail();
                        } else if (which == 2) {
                            //copy to clipboard
                            copyShareUrl();
                        } else {
                            if (hasSms) {
                                //sms share
                                sendShareSMS();
                            } else {
                                //no sms support
                                // that's actually never should happen,
                                // because we hide share item if device does not support SMS.
                                // So, just copy text to clipboard
                                copyShareUrl();
                            }
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Subscribe
    public void onVirtualItemPurchased(ItemPurchasedEvent itemPurchasedEvent) {
        // The same check as in onCreateOptionsMenu, repeated after each purchase.
        if (ShopManager.isAllPagesUnlocked()) {
            menu.findItem(R.id.action_shop).setVisible(false);
        }
    }

    private boolean hasSmsSupport() {
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", "");
        // resolveActivity returns null when no installed app handles the intent.
        return (sendIntent.resolveActivity(getPackageManager()) != null);
    }

    private void sendShareEmail() {
        // ACTION_SENDTO with "mailto:" limits the chooser to email apps.
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_email_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_email_body, getString(R.string.share_url)));

        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // No email app installed: copy the link instead, as when SMS is missing.
            copyShareUrl();
        }
    }

    /**
     * Sharing with sms platform
     */
    private void sendShareSMS() {

        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", getString(R.string.share_body,
                getString(R.string.share_url)));

        startActivity(sendIntent);
    }

    /**
     * Copy url to clipboard
     */
    @SuppressWarnings("ConstantConditions")
    private void copyShareUrl() {

        final ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // When the clipboard service is unavailable, nothing is copied and no toast is shown.
        if (clipboard != null) {
            final String share = getString(R.string.share_body,
                    getString(R.string.share_url));
            final ClipData clip = ClipData.newPlainText(getString(R.string.share_title),
                    share);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.share_copied_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Check whether the device has Google Play Services available.
     */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false, including results the user could resolve.
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
