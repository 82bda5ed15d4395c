/*
 * Static setters for the four injected fields of FirebaseUtil, each a plain assignment with no
 * null check. fetchJsonFromServer reads prefs, remoteConfig, promo and functionUtils, so all four
 * must be set before it is called.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class FirebaseUtil_MembersInjector implements MembersInjector<FirebaseUtil> {
  public static void injectRemoteConfig(FirebaseUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(FirebaseUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectPromo(FirebaseUtil instance, Promo promo) {
    instance.promo = promo;
  }

  public static void injectFunctionUtils(FirebaseUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
