package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' AdapterStatus (the SDK is not served).
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
