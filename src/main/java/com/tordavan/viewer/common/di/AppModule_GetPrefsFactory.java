/*
 * Builds Prefs from the held AppModule plus a Context from a separate provider. Each get draws a
 * Context, passes it to AppModule.getPrefs, and rejects a null result.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPrefsFactory implements Provider<Prefs> {
  public final AppModule module;

  /**
   * Asked for a Context on every get, so each Prefs request uses whatever Context the provider
   * gives at that moment.
   */
  public final Provider<Context> contextProvider;

  public AppModule_GetPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    // The Context must be obtained first because getPrefs takes it as its only argument.
    return providePrefs(module, contextProvider.get());
  }

  public static AppModule_GetPrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetPrefsFactory(module, contextProvider);
  }

  public static Prefs providePrefs(AppModule instance, Context context) {
    // Null from getPrefs throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getPrefs(context));
  }
}
