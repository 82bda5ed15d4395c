/*
 * Static setters that fill the eight @Inject fields of PrintSavePNGUtils by direct assignment, one
 * method per field. They can reach these package-private fields only because the class sits in the
 * same package. purchaseHelper has no setter because the constructor receives it. Method names
 * don't always match field names; for example, injectAppNextAds writes appNextAdsUtil.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.ads.AppNextAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

public abstract class PrintSavePNGUtils_MembersInjector implements MembersInjector<PrintSavePNGUtils> {
  /**
   * Each setter overwrites its field unconditionally, so passing null leaves that field null.
   */
  public static void injectAdRequest(PrintSavePNGUtils instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectAppNextAds(PrintSavePNGUtils instance, AppNextAdsUtil appNextAds) {
    instance.appNextAdsUtil = appNextAds;
  }

  public static void injectFbAds(PrintSavePNGUtils instance, FbAdsUtil fbAds) {
    instance.fbAdsUtil = fbAds;
  }

  public static void injectAdmobAds(PrintSavePNGUtils instance,
      AdmobInterstitialAdsUtil admobAds) {
    instance.admobInterstitialAdsUtil = admobAds;
  }

  public static void injectPrefs(PrintSavePNGUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFunctionUtils(PrintSavePNGUtils instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectDialogUtils(PrintSavePNGUtils instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectRemoteConfig(PrintSavePNGUtils instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
