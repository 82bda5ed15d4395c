/*
 * Static setters that write the injected NotificationUtils and Prefs into the service's
 * package-visible fields, one method per field, with no checks on the values.
 */
package com.tordavan.viewer.notifications.service;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.notifications.NotificationUtils;

import dagger.MembersInjector;

public abstract class ViewerMessageListenerService_MembersInjector implements MembersInjector<ViewerMessageListenerService> {
  public static void injectNotificationUtils(ViewerMessageListenerService instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  public static void injectPrefs(ViewerMessageListenerService instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
