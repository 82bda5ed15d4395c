/*
 * Supplies an ApiClient by passing each get call straight to AppModule.getApiClient, with no
 * caching of its own.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.framework.newflow.modals.ApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetApiClientFactory implements Provider<ApiClient> {
  public final AppModule module;

  public AppModule_GetApiClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module);
  }

  public static AppModule_GetApiClientFactory create(AppModule module) {
    return new AppModule_GetApiClientFactory(module);
  }

  /**
   * Static so callers holding only a module can obtain the client. A null from the module becomes
   * a NullPointerException here.
   */
  public static ApiClient provideApiClient(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApiClient());
  }
}
