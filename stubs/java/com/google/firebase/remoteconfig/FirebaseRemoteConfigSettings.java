package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /**
         * [setMinimumFetchIntervalInSeconds] Nothing is fetched here, so no interval applies.
         */
        public Builder d(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
