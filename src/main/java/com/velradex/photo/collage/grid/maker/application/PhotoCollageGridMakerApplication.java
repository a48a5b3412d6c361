package com.velradex.photo.collage.grid.maker.application;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.ads.AdsManager;

import g0.b_2;

import settings.SettingsManager;

public class PhotoCollageGridMakerApplication extends b_2 {
    private SettingsManager settingsManager;
    /**
     * Assigned in onCreate; getInstance returns null until the application has been created.
     */
    private static PhotoCollageGridMakerApplication instance;
    private AdsManager adsManager;

    /**
     * True only when the stored IABTCF_gdprApplies value is exactly 1; a missing key reads as 0,
     * so false.
     */
    public boolean isGdprApplies() {
        return h0.b_2.a(getApplicationContext())
                .getInt("IABTCF_gdprApplies", 0) == 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A failure here is printed and swallowed, so the getters can return null afterwards.
        try {
            instance = this;
            settingsManager = SettingsManager.getInstance(this);
            adsManager = new AdsManager(instance);
            // The thread is created but never started.
            new Thread(() -> {
                initHelper();
            });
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
}
