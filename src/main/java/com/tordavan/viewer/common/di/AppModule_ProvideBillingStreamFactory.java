/*
 * Provider that supplies the BillingStream built by AppModule.provideBillingStream; get()
 * delegates to the static method, which can also be called without a factory instance.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.finance.BillingStream;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingStreamFactory implements Provider<BillingStream> {
    public final AppModule module;

    public AppModule_ProvideBillingStreamFactory(AppModule module) {
        this.module = module;
    }

    public static AppModule_ProvideBillingStreamFactory create(AppModule module) {
        return new AppModule_ProvideBillingStreamFactory(module);
    }

    public static BillingStream provideBillingStream(AppModule module) {
        // A null from the module becomes an exception here, so get() never returns null.
        return (BillingStream) Preconditions.checkNotNullFromProvides(module.provideBillingStream());
    }

    @Override
    public BillingStream get() {
        return provideBillingStream(this.module);
    }
}
