/*
 * Provider for AppOpenAdManager: each get calls AppModule.appOpenAdManager through the static
 * provideAppOpenAdManager, which fails on a null result. The factory caches nothing, so calling
 * get twice on it builds two managers.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppOpenAdManagerFactory implements Provider<AppOpenAdManager> {
  public final AppModule module;

  public AppModule_AppOpenAdManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppOpenAdManager get() {
    return provideAppOpenAdManager(module);
  }

  public static AppModule_AppOpenAdManagerFactory create(AppModule module) {
    return new AppModule_AppOpenAdManagerFactory(module);
  }

  public static AppOpenAdManager provideAppOpenAdManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appOpenAdManager());
  }
}
