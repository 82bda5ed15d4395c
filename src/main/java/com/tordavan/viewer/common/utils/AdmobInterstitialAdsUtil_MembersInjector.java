/*
 * Static setters for field injection into AdmobInterstitialAdsUtil, one per injected field. Each
 * writes its argument straight into the package-private field, which these methods can reach
 * because they share its package.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class AdmobInterstitialAdsUtil_MembersInjector
    implements MembersInjector<AdmobInterstitialAdsUtil> {
  public static void injectAppSecurity(AdmobInterstitialAdsUtil instance,
      AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }

  public static void injectAdsDisableUtil(AdmobInterstitialAdsUtil instance,
      AdsDisableUtil adsDisableUtil) {
    instance.adsDisableUtil = adsDisableUtil;
  }

  public static void injectFbAdsUtil(AdmobInterstitialAdsUtil instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }
}
