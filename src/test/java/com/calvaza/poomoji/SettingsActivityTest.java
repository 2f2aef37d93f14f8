/*
 * Robolectric tests of the settings screen and of the two text screens it opens. The first test
 * builds SettingsActivity, clicks its list rows by position and then reads what the shadow
 * application recorded: the stopped service, the saved preference and the started activities. The
 * second test runs one shared helper for each text screen, which checks the toolbar title and body
 * text and that Up finishes the activity.
 */
package com.calvaza.poomoji;

import android.app.Application;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The Robolectric application, used both as the context for the default preferences and,
     * through its shadow, as the record of services stopped and activities started by the screens
     * under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the row's view from the adapter and passes it with the row's position and id, so the
     * click goes through the list's item-click handling as a tap would.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    @Test
    public void uncheckingShowFlyerStopsTheOverlayAndEntriesOpenPrivacyAndTerms() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(android.R.id.list);

        // Row 0 is the show-flyer checkbox, expected to start checked, so one click unchecks it;
        // that must both stop FlyerPoopService and store false.
        click(list, 0);
        assertEquals(FlyerPoopService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The default of true makes this assertion fail unless false was actually written, so a
        // missing preference does not pass.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.pref_checkbox_show_flyer), true));

        // Each getNextStartedActivity call takes the oldest recorded intent off the queue, so rows
        // 1 and 2 are checked in the order they were clicked.
        click(list, 1);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(list, 2);
        assertEquals(TermsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // android.R.id.home is the Up button in the action bar; handling it must call finish().
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void privacyAndTermsShowTheirTitleAndTextAndUpFinishes() {
        checkTextScreen(PrivacyActivity.class, R.string.pref_title_privacy_policy,
                R.string.pref_privacy_text);
        checkTextScreen(TermsActivity.class, R.string.pref_title_terms, R.string.pref_terms_text);
    }

    /**
     * Both text screens use the same view ids, tool_bar and text_privacy_and_terms, so only the
     * class and the two string resources differ; setup() has already run create, start and resume
     * before the views are read.
     */
    private void checkTextScreen(Class<? extends AppCompatActivity> screen, int title, int text) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(app.getString(title),
                ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle().toString());
        assertEquals(app.getString(text),
                ((TextView) activity.findViewById(R.id.text_privacy_and_terms)).getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
