package com.velradex.photo.collage.grid.maker.exitpage_new;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit page: shows the preloaded exit ad, then returns to home, which finishes on any result.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitAdLoader.showExitAd(this, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
