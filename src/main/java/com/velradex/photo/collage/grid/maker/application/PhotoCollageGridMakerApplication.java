/*
 * Holds app-wide singletons. onCreate stores this instance in a static field, then builds the
 * settings manager and the ads manager. AppHelper initialization goes to a new thread, so onCreate
 * returns without waiting for it. Other code reaches these objects through getInstance and the
 * getters, which return null until onCreate has run.
 */
package com.velradex.photo.collage.grid.maker.application;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.ads.AdsManager;

import android.app.Application;
import android.preference.PreferenceManager;

import settings.SettingsManager;

public class PhotoCollageGridMakerApplication extends Application {
    private SettingsManager settingsManager;
    private static PhotoCollageGridMakerApplication instance;
    private AdsManager adsManager;

    public boolean isGdprApplies() {
        // Reads the TCF key IABTCF_gdprApplies from default shared preferences; a missing key
        // counts as 0, so only a stored 1 gives true.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("IABTCF_gdprApplies", 0) == 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An exception from any step is printed and swallowed, so the fields assigned after the
        // failing step stay null.
        try {
            instance = this;
            settingsManager = SettingsManager.getInstance(this);
            adsManager = new AdsManager(instance);
            new Thread(() -> {
                initHelper();
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PhotoCollageGridMakerApplication getInstance() {
        return instance;
    }


    private void initHelper() {
        AppHelper.initialize(getApplicationContext());
    }


    public AdsManager getAdsManager() {
        return adsManager;
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    /**
     * The consent calls of home live in the settings manager.
     */
    public SettingsManager getConsentManager() {
        return settingsManager;
    }

    /**
     * The app offers the privacy options button; home shows it where consent requires it.
     */
    public boolean isPrivacyOptionsEnabled() {
        return true;
    }
}
