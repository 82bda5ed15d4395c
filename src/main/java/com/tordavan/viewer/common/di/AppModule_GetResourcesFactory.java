/*
 * Supplies Android Resources by calling AppModule.getResources on every get, so each call goes
 * back to the module.
 */
package com.tordavan.viewer.common.di;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetResourcesFactory implements Provider<Resources> {
  public final AppModule module;

  public AppModule_GetResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static AppModule_GetResourcesFactory create(AppModule module) {
    return new AppModule_GetResourcesFactory(module);
  }

  public static Resources provideResources(AppModule instance) {
    // A null Resources from the module throws NullPointerException before reaching any caller.
    return Preconditions.checkNotNullFromProvides(instance.getResources());
  }
}
