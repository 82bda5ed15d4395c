/*
 * Static setters, one per injected dependency of AppOpenAdManager, each assigning its argument to
 * the matching field. The Prefs and FunctionUtils arguments go to the manager's own prefs2 and
 * functionUtils2 fields, not to the base class's prefs and functionUtils.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AppInfoUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class AppOpenAdManager_MembersInjector implements MembersInjector<AppOpenAdManager> {
   public static void injectPrefs(AppOpenAdManager appOpenAdManager, Prefs prefs) {
      appOpenAdManager.prefs2 = prefs;
   }

   public static void injectFunctionUtils(AppOpenAdManager appOpenAdManager, FunctionUtils functionUtils) {
      appOpenAdManager.functionUtils2 = functionUtils;
   }

   public static void injectAppSecurity(AppOpenAdManager appOpenAdManager, AppSecurity appSecurity) {
      appOpenAdManager.appSecurity = appSecurity;
   }

   public static void injectAppInfoUtil(AppOpenAdManager appOpenAdManager, AppInfoUtil appInfoUtil) {
      appOpenAdManager.appInfoUtil = appInfoUtil;
   }

   public static void injectAdsDisableUtil(AppOpenAdManager appOpenAdManager, AdsDisableUtil adsDisableUtil) {
      appOpenAdManager.adsDisableUtil = adsDisableUtil;
   }


}
