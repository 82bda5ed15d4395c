/*
 * Sets RewardUtil's three package-private dependency fields from Providers. create and the
 * constructor only store the providers; injectMembers calls get() on each one at injection time,
 * in the order prefs, resources, functionUtils, and assigns the results through the static inject
 * methods. Those static methods can also set a single field on their own, which works because this
 * class sits in RewardUtil's package.
 */
package com.tordavan.viewer.common.myrewards;

import android.content.res.Resources;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardUtil_MembersInjector implements MembersInjector<RewardUtil> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  public RewardUtil_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider, Provider<FunctionUtils> functionUtilsProvider) {
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
    this.functionUtilsProvider = functionUtilsProvider;
  }

  public static MembersInjector<RewardUtil> create(Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider, Provider<FunctionUtils> functionUtilsProvider) {
    return new RewardUtil_MembersInjector(prefsProvider, resourcesProvider, functionUtilsProvider);
  }

  @Override
  public void injectMembers(RewardUtil instance) {
    injectPrefs(instance, prefsProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
  }

  public static void injectPrefs(RewardUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(RewardUtil instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectFunctionUtils(RewardUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
