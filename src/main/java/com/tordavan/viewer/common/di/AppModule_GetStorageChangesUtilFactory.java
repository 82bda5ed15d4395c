/*
 * Supplies a StorageChangesUtil by calling AppModule.getStorageChangesUtil every time get runs.
 * Repeated calls reach the module again, and nothing is stored.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetStorageChangesUtilFactory implements Provider<StorageChangesUtil> {
  public final AppModule module;

  public AppModule_GetStorageChangesUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StorageChangesUtil get() {
    return provideStorageChangesUtil(module);
  }

  public static AppModule_GetStorageChangesUtilFactory create(AppModule module) {
    return new AppModule_GetStorageChangesUtilFactory(module);
  }

  public static StorageChangesUtil provideStorageChangesUtil(AppModule instance) {
    // If getStorageChangesUtil yields null, checkNotNullFromProvides throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.getStorageChangesUtil());
  }
}
