/*
 * Stand-in for the AppRater library, which no registry here serves: a small working replacement
 * with only the members the app calls.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, once enough days or launches have passed, asks the user to rate
 * the app in its store, until the user rates it or declines.
 */
public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String PREFS = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long launches = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, now);
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launches).putLong(KEY_FIRST_LAUNCH, firstLaunch)
                .apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT
                || now >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MILLIS) {
            showRateDialog(context, prefs);
        }
    }

    /**
     * Opens the app's page in the store.
     */
    public static void rateNow(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = prefs.edit();
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    // Later: counting starts again from now.
                    editor.putLong(KEY_LAUNCH_COUNT, 0)
                            .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
                } else {
                    editor.putBoolean(KEY_DONT_SHOW_AGAIN, true);
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        rateNow(context);
                    }
                }
                editor.apply();
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Rate " + context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", listener)
                .setNeutralButton("Later", listener)
                .setNegativeButton("No, thanks", listener)
                .show();
    }
}
