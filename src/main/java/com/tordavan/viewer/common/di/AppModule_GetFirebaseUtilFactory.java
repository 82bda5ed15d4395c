/*
 * Supplies a FirebaseUtil by asking AppModule.getFirebaseUtil on each get call, with no caching in
 * this factory.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.FirebaseUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseUtilFactory implements Provider<FirebaseUtil> {
  public final AppModule module;

  public AppModule_GetFirebaseUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseUtil get() {
    return provideFirebaseUtil(module);
  }

  public static AppModule_GetFirebaseUtilFactory create(AppModule module) {
    return new AppModule_GetFirebaseUtilFactory(module);
  }

  public static FirebaseUtil provideFirebaseUtil(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when getFirebaseUtil returns null.
    return Preconditions.checkNotNullFromProvides(instance.getFirebaseUtil());
  }
}
