package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served). Nothing is
 * fetched, so it is never loaded.
 */
public class InterstitialAd implements Ad {
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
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
