/*
 * Provider for BillingClientWrapper that first resolves a BillingStream from its injected provider
 * and then passes it to AppModule.provideBillingWrapper. The stream is requested through the
 * Provider, so it is fetched when get() runs rather than when the factory is built.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.finance.BillingStream;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingWrapperFactory
        implements Provider<BillingClientWrapper> {
    public final AppModule module;
    public final Provider<BillingStream> streamProvider;

    public AppModule_ProvideBillingWrapperFactory(AppModule module, Provider<BillingStream> streamProvider) {
        this.module = module;
        this.streamProvider = streamProvider;
    }

    public static AppModule_ProvideBillingWrapperFactory create(AppModule module, Provider<BillingStream> streamProvider) {
        return new AppModule_ProvideBillingWrapperFactory(module, streamProvider);
    }

    public static BillingClientWrapper provideBillingWrapper(AppModule module, BillingStream stream) {
        return (BillingClientWrapper) Preconditions.checkNotNullFromProvides(module.provideBillingWrapper(stream));
    }

    @Override
    public BillingClientWrapper get() {
        // streamProvider.get() is called on every invocation; whether that yields a shared stream
        // depends on how that provider is scoped.
        return provideBillingWrapper(this.module, this.streamProvider.get());
    }
}
