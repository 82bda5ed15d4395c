/*
 * Builds DbOperations from two sources: the held AppModule and a Context drawn from a separate
 * provider. Each get first pulls a Context, then hands it to AppModule.getDbOperations and rejects
 * a null result.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;

import com.tordavan.viewer.framework.newflow.DbOperations;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDbOperationsFactory implements Provider<DbOperations> {
  public final AppModule module;

  /**
   * Queried on every get call, so the Context used is whatever this provider yields at that
   * moment.
   */
  public final Provider<Context> contextProvider;

  public AppModule_GetDbOperationsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbOperations get() {
    // The Context is fetched before the module is called, because getDbOperations needs it as its
    // argument.
    return provideDbOperations(module, contextProvider.get());
  }

  public static AppModule_GetDbOperationsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetDbOperationsFactory(module, contextProvider);
  }

  public static DbOperations provideDbOperations(AppModule instance, Context context) {
    // A null DbOperations from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getDbOperations(context));
  }
}
