/*
 * Supplies an AppNextAdsUtil by calling AppModule.getAppNextAdsUtil each time get runs. The
 * factory only holds the module and stores no result.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.AppNextAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAppNextAdsUtilFactory implements Provider<AppNextAdsUtil> {
  public final AppModule module;

  public AppModule_GetAppNextAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppNextAdsUtil get() {
    return provideAppNextAdsUtil(module);
  }

  public static AppModule_GetAppNextAdsUtilFactory create(AppModule module) {
    return new AppModule_GetAppNextAdsUtilFactory(module);
  }

  public static AppNextAdsUtil provideAppNextAdsUtil(AppModule instance) {
    // A null from getAppNextAdsUtil makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getAppNextAdsUtil());
  }
}
