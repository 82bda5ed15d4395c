/*
 * Assigns the three injected fields of NotificationUtils, campaignUtils, prefs and resources,
 * through static methods, which can write them directly because those fields are package-private
 * in this package.
 */
package com.tordavan.viewer.notifications;

import android.content.res.Resources;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class NotificationUtils_MembersInjector implements MembersInjector<NotificationUtils> {
  public static void injectCampaignUtils(
      NotificationUtils instance, CampaignUtils campaignUtils) {
    instance.campaignUtils = campaignUtils;
  }

  public static void injectPrefs(NotificationUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(NotificationUtils instance, Resources resources) {
    instance.resources = resources;
  }
}
