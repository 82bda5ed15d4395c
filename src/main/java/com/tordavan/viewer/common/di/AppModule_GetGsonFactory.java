/*
 * Supplies a Gson instance by calling AppModule.getGson on every get. Any Gson configuration lives
 * in the module.
 */
package com.tordavan.viewer.common.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetGsonFactory implements Provider<Gson> {
  public final AppModule module;

  public AppModule_GetGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static AppModule_GetGsonFactory create(AppModule module) {
    return new AppModule_GetGsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    // Rejects a null Gson from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getGson());
  }
}
