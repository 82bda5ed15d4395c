/*
 * Supplies an FbAdsUtil by calling AppModule.getFbAdsUtil each time get runs, keeping no result.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.FbAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFbAdsUtilFactory implements Provider<FbAdsUtil> {
  public final AppModule module;

  public AppModule_GetFbAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FbAdsUtil get() {
    return provideFbAdsUtil(module);
  }

  public static AppModule_GetFbAdsUtilFactory create(AppModule module) {
    return new AppModule_GetFbAdsUtilFactory(module);
  }

  public static FbAdsUtil provideFbAdsUtil(AppModule instance) {
    // Static entry point for callers that hold a module but no factory. A null from getFbAdsUtil
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getFbAdsUtil());
  }
}
