/*
 * Supplies a ConvertOptionsUtil by calling AppModule.getConvertOptionsUtil whenever get runs. The
 * held module is the only state, and no value is kept between calls.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetConvertOptionsUtilFactory implements Provider<ConvertOptionsUtil> {
  public final AppModule module;

  public AppModule_GetConvertOptionsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConvertOptionsUtil get() {
    return provideConvertOptionsUtil(module);
  }

  public static AppModule_GetConvertOptionsUtilFactory create(AppModule module) {
    return new AppModule_GetConvertOptionsUtilFactory(module);
  }

  public static ConvertOptionsUtil provideConvertOptionsUtil(AppModule instance) {
    // checkNotNullFromProvides turns a null from getConvertOptionsUtil into a NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.getConvertOptionsUtil());
  }
}
