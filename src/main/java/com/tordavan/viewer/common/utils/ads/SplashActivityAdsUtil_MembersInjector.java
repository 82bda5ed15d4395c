/*
 * Static setters that write SplashActivityAdsUtil's three @Inject dependencies straight into its
 * fields. This is possible because those fields are package-private and share this package. Each
 * setter overwrites the field without any checks.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class SplashActivityAdsUtil_MembersInjector
    implements MembersInjector<SplashActivityAdsUtil> {

  public static void injectAdmobBanAdUtil(SplashActivityAdsUtil instance,
      AdmobBanAdUtil admobBanAdUtil) {
    instance.admobBanAdUtil = admobBanAdUtil;
  }

  public static void injectFbAdsUtil(SplashActivityAdsUtil instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }

  public static void injectPrefs(SplashActivityAdsUtil instance, Prefs prefs) {
    instance.prefs5 = prefs;
  }
}
