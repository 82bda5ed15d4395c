package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (the SDK is not served).
 */
public interface Ad {
    String getPlacementId();

    /**
     * The config of a load. The app never starts the load, so the builder is its own config and
     * nothing reports to the listener.
     */
    class LoadConfig<L> {
        public LoadConfig<L> withAdListener(L adListener) {
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
