/*
 * Exposes NotificationUtils only through a static method taking the module.
 */
package com.tordavan.viewer.common.di;

import com.tordavan.viewer.notifications.NotificationUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Abstract with no get body, so it is never instantiated, and callers use provideNotificationUtils
 * directly.
 */
public abstract class AppModule_GetNotificationUtilsFactory implements Provider<NotificationUtils> {
  public static NotificationUtils provideNotificationUtils(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getNotificationUtils());
  }
}
