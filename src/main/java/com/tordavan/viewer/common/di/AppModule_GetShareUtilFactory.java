/*
 * Supplies a ShareUtil by calling AppModule.getShareUtil on each get, holding nothing but the
 * module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ShareUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetShareUtilFactory implements Provider<ShareUtil> {
  public final AppModule module;

  public AppModule_GetShareUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShareUtil get() {
    return provideShareUtil(module);
  }

  public static AppModule_GetShareUtilFactory create(AppModule module) {
    return new AppModule_GetShareUtilFactory(module);
  }

  public static ShareUtil provideShareUtil(AppModule instance) {
    // Static so it works without a factory instance. A null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getShareUtil());
  }
}
