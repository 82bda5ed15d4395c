/*
 * Supplies an IsShowAdUtil by calling AppModule.getIsShowAdUtil whenever get runs, storing nothing
 * but the module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.IsShowAdUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetIsShowAdUtilFactory implements Provider<IsShowAdUtil> {
  public final AppModule module;

  public AppModule_GetIsShowAdUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IsShowAdUtil get() {
    return provideIsShowAdUtil(module);
  }

  public static AppModule_GetIsShowAdUtilFactory create(AppModule module) {
    return new AppModule_GetIsShowAdUtilFactory(module);
  }

  public static IsShowAdUtil provideIsShowAdUtil(AppModule instance) {
    // If getIsShowAdUtil returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.getIsShowAdUtil());
  }
}
