/*
 * Picks a banner for the splash screen from stored pref flags and places it in the given
 * container. init reads the flags and initialises the AdMob banner helper in every case. Only when
 * the app is the free version and the splash-banner flag is on does it store the containers and
 * call loadBanner. loadBanner prefers an AdMob view when both AdMob flags are on, and otherwise
 * uses fbAdsUtil's medium rectangle when its flag is set. pauseAds and resumeAds forward to the
 * AdMob view alone.
 */
package com.tordavan.viewer.common.utils.ads;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogUtil;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

public class SplashActivityAdsUtil extends BaseAdsUtil {


    public boolean globalAdsEnabled = false;
    /**
     * Stays true until init reads the pref, whose own default is also true.
     */
    public boolean admobEnabled = true;
    public boolean splashBannerEnabled;
    public boolean admobOsEnabled = false;
    public AdView adView;
    public LinearLayout container;
    public LinearLayout altContainer;
    public AppCompatActivity activity;

    @Inject
    FbAdsUtil fbAdsUtil;

    @Inject
    AdmobBanAdUtil admobBanAdUtil;

    @Inject
    Prefs prefs5;


    public SplashActivityAdsUtil() {
        ViewerApplication.getAppComponent().injectSplashActivityAdsUtil(this);
    }

    public void onAdsReady() {

    }

    @Override
    public void onReloadRequested(MessageEvent messageEvent) {

    }

    /**
     * adView is set only on the AdMob path of loadBanner, so this and resumeAds do nothing for the
     * other banner or when no banner loaded.
     */
    public void pauseAds() {
        if (adView != null) {
            adView.c();
        }
    }

    public void resumeAds() {
        if (adView != null) {
            adView.d();
        }
    }

    private void loadBanner() {

        if (!splashBannerEnabled) {
            return;
        }
        // Both the general AdMob flag and the splash-specific one are needed; otherwise the other
        // banner is tried, and with its flag off no banner is added.
        if (admobEnabled && admobOsEnabled) {
            adView = admobBanAdUtil.getAdView();
            admobBanAdUtil.addAdToLayout(container, adView, true);
        } else if (prefs5.getBooleanPref("adsFbE", false)) {
            addAdToLayout(container, fbAdsUtil.getMediumRectBanner());
        }
    }

    public void init(AppCompatActivity activity, LinearLayout container, LinearLayout altContainer) {
        this.activity = activity;
        globalAdsEnabled = prefs5.isFreeVersion();
        admobEnabled = prefs5.getBooleanPref("adsAdmobE", true);

        splashBannerEnabled = prefs5.getBooleanPref("splashBanAdE", false);

        admobOsEnabled = prefs5.getBooleanPref("splashAdmobOsE", false);


        // Runs whether or not any banner is going to be shown.
        admobBanAdUtil.init();
        // When this check fails, container and altContainer are left unset and loadBanner is never
        // called.
        if (globalAdsEnabled && splashBannerEnabled) {
            this.container = container;
            this.altContainer = altContainer;
            loadBanner();
        } else {
            LogUtil.logInfo("tag", "return");
        }
    }


}
