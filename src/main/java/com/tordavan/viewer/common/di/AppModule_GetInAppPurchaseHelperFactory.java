/*
 * Assembles an InAppPurchaseHelper from the held AppModule and two upstream providers, one for
 * BillingClientWrapper and one for BillingStream. On each get, both dependencies are drawn first
 * and then passed to AppModule.getInAppPurchaseHelper. The result is rejected if null. Nothing is
 * cached, so the helper is shared across get calls only if the module or the upstream providers
 * share instances.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.finance.BillingStream;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetInAppPurchaseHelperFactory implements Provider<InAppPurchaseHelper> {
  public final AppModule module;

  /**
   * Read on every get, and always before billingStreamProvider.
   */
  public final Provider<BillingClientWrapper> billingClientWrapperProvider;

  public final Provider<BillingStream> billingStreamProvider;

  public AppModule_GetInAppPurchaseHelperFactory(AppModule module,
      Provider<BillingClientWrapper> billingClientWrapperProvider,
      Provider<BillingStream> billingStreamProvider) {
    this.module = module;
    this.billingClientWrapperProvider = billingClientWrapperProvider;
    this.billingStreamProvider = billingStreamProvider;
  }

  @Override
  public InAppPurchaseHelper get() {
    // Java evaluates arguments left to right, so the wrapper is obtained before the stream. If
    // either provider throws, the module method is never reached.
    return provideInAppPurchaseHelper(module, billingClientWrapperProvider.get(), billingStreamProvider.get());
  }

  public static AppModule_GetInAppPurchaseHelperFactory create(AppModule module,
      Provider<BillingClientWrapper> billingClientWrapperProvider,
      Provider<BillingStream> billingStreamProvider) {
    return new AppModule_GetInAppPurchaseHelperFactory(module, billingClientWrapperProvider, billingStreamProvider);
  }

  /**
   * Callers who already hold both dependencies can use this directly. Argument order must match
   * getInAppPurchaseHelper: wrapper first, stream second.
   */
  public static InAppPurchaseHelper provideInAppPurchaseHelper(AppModule instance,
      BillingClientWrapper billingClientWrapper, BillingStream billingStream) {
    // A null helper from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getInAppPurchaseHelper(billingClientWrapper, billingStream));
  }
}
