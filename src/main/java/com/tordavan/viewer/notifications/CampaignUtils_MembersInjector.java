/*
 * Assigns the injected functionUtils and resources fields of CampaignUtils through static methods,
 * which can write them directly because those fields are package-private in this package.
 */
package com.tordavan.viewer.notifications;

import android.content.res.Resources;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class CampaignUtils_MembersInjector implements MembersInjector<CampaignUtils> {
  public static void injectFunctionUtils(CampaignUtils instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectResources(CampaignUtils instance, Resources resources) {
    instance.resources = resources;
  }
}
