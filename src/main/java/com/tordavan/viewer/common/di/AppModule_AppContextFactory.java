/*
 * Provider for the app Context: get calls AppModule.appContext through the static
 * provideAppContext, which rejects a null result with checkNotNullFromProvides. It keeps no cached
 * value, so each get calls the module again.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppContextFactory implements Provider<Context> {
  public final AppModule module;

  public AppModule_AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AppModule_AppContextFactory create(AppModule module) {
    return new AppModule_AppContextFactory(module);
  }

  public static Context provideAppContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appContext());
  }
}
