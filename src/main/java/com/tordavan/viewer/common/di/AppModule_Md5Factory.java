/*
 * Supplies a String by taking an input String from a second provider and passing it to
 * AppModule.md5 on each get. The result is rejected if null.
 */
package com.tordavan.viewer.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Md5Factory implements Provider<String> {
  public final AppModule module;

  /**
   * Read on every get, so successive calls may pass different inputs to md5.
   */
  public final Provider<String> stringProvider;

  public AppModule_Md5Factory(AppModule module, Provider<String> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public String get() {
    // The input is fetched before md5 runs, because md5 takes it as its argument.
    return provideMd5(module, stringProvider.get());
  }

  public static AppModule_Md5Factory create(AppModule module, Provider<String> stringProvider) {
    return new AppModule_Md5Factory(module, stringProvider);
  }

  public static String provideMd5(AppModule instance, String string) {
    // A null from md5 throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.md5(string));
  }
}
