/*
 * Static setter that assigns the injected RemoteConfig field of an SdCardUtils instance directly.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;

import dagger.MembersInjector;

public abstract class SdCardUtils_MembersInjector implements MembersInjector<SdCardUtils> {
    public static void injectRemoteConfig(SdCardUtils instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
