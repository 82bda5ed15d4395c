/*
 * Supplies an AdmobInterstitialAdsUtil by asking the held AppModule for one on every get call.
 * Nothing is cached here, so whether callers share one instance depends on what
 * getAdsUtilAdmobInterstitialAdsUtil returns.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdsUtilAdmobInterstitialAdsUtilFactory implements Provider<AdmobInterstitialAdsUtil> {
  public final AppModule module;

  public AppModule_GetAdsUtilAdmobInterstitialAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdmobInterstitialAdsUtil get() {
    return provideAdmobInterstitialAdsUtil(module);
  }

  public static AppModule_GetAdsUtilAdmobInterstitialAdsUtilFactory create(AppModule module) {
    return new AppModule_GetAdsUtilAdmobInterstitialAdsUtilFactory(module);
  }

  public static AdmobInterstitialAdsUtil provideAdmobInterstitialAdsUtil(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no
    // caller ever receives a null util.
    return Preconditions.checkNotNullFromProvides(instance.getAdsUtilAdmobInterstitialAdsUtil());
  }
}
