/*
 * Provider for AppSecurity that takes a Gson from its Gson provider and passes it to
 * AppModule.providesAppSecurity. create() builds the factory from the module and that provider;
 * get() resolves Gson first and then the security object.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.framework.security.AppSecurity;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppSecurityFactory implements Provider<AppSecurity> {
    public final AppModule module;
    public final Provider<Gson> gsonProvider;

    public AppModule_ProvidesAppSecurityFactory(AppModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static AppModule_ProvidesAppSecurityFactory create(AppModule module, Provider<Gson> gsonProvider) {
        return new AppModule_ProvidesAppSecurityFactory(module, gsonProvider);
    }

    public static AppSecurity providesAppSecurity(AppModule module, Gson gson) {
        return (AppSecurity) Preconditions.checkNotNullFromProvides(module.providesAppSecurity(gson));
    }

    @Override
    public AppSecurity get() {
        // Gson is resolved before the module call, so a failure in the Gson provider surfaces
        // before any AppSecurity is built.
        return providesAppSecurity(this.module, this.gsonProvider.get());
    }
}
