/*
 * Dagger provider that builds an AlternateAppUtils by calling AppModule.provideAlternateAppUtils
 * each time get() runs, with a static method that does the same when given only a module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.AlternateAppUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAlternateAppUtilsFactory
        implements Provider<AlternateAppUtils> {
    public final AppModule module;

    public AppModule_ProvideAlternateAppUtilsFactory(AppModule module) {
        this.module = module;
    }

    public static AppModule_ProvideAlternateAppUtilsFactory create(AppModule module) {
        return new AppModule_ProvideAlternateAppUtilsFactory(module);
    }

    public static AlternateAppUtils provideAlternateAppUtils(AppModule module) {
        // Preconditions throws if the module returns null, so callers never receive null; nothing
        // is cached here, so each call invokes the module again.
        return (AlternateAppUtils) Preconditions.checkNotNullFromProvides(module.provideAlternateAppUtils());
    }

    @Override
    public AlternateAppUtils get() {
        return provideAlternateAppUtils(this.module);
    }
}
