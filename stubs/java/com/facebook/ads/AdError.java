package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (the SDK is not served).
 */
public interface AdError {
    String getErrorMessage();
}
