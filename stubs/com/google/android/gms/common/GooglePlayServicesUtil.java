/*
 * Stand-in for Google Play services, which no registry here serves. It reaches no Google server.
 * Only the members the app calls.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * SUCCESS when the Google Play services package is installed, SERVICE_MISSING otherwise.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            // Only presence is checked; Play services also checks version and enabled state.
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
