/*
 * Robolectric tests of push registration. The first test starts MainActivity twice, first with no
 * package named com.google.android.gms installed and then with one, and expects
 * RegistrationIntentService to be started only the second time. It then runs that service's
 * handler directly and checks that a token reaches the default preferences. The second test starts
 * the instance-ID listener service and expects it to start the registration service again.
 */
package com.calvaza.poomoji.pushes;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.calvaza.poomoji.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainActivityRegistersOnlyWithPlayServicesAndRegistrationKeepsAToken() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no Play services package installed the availability check fails, so no service may
        // be started.
        assertNull(shadowOf(app).getNextStartedService());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The availability check here looks only for this package name in the package manager, so
        // a PackageInfo with just the name set is enough to make it succeed.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());

        // The handler is called directly on the test thread with the same start intent, so its
        // work has finished before the assertion reads the token.
        Robolectric.buildService(RegistrationIntentService.class, start).create().get()
                .onHandleIntent(start);
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app)
                .getString(RegistrationIntentService.KEY_TOKEN, null));
    }

    @Test
    public void aTokenRefreshRegistersAgain() {
        // Flags 0 and start id 1; the listener base class's onStartCommand calls onTokenRefresh
        // and then stops itself with that id.
        Robolectric.buildService(PoomojiInstanceIDListenerService.class).create().startCommand(0, 1);
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
