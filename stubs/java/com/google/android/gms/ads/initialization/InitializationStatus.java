package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served).
 */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
