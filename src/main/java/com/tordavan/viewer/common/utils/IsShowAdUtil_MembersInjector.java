/*
 * Static setters for the prefs and remoteConfig fields of IsShowAdUtil; each only assigns, so a
 * field stays null until its setter runs.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class IsShowAdUtil_MembersInjector implements MembersInjector<IsShowAdUtil> {
  public static void injectPrefs(IsShowAdUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(IsShowAdUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
