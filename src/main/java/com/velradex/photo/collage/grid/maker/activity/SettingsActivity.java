/*
 * Runs the settings screen with language selection, sharing, a store page for another app and the
 * privacy link. The language picker is opened with request code 143, and a RESULT_OK reply sets
 * languageChanged and refreshes the labels from localizedContext. The flag survives recreation
 * through the saved instance state. When it is set, closing or pressing back returns RESULT_OK to
 * the caller.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.LayoutIds2;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    // UI refs
    private TextView titleView;
    private TextView languageLabelView;
    private TextView shareLabelView;
    private TextView rateLabelView;
    private TextView moreAppsLabelView;
    private TextView privacyLabelView;

    // State
    private boolean languageChanged;

    /**
     * Close settings activity and return a result if language changed.
     */
    private void onCloseClick(View view) {
        // Without a language change no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (languageChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Open language picker screen.
     */
    private void onLanguageClick(View view) {
        Intent intent = new Intent(getApplicationContext(), LanguageSelectionActivity.class);
        // Request code 143 matches the check in onActivityResult.
        intent.putExtra("fromSplash", false);
        startActivityForResult(intent, 143);
    }

    /**
     * Launch share intent with app details.
     */
    private void onShareClick(View view) {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, localizedContext.getResources().getString(StringIds.app_name));
            // The share text holds a store details link built from this app's package id.
            String shareBody = "\nTry this application\n\nhttps://play.google.com/store/apps/details?id=" + "com.velradex.photo.collage.grid.maker" + "\n\n";
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // The chooser title and the subject come from localizedContext, so they follow the
            // selected language.
            startActivity(Intent.createChooser(shareIntent, localizedContext.getResources().getString(StringIds.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open web link in browser.
     */
    private void onWebLinkClick(View view) {
        try {
            Uri webUri = Uri.parse(localizedContext.getResources().getString(StringIds.privacy_url));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webUri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attempt to open the eraser app in the Play Store. Falls back to web store link; shows toast if none available.
     */
    private void openEraserAppStore() {
        Uri marketUri;
        try {
            // Tries the store app first; if it is missing, the web store URL is tried, and if that
            // also fails a localized toast is shown. Other exceptions are only logged.
            marketUri = Uri.parse("market://details?id=com.velradex.backgroundchanger.eraser");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(marketUri);
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
            try {
                marketUri = Uri.parse(localizedContext.getResources().getString(StringIds.eraser_store_url));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(marketUri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), localizedContext.getResources().getString(StringIds.store_not_available), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh texts after language change.
     */
    private void refreshTexts() {
        try {
            // Re-reads every label from localizedContext so the screen shows the new language
            // without being recreated.
            titleView.setText(localizedContext.getResources().getString(StringIds.app_name));
            languageLabelView.setText(localizedContext.getResources().getString(StringIds.language_label));
            shareLabelView.setText(localizedContext.getResources().getString(StringIds.share_label));
            rateLabelView.setText(localizedContext.getResources().getString(StringIds.rate_label));
            moreAppsLabelView.setText(localizedContext.getResources().getString(StringIds.more_apps_label));
            privacyLabelView.setText(localizedContext.getResources().getString(StringIds.privacy_label));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the picker sets the flag; a cancelled picker leaves the
        // labels and the flag unchanged.
        if (requestCode == 143 && resultCode == RESULT_OK) {
            languageChanged = true;
            refreshTexts();
        }
    }

    @Override
    public void onBackPressed() {
        // With a change pending, the result is set before finishing so the caller learns of it;
        // otherwise default back handling applies.
        if (languageChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds2.activity_settings);

            // Restores the flag so a language change made before recreation still yields
            // RESULT_OK.
            if (savedInstanceState != null) {
                languageChanged = savedInstanceState.getBoolean("languageChanged");
            }

            titleView = findViewById(ViewIds.settings_title);
            languageLabelView = findViewById(ViewIds.language_label_text);
            shareLabelView = findViewById(ViewIds.share_label_text);
            rateLabelView = findViewById(ViewIds.rate_label_text);
            moreAppsLabelView = findViewById(ViewIds.more_apps_label_text);
            privacyLabelView = findViewById(ViewIds.privacy_label_text);

            findViewById(ViewIds.close_button).setOnClickListener(v -> onCloseClick(v));

            findViewById(ViewIds.language_button).setOnClickListener(v -> onLanguageClick(v));

            findViewById(ViewIds.share_button).setOnClickListener(v -> onShareClick(v));

            findViewById(ViewIds.eraser_app_button).setOnClickListener(v -> onEraserAppClick(v));

            findViewById(ViewIds.privacy_button).setOnClickListener(v -> onWebLinkClick(v));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save language change flag.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The key must match the one read in onCreate.
            outState.putBoolean("languageChanged", languageChanged);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open the eraser app store page.
     */
    private void onEraserAppClick(View view) {
        openEraserAppStore();
    }
}
