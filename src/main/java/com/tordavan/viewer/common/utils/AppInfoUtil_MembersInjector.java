/*
 * Static setter that assigns the package-private Prefs field of an AppInfoUtil for dependency
 * injection.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class AppInfoUtil_MembersInjector implements MembersInjector<AppInfoUtil> {
  public static void injectPrefs(AppInfoUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
