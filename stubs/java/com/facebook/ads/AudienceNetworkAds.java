package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served). The app
 * never calls initialize(), so the SDK is never initialized and the listener is never called.
 */
public class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        public InitSettingsBuilder withInitListener(InitListener initListener) {
            return this;
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }
}
