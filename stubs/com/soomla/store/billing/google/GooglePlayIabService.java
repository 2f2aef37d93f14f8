/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla.store.billing.google;

/**
 * The Google Play billing service. This stand-in never connects to it.
 */
public class GooglePlayIabService {

    private static final GooglePlayIabService INSTANCE = new GooglePlayIabService();
    private String publicKey;

    public static GooglePlayIabService getInstance() {
        return INSTANCE;
    }

    public void setPublicKey(String publicKey) {
        // Only stored, unlike Soomla, which checks purchase signatures with it.
        this.publicKey = publicKey;
    }
}
