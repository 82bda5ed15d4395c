/*
 * Supplies a DelayLayoutAdsUtil by calling AppModule.getDelayLayoutAdsUtil on each get, with no
 * caching in between.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDelayLayoutAdsUtilFactory implements Provider<DelayLayoutAdsUtil> {
  public final AppModule module;

  public AppModule_GetDelayLayoutAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DelayLayoutAdsUtil get() {
    return provideDelayLayoutAdsUtil(module);
  }

  public static AppModule_GetDelayLayoutAdsUtilFactory create(AppModule module) {
    return new AppModule_GetDelayLayoutAdsUtilFactory(module);
  }

  public static DelayLayoutAdsUtil provideDelayLayoutAdsUtil(AppModule instance) {
    // If getDelayLayoutAdsUtil yields null, checkNotNullFromProvides throws NullPointerException,
    // so the injected field is never left null.
    return Preconditions.checkNotNullFromProvides(instance.getDelayLayoutAdsUtil());
  }
}
