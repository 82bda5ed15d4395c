/*
 * Static setters the Dagger component uses to fill PermissionActivity's three injected fields:
 * FunctionUtils, AdmobBanAdUtil and Prefs. Each assigns its argument directly, so the inject call
 * has to run before any of them is read, which is why onCreate makes it first.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;

import dagger.MembersInjector;

public abstract class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  public static void injectFunctionUtils(PermissionActivity instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectAdmobBanAdUtil(PermissionActivity instance,
      AdmobBanAdUtil admobBanAdUtil) {
    instance.admobBanAdUtil = admobBanAdUtil;
  }

  public static void injectPrefs(PermissionActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
