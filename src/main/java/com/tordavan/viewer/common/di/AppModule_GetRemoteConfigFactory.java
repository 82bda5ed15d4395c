/*
 * Supplies the app's RemoteConfig by calling AppModule.getRemoteConfig each time get runs. No
 * instance is held here between calls.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.app.RemoteConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRemoteConfigFactory implements Provider<RemoteConfig> {
  public final AppModule module;

  public AppModule_GetRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static AppModule_GetRemoteConfigFactory create(AppModule module) {
    return new AppModule_GetRemoteConfigFactory(module);
  }

  public static RemoteConfig provideRemoteConfig(AppModule instance) {
    // Rejects a null RemoteConfig from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getRemoteConfig());
  }
}
