/*
 * Provider for AdsDisableUtil: get calls AppModule.getAdsDisableUtil through the static
 * provideAdsDisableUtil, which fails on a null result. Nothing is cached here, so each get makes a
 * new instance.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdsDisableUtilFactory implements Provider<AdsDisableUtil> {
  public final AppModule module;

  public AppModule_GetAdsDisableUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdsDisableUtil get() {
    return provideAdsDisableUtil(module);
  }

  public static AppModule_GetAdsDisableUtilFactory create(AppModule module) {
    return new AppModule_GetAdsDisableUtilFactory(module);
  }

  public static AdsDisableUtil provideAdsDisableUtil(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAdsDisableUtil());
  }
}
