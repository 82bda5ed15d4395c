package com.tordavan.viewer.framework.security;

import android.content.Context;

import com.google.gson.Gson;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;

import javax.inject.Inject;

/**
 * Decides whether ads must use test ids: with the remote "appSecurityE" flag on, a copy of the
 * app not installed from the Play Store gets test ads only.
 */
public class AppSecurity {
    @Inject
    Context context;
    @Inject
    Prefs prefs;

    /**
     * The fields are injected here, so context and prefs are set before any method is called.
     */
    public AppSecurity(Gson gson) {
        ViewerApplication.getAppComponent().injectAppSecurity(this);
    }

    public boolean isUseTestAds() {
        if (!prefs.getBooleanPref("appSecurityE", false)) {
            return false;
        }
        // A null installer, as for an app not installed by any store, also differs from the Play
        // Store package, so it gets test ads.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        boolean isUseTestAds = !"com.android.vending".equals(installer);
        // Logged once per session; the splash screen resets the flag.
        if (!prefs.getBooleanPref("isUseTestAdsResultLoggedForSession", false)) {
            // The flag is set before logging, so the event goes out once even if this runs again.
            prefs.setBooleanPref("isUseTestAdsResultLoggedForSession", true);
            LogAnalyticsEvents.trackSanitized("UseTestAds" + isUseTestAds);
        }
        return isUseTestAds;
    }
}
