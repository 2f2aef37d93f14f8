/*
 * Shows the terms text in the shared privacy-and-terms layout, with a toolbar whose up arrow
 * closes the screen.
 */
package com.calvaza.poomoji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class TermsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_and_terms_view);
        // Set text to TextView
        TextView textTerms = (TextView) findViewById(R.id.text_privacy_and_terms);
        // The layout is shared, so the text and toolbar title set here are what make it the terms
        // page.
        textTerms.setText(R.string.pref_terms_text);
        // Set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.pref_title_terms);
        setSupportActionBar(toolbar);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Up closes this activity and reports the item handled; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
