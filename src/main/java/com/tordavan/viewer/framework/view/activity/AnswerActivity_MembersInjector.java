/*
 * Static setters for AnswerActivity's injected fields, including the public ones it inherits from
 * BaseActivityNew; sharing this package is what lets them write the package-private fields as
 * well.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class AnswerActivity_MembersInjector implements MembersInjector<AnswerActivity> {
  public static void injectInAppPurchaseHelper(AnswerActivity instance, InAppPurchaseHelper inAppPurchaseHelper) {
    instance.inAppPurchaseHelper = inAppPurchaseHelper;
  }

  public static void injectFunctionUtils(AnswerActivity instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectRemoteConfig(AnswerActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(AnswerActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * initViews calls isScopedStorage on this field, so it must be set before initViews runs, or
   * that call throws a NullPointerException.
   */
  public static void injectStorageChangesUtil(AnswerActivity instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
