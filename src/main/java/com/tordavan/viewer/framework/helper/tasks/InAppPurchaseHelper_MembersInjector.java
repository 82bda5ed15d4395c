/*
 * Static setters that assign InAppPurchaseHelper's four package-visible injected fields: Prefs,
 * Gson, RemoteConfig and FunctionUtils. Each one only stores its argument, so their order does not
 * matter and nothing is checked for null.
 */
package com.tordavan.viewer.framework.helper.tasks;

import com.google.gson.Gson;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class InAppPurchaseHelper_MembersInjector implements MembersInjector<InAppPurchaseHelper> {
  public static void injectPrefs(InAppPurchaseHelper instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectGson(InAppPurchaseHelper instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRemoteConfig(InAppPurchaseHelper instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectFunctionUtils(InAppPurchaseHelper instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
