/*
 * Dagger Provider for the "androidId" String: each get pulls a Context from its provider and calls
 * AppModule.androidId. The static provideAndroidId does the same for callers that already hold the
 * context, and checkNotNullFromProvides makes a null result fail at once instead of being
 * injected.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AndroidIdFactory implements Provider<String> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_AndroidIdFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAndroidId(module, contextProvider.get());
  }

  public static AppModule_AndroidIdFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_AndroidIdFactory(module, contextProvider);
  }

  public static String provideAndroidId(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.androidId(context));
  }
}
