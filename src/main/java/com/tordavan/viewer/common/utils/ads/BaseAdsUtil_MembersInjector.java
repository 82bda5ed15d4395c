/*
 * Static setters that assign FunctionUtils, Prefs, RemoteConfig and AdRequest into the matching
 * package-visible fields of a BaseAdsUtil. Each one stores its argument as given, so a null
 * argument leaves that field null.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

/**
 * Declared abstract, so it is never instantiated; its methods are static and take the target
 * instance as an argument.
 */
public abstract class BaseAdsUtil_MembersInjector implements MembersInjector<BaseAdsUtil> {
  public static void injectFunctionUtils(BaseAdsUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPrefs(BaseAdsUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(BaseAdsUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAdRequest(BaseAdsUtil instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }
}
