/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla;

import android.app.Application;
import android.content.Context;

/**
 * The application class that gives the store its context, where balances are kept.
 */
public class SoomlaApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getAppContext() {
        return context;
    }
}
