/*
 * Hosts a PreferenceFragment built from R.xml.preferences under a toolbar, and pressing Up
 * finishes the activity. The fragment's one listener reacts to the show-flyer checkbox, calling
 * FlyerPoopService.startService or stopService according to the new value.
 */
package com.calvaza.poomoji;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Settings under a toolbar with an Up arrow: the show-flyer checkbox, which starts or stops the
 * overlay service, and the privacy and terms screens.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.action_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the fragment itself, so adding one here
        // again would replace the restored instance with a fresh one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            Preference showFlyer = findPreference(getString(R.string.pref_checkbox_show_flyer));
            showFlyer.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // A checkbox preference passes its new state as a Boolean.
                    if ((Boolean) newValue) {
                        FlyerPoopService.startService(getActivity());
                    } else {
                        FlyerPoopService.stopService(getActivity());
                    }
                    // Returning true lets the preference store the new value.
                    return true;
                }
            });
        }
    }
}
