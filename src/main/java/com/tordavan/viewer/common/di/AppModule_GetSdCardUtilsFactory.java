/*
 * Supplies SdCardUtils by calling AppModule.getSdCardUtils whenever get runs, with no caching in
 * this factory.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.SdCardUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSdCardUtilsFactory implements Provider<SdCardUtils> {
  public final AppModule module;

  public AppModule_GetSdCardUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SdCardUtils get() {
    return provideSdCardUtils(module);
  }

  public static AppModule_GetSdCardUtilsFactory create(AppModule module) {
    return new AppModule_GetSdCardUtilsFactory(module);
  }

  public static SdCardUtils provideSdCardUtils(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when getSdCardUtils returns null, so
    // callers never receive a null util.
    return Preconditions.checkNotNullFromProvides(instance.getSdCardUtils());
  }
}
