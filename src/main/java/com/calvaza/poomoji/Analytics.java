/*
 * Holds a class-name log tag, a static flag and an empty-bodied init(Context) hook.
 */
package com.calvaza.poomoji;

import android.content.Context;

public class Analytics {

    final static String TAG = Analytics.class.getCanonicalName();
    private static boolean initialized = false;

    static public void init(Context context) {
    }
}
