// Stand-in for Google Mobile Ads' AdMob mediation adapter (com.google.android.gms:play-services-ads):
// its class names the network whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
