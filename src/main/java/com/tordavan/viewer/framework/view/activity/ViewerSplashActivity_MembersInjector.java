/*
 * Static setters that each assign one dependency straight into a package-visible @Inject field of
 * a ViewerSplashActivity, with no null check. onCreate reads prefs, functionUtils,
 * appOpenAdManager, fbAdsUtil and splashAdsUtil right after requesting injection, so these fields
 * must be filled by then.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

/**
 * Abstract, so it is never instantiated; only its static setters are used.
 */
public abstract class ViewerSplashActivity_MembersInjector implements MembersInjector<ViewerSplashActivity> {
    /**
     * The setter is named after the type, but the field it writes is splashAdsUtil, so renaming
     * that field means changing this line.
     */
    public static void setSplashActivityAdsUtil(ViewerSplashActivity instance, SplashActivityAdsUtil splashActivityAdsUtil) {
        instance.splashAdsUtil = splashActivityAdsUtil;
    }

    public static void setFbAdsUtil(ViewerSplashActivity instance, FbAdsUtil fbAdsUtil) {
        instance.fbAdsUtil = fbAdsUtil;
    }

    public static void setPrefs(ViewerSplashActivity instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void setFunctionUtils(ViewerSplashActivity instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void setAdmobBanAdUtil(ViewerSplashActivity instance, AdmobBanAdUtil admobBanAdUtil) {
        instance.admobBanAdUtil = admobBanAdUtil;
    }

    public static void setRemoteConfig(ViewerSplashActivity instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setAppOpenAdManager(ViewerSplashActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }

    public static void setAppSecurity(ViewerSplashActivity instance, AppSecurity appSecurity) {
        instance.appSecurity = appSecurity;
    }
}
