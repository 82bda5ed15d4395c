package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem (the SDK is not served): the reward a rewarded ad
 * gives.
 */
public interface RewardItem {
}
