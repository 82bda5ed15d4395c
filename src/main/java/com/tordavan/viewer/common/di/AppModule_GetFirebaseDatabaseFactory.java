/*
 * Supplies a FirebaseDatabase, the Firebase Realtime Database handle, by calling
 * AppModule.getFirebaseDatabase on every get.
 */
package com.tordavan.viewer.common.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseDatabaseFactory implements Provider<FirebaseDatabase> {
  public final AppModule module;

  public AppModule_GetFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase(module);
  }

  public static AppModule_GetFirebaseDatabaseFactory create(AppModule module) {
    return new AppModule_GetFirebaseDatabaseFactory(module);
  }

  public static FirebaseDatabase provideFirebaseDatabase(AppModule instance) {
    // The handle comes from the module alone, with no arguments. A null result is turned into a
    // NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.getFirebaseDatabase());
  }
}
