/*
 * On receiving a broadcast, starts FlyerPoopService unless the show-flyer checkbox preference is
 * off; an absent preference counts as on.
 */
package com.calvaza.poomoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or null preferences ends handling without starting the service.
        if (context == null) return;

        // go no further if the setting is turned off
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) return;

        boolean flag = prefs.getBoolean(context.getString(R.string.pref_checkbox_show_flyer), true);
        if (flag) {
            FlyerPoopService.startService(context);
        }
    }
}
