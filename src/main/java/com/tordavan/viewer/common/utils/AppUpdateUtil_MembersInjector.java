/*
 * Static setters for dependency injection that each assign one of AppUpdateUtil's six
 * package-private injected fields directly, with no null check.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class AppUpdateUtil_MembersInjector implements MembersInjector<AppUpdateUtil> {
  /**
   * Context must be in place before AppUpdateUtil's constructor passes it to
   * AppUpdateManagerFactory.create.
   */
  public static void injectContext(AppUpdateUtil instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefs(AppUpdateUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(AppUpdateUtil instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectFunctionUtils(AppUpdateUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectAlternateAppUtils(AppUpdateUtil instance,
      AlternateAppUtils alternateAppUtils) {
    instance.alternateAppUtils = alternateAppUtils;
  }

  /**
   * Supplies the helper that onInstallStateUpdated uses to show the update-failed dialog.
   */
  public static void injectDialogUtils(AppUpdateUtil instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
