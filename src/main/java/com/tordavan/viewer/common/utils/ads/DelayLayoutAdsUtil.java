package com.tordavan.viewer.common.utils.ads;

import android.widget.LinearLayout;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogUtil;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

/**
 * Attaches top and bottom banners into a layout only when the "banPagesOsE" pref is on, and skips
 * pausing or reloading for paid users.
 */
public class DelayLayoutAdsUtil extends BaseAdsUtil {

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    AdmobBanAdUtil admobBanAdUtil;

    @Inject
    FbAdsUtil fbAdsUtil;

    public AdView admobBanTop;
    public AdView admobBanBottom;

    @Inject
    Prefs prefs;

    public String tag = DelayLayoutAdsUtil.class.getName();
    public boolean adsBlocked = false;

//-----------------------------------------------------------------------------------------------------------------------------------
//                                          C O N S T R U C T O R S
//-----------------------------------------------------------------------------------------------------------------------------------

    public DelayLayoutAdsUtil() {
        // Injection must run before the prefs read below, or prefs is still null and the
        // constructor throws.
        ViewerApplication.getAppComponent().injectDelayLayoutAdsUtil(this);

        // Cached here for pauseBanners; reloadBanners reads the pref again, so a purchase made
        // later is only seen on reload.
        adsBlocked = prefs.isPaidVersion();

        LogUtil.logInfo(tag, "delay layout constructor called");
        LogUtil.logInfo(tag, "delay layout constructor called");
    }

//-----------------------------------------------------------------------------------------------------------------------------------
//                                      A B S T R A C T   M E T H O D S
//-----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onReloadRequested(final MessageEvent msg) {
    }

//-----------------------------------------------------------------------------------------------------------------------------------
//                                          U T I L   M E T H O D S
//-----------------------------------------------------------------------------------------------------------------------------------

    /**
     * checks ads visibility.
     *
     * @param adView ads view.
     * @return visibility
     */
    public boolean isViewShown(final AdView adView) {
        boolean isShown = false;

        if (adView != null) {
            isShown = adView.isShown();
        }

        return isShown;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    //                                      P A U S E   B A N N E R S  .
    //-----------------------------------------------------------------------------------------------------------------------------------

    /**
     * pause admob banners.
     */
    public void pauseBanners() {
        // Uses the flag cached in the constructor or the last reload, not the current pref.
        if (adsBlocked) {
            return;
        }

        if (null != admobBanTop) {
            admobBanTop.c();
        }

        if (null != admobBanBottom) {
            admobBanBottom.c();
        }
    }

//-----------------------------------------------------------------------------------------------------------------------------------
//                                      R E L O A D   B A N N E R S  .
//-----------------------------------------------------------------------------------------------------------------------------------

    /**
     * reload admob banner if it is shown.
     */
    public final void reloadIfShown(final AdView adView) {
        // The null check is repeated here because reloadIfShown is public and may be called
        // directly.
        if (null == adView) {
            return;
        }

        // Only banners that are on screen are reloaded, so hidden banners keep their current ad.
        if (isViewShown(adView)) {
            adView.d();
        }
    }

    /**
     * reload admob banners.
     */
    public void reloadBanners() {
        // The pref is read again so a version change since construction takes effect before any
        // reload.
        adsBlocked = prefs.isPaidVersion();

        if (adsBlocked) {
            return;
        }

        // reload banners.
        reloadIfShown(admobBanTop);
        reloadIfShown(admobBanBottom);
    }

//-----------------------------------------------------------------------------------------------------------------------------------
//                                      S H O W   B A N N E R S .
//-----------------------------------------------------------------------------------------------------------------------------------

    /**
     * attach admob banners.
     */
    public void attachBanners(final LinearLayout parentLayout) {
        if (null == parentLayout) {
            return;
        }

        // Defaults to false, so banners stay off until the pref is set to true.
        boolean delayLayouts = prefs.getBooleanPref("banPagesOsE", false);
        if (delayLayouts == false) {
            return;
        }

        // 2. show top banner
        if (admobBanAdUtil.isTopBannerAvailable()) {
            // The field is kept so later pause and reload calls reach the same view; if the banner
            // is not available the field keeps any earlier view.
            admobBanTop = admobBanAdUtil.getTopBanner();
            addAdToLayout(parentLayout, admobBanTop);
        }

        // 3. show bottom banner.
        if (admobBanAdUtil.isBottomBannerAvailable()) {
            admobBanBottom = admobBanAdUtil.getBottomBanner();
            addAdToLayout(parentLayout, admobBanBottom);
        }
    }
}
