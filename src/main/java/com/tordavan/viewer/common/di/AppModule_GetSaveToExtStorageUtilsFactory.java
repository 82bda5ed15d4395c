/*
 * Supplies SaveToExtStorageUtils by calling AppModule.getSaveToExtStorageUtils on every get. The
 * only state is the module reference passed in through the constructor or create.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSaveToExtStorageUtilsFactory implements Provider<SaveToExtStorageUtils> {
  public final AppModule module;

  public AppModule_GetSaveToExtStorageUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SaveToExtStorageUtils get() {
    return provideSaveToExtStorageUtils(module);
  }

  public static AppModule_GetSaveToExtStorageUtilsFactory create(AppModule module) {
    return new AppModule_GetSaveToExtStorageUtilsFactory(module);
  }

  public static SaveToExtStorageUtils provideSaveToExtStorageUtils(AppModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so
    // injection fails at once rather than leaving a null field.
    return Preconditions.checkNotNullFromProvides(instance.getSaveToExtStorageUtils());
  }
}
