/*
 * Static setters for the injected remoteConfig, prefs, appSecurity and adRequest fields of
 * FunctionUtils, each a plain assignment. The adRequest set here comes from the AdRequest binding,
 * which AppModule makes a singleton, so FunctionUtils shares it with the banner helper.
 */
package com.tordavan.viewer.common.utils;

import com.google.android.gms.ads.AdRequest;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class FunctionUtils_MembersInjector implements MembersInjector<FunctionUtils> {
  public static void injectRemoteConfig(FunctionUtils instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(FunctionUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAppSecurity(FunctionUtils instance, AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }

  public static void injectAdRequest(FunctionUtils instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }
}
