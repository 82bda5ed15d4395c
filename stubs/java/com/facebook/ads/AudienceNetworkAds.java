package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served): initialize()
 * tells the listener that no network SDK is here, and the SDK counts as never initialized.
 */
public class AudienceNetworkAds {
    /**
     * This stays false even after initialize(), unlike the SDK once it is initialized.
     */
    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public void initialize() {
            if (initListener != null) {
                initListener.onInitialized(() -> "Audience Network stand-in: no ads");
            }
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }
}
