/*
 * Supplies a PermissionsUtil by calling AppModule.getPermissionsUtil each time get runs. The
 * module passed at construction is the factory's only state.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.PermissionsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPermissionsUtilFactory implements Provider<PermissionsUtil> {
  public final AppModule module;

  public AppModule_GetPermissionsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PermissionsUtil get() {
    return providePermissionsUtil(module);
  }

  public static AppModule_GetPermissionsUtilFactory create(AppModule module) {
    return new AppModule_GetPermissionsUtilFactory(module);
  }

  public static PermissionsUtil providePermissionsUtil(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so a
    // missing util fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.getPermissionsUtil());
  }
}
