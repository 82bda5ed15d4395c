/*
 * Supplies a NativeAdsUtil by calling AppModule.getNativeAdsUtil on every get. Repeated calls go
 * back to the module each time.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetNativeAdsUtilFactory implements Provider<NativeAdsUtil> {
  public final AppModule module;

  public AppModule_GetNativeAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NativeAdsUtil get() {
    return provideNativeAdsUtil(module);
  }

  public static AppModule_GetNativeAdsUtilFactory create(AppModule module) {
    return new AppModule_GetNativeAdsUtilFactory(module);
  }

  public static NativeAdsUtil provideNativeAdsUtil(AppModule instance) {
    // A null from getNativeAdsUtil becomes a NullPointerException, so injected fields of this type
    // are non-null.
    return Preconditions.checkNotNullFromProvides(instance.getNativeAdsUtil());
  }
}
