/*
 * Shows the privacy and terms text on a toolbar screen whose up arrow closes it.
 */
package com.calvaza.poomoji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_and_terms_view);

        TextView privacyText = (TextView) findViewById(R.id.text_privacy_and_terms);
        privacyText.setText(R.string.pref_privacy_text);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.pref_title_privacy_policy);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, which makes the up arrow
        // appear.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow finishes this activity, returning to whatever screen started it rather
            // than to a declared parent.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
