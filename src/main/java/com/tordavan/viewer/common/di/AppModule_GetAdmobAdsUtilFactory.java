/*
 * Provider for the AdMob banner helper: get calls AppModule.getAdmobAdsUtil through the static
 * provideAdmobAdsUtil, which fails on a null result. Nothing is cached here, so each get makes a
 * new helper.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdmobAdsUtilFactory implements Provider<AdmobBanAdUtil> {
  public final AppModule module;

  public AppModule_GetAdmobAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdmobBanAdUtil get() {
    return provideAdmobAdsUtil(module);
  }

  public static AppModule_GetAdmobAdsUtilFactory create(AppModule module) {
    return new AppModule_GetAdmobAdsUtilFactory(module);
  }

  public static AdmobBanAdUtil provideAdmobAdsUtil(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAdmobAdsUtil());
  }
}
