package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served), keeping the
 * callers' obfuscated names. No ad is ever shown here, so it is never called.
 */
public abstract class FullScreenContentCallback {
    /** [onAdDismissedFullScreenContent] */
    public void b() {
    }

    /** [onAdShowedFullScreenContent] */
    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
