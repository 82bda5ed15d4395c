/*
 * Supplies an AppInfoUtil by calling AppModule.getAppInfoUtil on every get, keeping no copy
 * between calls.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.AppInfoUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAppInfoUtilFactory implements Provider<AppInfoUtil> {
  public final AppModule module;

  public AppModule_GetAppInfoUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInfoUtil get() {
    return provideAppInfoUtil(module);
  }

  public static AppModule_GetAppInfoUtilFactory create(AppModule module) {
    return new AppModule_GetAppInfoUtilFactory(module);
  }

  public static AppInfoUtil provideAppInfoUtil(AppModule instance) {
    // If getAppInfoUtil returns null, checkNotNullFromProvides throws NullPointerException instead
    // of handing the null on.
    return Preconditions.checkNotNullFromProvides(instance.getAppInfoUtil());
  }
}
