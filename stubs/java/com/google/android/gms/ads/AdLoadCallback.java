package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback (the SDK is not served): the base of the
 * full-screen ads' load callbacks.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
