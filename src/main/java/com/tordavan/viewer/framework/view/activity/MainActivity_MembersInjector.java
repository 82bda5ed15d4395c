/*
 * Static setters the Dagger component uses to fill MainActivity's eight injected fields: app-open
 * ad manager, app security, banner ad helper, in-app purchase helper, notification helper, promo,
 * SD card helper and storage-changes helper. Each writes its argument straight into its field,
 * with no null check, and no setter depends on another.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.utils.SdCardUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.notifications.NotificationUtils;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

/**
 * Abstract and holding only static members, so it is used through its methods and never
 * instantiated.
 */
public abstract class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectAppOpenAdManager(MainActivity instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectAppSecurity(MainActivity instance, AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }

  public static void injectAdmobBanAdUtil(MainActivity instance, AdmobBanAdUtil admobBanAdUtil) {
    instance.admobBanAdUtil = admobBanAdUtil;
  }

  public static void injectInAppPurchaseHelper(MainActivity instance,
      InAppPurchaseHelper inAppPurchaseHelper) {
    instance.inAppPurchaseHelper = inAppPurchaseHelper;
  }

  public static void injectNotificationUtils(MainActivity instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  public static void injectPromo(MainActivity instance, Promo promo) {
    instance.promo = promo;
  }

  public static void injectSdCardUtils(MainActivity instance, SdCardUtils sdCardUtils) {
    instance.sdCardUtils = sdCardUtils;
  }

  public static void injectStorageChangesUtil(MainActivity instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
