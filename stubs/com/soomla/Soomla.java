/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla;

public class Soomla {

    /**
     * The secret would protect the store's storage; this stand-in has nothing to protect with it.
     */
    public static void initialize(String secret) {
    }
}
