// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms:play-services-ads): the reward a
// watched rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
