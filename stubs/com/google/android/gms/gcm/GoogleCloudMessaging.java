/*
 * Stand-in for Google Play services, which no registry here serves. It reaches no Google server.
 * Only the members the app calls.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
