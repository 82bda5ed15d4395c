/*
 * Provider that produces a DelRecycleUtil through AppModule.provideDelRecycleUtil, reachable both
 * through the static method and through get().
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.common.utils.DelRecycleUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDelRecycleUtilFactory implements Provider<DelRecycleUtil> {
    public final AppModule module;

    public AppModule_ProvideDelRecycleUtilFactory(AppModule module) {
        this.module = module;
    }

    public static AppModule_ProvideDelRecycleUtilFactory create(AppModule module) {
        return new AppModule_ProvideDelRecycleUtilFactory(module);
    }

    public static DelRecycleUtil provideDelRecycleUtil(AppModule module) {
        // Null results are rejected before the cast, so a module that returns null fails when the
        // value is provided.
        return (DelRecycleUtil) Preconditions.checkNotNullFromProvides(module.provideDelRecycleUtil());
    }

    @Override
    public DelRecycleUtil get() {
        return provideDelRecycleUtil(this.module);
    }
}
