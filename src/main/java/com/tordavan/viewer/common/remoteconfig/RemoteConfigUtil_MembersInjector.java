/*
 * Assigns the given Prefs or RemoteConfig straight into the package-visible fields of a
 * RemoteConfigUtil. Each call overwrites the field, so calling it again replaces the earlier
 * value.
 */
package com.tordavan.viewer.common.remoteconfig;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class RemoteConfigUtil_MembersInjector implements MembersInjector<RemoteConfigUtil> {
    public static void injectPrefs(RemoteConfigUtil remoteConfigUtil, Prefs prefs) {
        remoteConfigUtil.prefs = prefs;
    }

    public static void injectRemoteConfig(RemoteConfigUtil remoteConfigUtil, RemoteConfig remoteConfig) {
        remoteConfigUtil.remoteConfig = remoteConfig;
    }
}
