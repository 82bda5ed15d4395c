package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent (the SDK is not served): a native ad's media.
 */
public interface MediaContent {
}
