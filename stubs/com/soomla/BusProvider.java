/*
 * Stand-in for the Soomla store SDK, which no registry here serves. It is billing: no market is
 * reached and nothing is ever paid. Only the members the app calls.
 */
package com.soomla;

import com.squareup.otto.Bus;

/**
 * The one bus on which store events are posted.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
