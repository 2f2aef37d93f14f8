/*
 * Runs once per start intent on IntentService's worker thread, where the blocking getToken call is
 * allowed, and writes the token to the default preferences. On an IOException it only logs, so any
 * token stored earlier stays in place.
 */
package com.calvaza.poomoji.pushes;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calvaza.poomoji.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Registers this install for pushes: gets the instance-ID token for the app's sender id and keeps
 * it in the default SharedPreferences under KEY_TOKEN.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegistrationIntentService";
    /**
     * Public so that other code can read the token from the same preferences.
     */
    public static final String KEY_TOKEN = "push_token";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceID.getInstance(this).getToken(
                    getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            // apply writes to disk in the background, and the in-memory value can be read at once.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(KEY_TOKEN, token).apply();
        } catch (IOException e) {
            Log.e(TAG, "No push token", e);
        }
    }
}
