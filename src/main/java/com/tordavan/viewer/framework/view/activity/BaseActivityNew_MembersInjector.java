/*
 * Static setters for the eight public @Inject fields of BaseActivityNew; each assigns one
 * dependency and does nothing else, so their order does not matter.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;

import dagger.MembersInjector;

public abstract class BaseActivityNew_MembersInjector implements MembersInjector<BaseActivityNew> {
  public static void injectRemoteConfig(BaseActivityNew instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAdmobBanAdUtil(BaseActivityNew instance, AdmobBanAdUtil admobBanAdUtil) {
    instance.admobBanAdUtil = admobBanAdUtil;
  }

  public static void injectFunctionUtils(BaseActivityNew instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  /**
   * onCreate copies prefs into mPrefs and applies the locale from it right after injection, so
   * prefs must be set by then or both end up null.
   */
  public static void injectPrefs(BaseActivityNew instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFirebaseUtil(BaseActivityNew instance, FirebaseUtil firebaseUtil) {
    instance.firebaseUtil = firebaseUtil;
  }

  public static void injectFbAdsUtil(BaseActivityNew instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }

  /**
   * showInt calls showInterstitial on this field, and getFullPageAdInstance hands out the same
   * object.
   */
  public static void injectAdmobInterstitialAdsUtil(BaseActivityNew instance, AdmobInterstitialAdsUtil admobInterstitialAdsUtil) {
    instance.admobInterstitialAdsUtil = admobInterstitialAdsUtil;
  }

  public static void injectAdsDisableUtil(BaseActivityNew instance, AdsDisableUtil adsDisableUtil) {
    instance.adsDisableUtil = adsDisableUtil;
  }
}
