/*
 * Assigns the given Prefs directly to DelRecycleUtil's package-private prefs field, with no null
 * check.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class DelRecycleUtil_MembersInjector implements MembersInjector<DelRecycleUtil> {

  public static void injectPrefs(DelRecycleUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
