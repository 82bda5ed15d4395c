/*
 * Supplies a RewardUtil by calling AppModule.getRewardUtil on each get. Whether instances are
 * shared is decided by the module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.myrewards.RewardUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRewardUtilFactory implements Provider<RewardUtil> {
  public final AppModule module;

  public AppModule_GetRewardUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RewardUtil get() {
    return provideRewardUtil(module);
  }

  public static AppModule_GetRewardUtilFactory create(AppModule module) {
    return new AppModule_GetRewardUtilFactory(module);
  }

  public static RewardUtil provideRewardUtil(AppModule instance) {
    // A null RewardUtil from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getRewardUtil());
  }
}
