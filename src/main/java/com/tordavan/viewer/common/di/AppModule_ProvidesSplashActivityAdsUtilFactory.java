/*
 * Provider that builds a SplashActivityAdsUtil from AppModule.providesSplashActivityAdsUtil
 * whenever get() is called, with a static helper that does the same given only a module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSplashActivityAdsUtilFactory implements Provider<SplashActivityAdsUtil> {
    public final AppModule module;

    public AppModule_ProvidesSplashActivityAdsUtilFactory(AppModule module) {
        this.module = module;
    }

    public static AppModule_ProvidesSplashActivityAdsUtilFactory create(AppModule module) {
        return new AppModule_ProvidesSplashActivityAdsUtilFactory(module);
    }

    public static SplashActivityAdsUtil providesSplashActivityAdsUtil(AppModule module) {
        // A null from the module raises an exception here instead of being handed to a consumer.
        return (SplashActivityAdsUtil) Preconditions.checkNotNullFromProvides(module.providesSplashActivityAdsUtil());
    }

    @Override
    public SplashActivityAdsUtil get() {
        return providesSplashActivityAdsUtil(this.module);
    }
}
