/*
 * Provider for the AdRequest: get first asks md5Provider for the hashed device id, then passes it
 * to AppModule.getAdRequest through provideAdRequest, which rejects a null result. Because md5 is
 * pulled on each get, that value is worked out before every request is built.
 */
package com.tordavan.viewer.common.di;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdRequestFactory implements Provider<AdRequest> {
  public final AppModule module;

  public final Provider<String> md5Provider;

  public AppModule_GetAdRequestFactory(AppModule module, Provider<String> md5Provider) {
    this.module = module;
    this.md5Provider = md5Provider;
  }

  @Override
  public AdRequest get() {
    return provideAdRequest(module, md5Provider.get());
  }

  public static AppModule_GetAdRequestFactory create(AppModule module, Provider<String> md5Provider) {
    return new AppModule_GetAdRequestFactory(module, md5Provider);
  }

  public static AdRequest provideAdRequest(AppModule instance, String md5) {
    return Preconditions.checkNotNullFromProvides(instance.getAdRequest(md5));
  }
}
