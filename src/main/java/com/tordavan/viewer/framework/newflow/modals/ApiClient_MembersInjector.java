/*
 * One static setter that stores Prefs in ApiClient; getBaseUrl reads it, so it must be set first.
 */
package com.tordavan.viewer.framework.newflow.modals;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class ApiClient_MembersInjector implements MembersInjector<ApiClient> {
  public static void injectPrefs(ApiClient instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
