/*
 * Supplies DialogUtils by calling AppModule.getDialogUtils on every get. The module reference set
 * at construction is the only state.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.DialogUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDialogUtilsFactory implements Provider<DialogUtils> {
  public final AppModule module;

  public AppModule_GetDialogUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogUtils get() {
    return provideDialogUtils(module);
  }

  public static AppModule_GetDialogUtilsFactory create(AppModule module) {
    return new AppModule_GetDialogUtilsFactory(module);
  }

  public static DialogUtils provideDialogUtils(AppModule instance) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getDialogUtils());
  }
}
