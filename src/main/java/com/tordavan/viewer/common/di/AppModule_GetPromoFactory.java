/*
 * Supplies a Promo by calling AppModule.getPromo on every get, keeping no value between calls.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.modals.Promo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPromoFactory implements Provider<Promo> {
  public final AppModule module;

  public AppModule_GetPromoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Promo get() {
    return providePromo(module);
  }

  public static AppModule_GetPromoFactory create(AppModule module) {
    return new AppModule_GetPromoFactory(module);
  }

  public static Promo providePromo(AppModule instance) {
    // If the module returns a null Promo, checkNotNullFromProvides throws NullPointerException
    // rather than injecting it.
    return Preconditions.checkNotNullFromProvides(instance.getPromo());
  }
}
