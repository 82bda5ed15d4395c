/*
 * Supplies a RewardAdsUtil by calling AppModule.getRewardAdsUtil whenever get runs. The factory
 * holds only the module and caches nothing.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.RewardAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRewardAdsUtilFactory implements Provider<RewardAdsUtil> {
  public final AppModule module;

  public AppModule_GetRewardAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RewardAdsUtil get() {
    return provideRewardAdsUtil(module);
  }

  public static AppModule_GetRewardAdsUtilFactory create(AppModule module) {
    return new AppModule_GetRewardAdsUtilFactory(module);
  }

  public static RewardAdsUtil provideRewardAdsUtil(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if getRewardAdsUtil returns null.
    return Preconditions.checkNotNullFromProvides(instance.getRewardAdsUtil());
  }
}
