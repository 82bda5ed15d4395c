/*
 * Supplies FunctionUtils through the module method getFunctionalUtils, called anew on each get.
 * The provided type and the module method carry different names, so searches need both.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFunctionalUtilsFactory implements Provider<FunctionUtils> {
  public final AppModule module;

  public AppModule_GetFunctionalUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FunctionUtils get() {
    return provideFunctionUtils(module);
  }

  public static AppModule_GetFunctionalUtilsFactory create(AppModule module) {
    return new AppModule_GetFunctionalUtilsFactory(module);
  }

  public static FunctionUtils provideFunctionUtils(AppModule instance) {
    // A null from getFunctionalUtils causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getFunctionalUtils());
  }
}
