/*
 * Dagger members injector for Promo, holding providers for its prefs and function-utils fields.
 * injectMembers gets a value from each provider in that order and assigns it directly, which
 * requires both fields on Promo to be visible within this package.
 */
package com.tordavan.viewer.common.modals;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class Promo_MembersInjector implements MembersInjector<Promo> {
  public static MembersInjector<Promo> create(
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider) {
    return new Promo_MembersInjector(prefsProvider, functionUtilsProvider);
  }
  private final Provider<Prefs> prefsProvider;
  private final Provider<FunctionUtils> functionUtilsProvider;
  public Promo_MembersInjector(
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider) {
    this.prefsProvider = prefsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
  }
  @Override
  public void injectMembers(Promo instance) {
    injectPrefs(instance, prefsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
  }
  /**
   * Writes the package-private field directly; this bypasses any setter that Promo might have.
   */
  public static void injectPrefs(
      Promo instance,
      Prefs prefs) {
    instance.prefs = prefs;
  }
  public static void injectFunctionUtils(
      Promo instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
