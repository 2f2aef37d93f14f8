/*
 * When the instance ID token is refreshed, starts RegistrationIntentService to handle the new
 * token.
 */
package com.calvaza.poomoji.pushes;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class PoomojiInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "PoomojiInstanceIDListenerService";

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
