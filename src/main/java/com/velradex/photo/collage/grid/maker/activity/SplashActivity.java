package com.velradex.photo.collage.grid.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import prefs.PreferenceHelper;

/**
 * The launcher. Until a language has been chosen ("language_selection"), it opens the language
 * choice, which goes on to home; afterwards it opens home.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (PreferenceHelper.getPreferences(getApplicationContext()).getBoolean("language_selection", false)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LanguageSelectionActivity.class);
            intent.putExtra("fromSplash", true);
        }
        startActivity(intent);
        finish();
    }
}
