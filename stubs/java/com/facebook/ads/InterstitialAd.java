package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served). Nothing is
 * fetched, so it is never loaded.
 */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public Ad.LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new Ad.LoadConfig<>();
    }
}
