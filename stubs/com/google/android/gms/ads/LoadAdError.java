// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads): the reason
// onAdFailedToLoad hears; the stand-in's loads do not fail.
package com.google.android.gms.ads;

public class LoadAdError {
}
