/*
 * Supplies CampaignUtils by asking AppModule.getCampaignUtils on each get. Repeated calls reach
 * the module again, so any sharing of instances is up to the module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.notifications.CampaignUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetCampaignUtilsFactory implements Provider<CampaignUtils> {
  public final AppModule module;

  public AppModule_GetCampaignUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CampaignUtils get() {
    return provideCampaignUtils(module);
  }

  public static AppModule_GetCampaignUtilsFactory create(AppModule module) {
    return new AppModule_GetCampaignUtilsFactory(module);
  }

  public static CampaignUtils provideCampaignUtils(AppModule instance) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getCampaignUtils());
  }
}
