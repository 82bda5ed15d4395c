/*
 * Static setters that write RemoteConfig, Prefs, AdmobBanAdUtil and FbAdsUtil into a
 * DelayLayoutAdsUtil. Its constructor reads prefs right after asking the component for injection,
 * so prefs must be filled before injectDelayLayoutAdsUtil returns.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class DelayLayoutAdsUtil_MembersInjector implements MembersInjector<DelayLayoutAdsUtil> {
  public static void injectRemoteConfig(DelayLayoutAdsUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(DelayLayoutAdsUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * Fills the helper that attachBanners asks for top and bottom banners.
   */
  public static void injectAdmobBanAdUtil(DelayLayoutAdsUtil instance,
      AdmobBanAdUtil admobBanAdUtil) {
    instance.admobBanAdUtil = admobBanAdUtil;
  }

  public static void injectFbAdsUtil(DelayLayoutAdsUtil instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }
}
