/*
 * init reads the on-screen flags and builds the four AdViews; loadBannerAd builds any missing view
 * and then loads those not yet loaded, and onReloadRequested tears all of them down and does that
 * again. The loadedBanners set is the shared state: listeners add a view on a successful load and
 * drop it on a failure, and every isReady-based getter checks it, so a view counts as showable
 * only after it has loaded. Paid users get no views at all, and loading also stops while the
 * "adsAdmobE" pref is false.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps the AdMob banners of the free version: the bottom banner (unit "banBot"), the on-screen
 * banner and medium rectangle (unit "banOs") and the splash rectangle (unit "splashOs"). Each view
 * is made once and counts as ready after its listener reports a load.
 */
public class AdmobBanAdUtil extends BaseAdsUtil {

    public static final String TAG = AdmobBanAdUtil.class.getSimpleName();

    @Inject
    AdRequest adRequest;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    Context context;

    @Inject
    AppSecurity appSecurity;

    /**
     * Null until initBannerAds runs, always null for paid users, and null again after
     * destroyBannerAd.
     */
    public AdView banBottom, banOs, medRect, splashRect;
    /**
     * Views whose last load succeeded; isReady tests membership here, and loadBanner skips any
     * view already in it.
     */
    public final Set<AdView> loadedBanners = new HashSet<>();
    /**
     * Set by applyRealtimeConfig; they gate isSecondaryBanEnabled, isBannerReady and
     * isMediumRectReady, but not loading or isTopBannerAvailable.
     */
    public boolean osBanEnabled, medRectEnabled;

    public AdmobBanAdUtil() {
        ViewerApplication.getAppComponent().injectAdmobBanAdUtil(this);
    }

    @Override
    public void onReloadRequested(MessageEvent messageEvent) {
        // Destroying every view and clearing the loaded set first means the reload builds fresh
        // views from the current prefs and loads them all.
        destroyBannerAd();
        loadBannerAd();
    }

    /**
     * Reads the flags and makes the views, without loading them.
     */
    public void init() {
        applyRealtimeConfig();
        initBannerAds();
    }

    /**
     * Reads the on-screen flags saved from the realtime config.
     */
    public void applyRealtimeConfig() {
        osBanEnabled = prefs.getBooleanPref("osBanE", false);
        medRectEnabled = prefs.getBooleanPref("osMedRectE", false);
    }

    public void initBannerAds() {
        // Paid users get no views, so every getter returns null for them and loadBanner returns
        // early.
        if (prefs.isPaidVersion()) {
            return;
        }
        if (banBottom == null) {
            banBottom = createBanner("banBot", functionUtils.getBannerAdSize(null));
        }
        if (banOs == null) {
            banOs = createBanner("banOs", AdSize.FULL_BANNER);
        }
        if (medRect == null) {
            // The medium rectangle uses the same "banOs" unit id key as the on-screen banner, only
            // at 300x250.
            medRect = createBanner("banOs", new AdSize(300, 250));
        }
        if (splashRect == null) {
            splashRect = createBanner("splashOs", new AdSize(300, 250));
        }
    }

    public final AdView createBanner(String unitIdKey, AdSize adSize) {
        // The unit id comes from prefs under the given key, falling back to "mvIg96L"; when test
        // ads are on it is replaced by that same default.
        String adUnitId = prefs.getStringPref(unitIdKey, "mvIg96L");
        if (appSecurity.isUseTestAds()) {
            adUnitId = "mvIg96L";
        }
        final AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadedBanners.add(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed reload removes a view that had loaded earlier, so isReady turns false
                // until a later load succeeds.
                loadedBanners.remove(adView);
                LogUtil.logInfo(TAG, "banner failed to load : " + loadAdError.c());
            }
        });
        return adView;
    }

    /**
     * Loads a banner that has not loaded yet, for free users with AdMob on.
     */
    public final void loadBanner(AdView adView) {
        // Skips a null view, one already loaded, paid users, and users whose "adsAdmobE" pref is
        // false; that pref defaults to true.
        if (adView == null || loadedBanners.contains(adView) || prefs.isPaidVersion() || !prefs.getBooleanPref("adsAdmobE", true)) {
            return;
        }
        adView.loadAd(adRequest);
    }

    public void loadBannerAds() {
        loadBanner(banBottom);
        loadBanner(banOs);
        loadBanner(medRect);
        loadBanner(splashRect);
    }

    public void loadBannerAd() {
        initBannerAds();
        loadBannerAds();
    }

    public void destroyBannerAd() {
        // The array is built from the fields before they are nulled, so each existing view is
        // destroyed once, and null entries are skipped.
        for (AdView adView : new AdView[]{banBottom, banOs, medRect, splashRect}) {
            if (adView != null) {
                adView.destroy();
            }
        }
        // Clearing the references and the set together keeps isReady false until the next init and
        // load.
        banBottom = banOs = medRect = splashRect = null;
        loadedBanners.clear();
    }

    /**
     * Adds the banner to the layout and, if asked, loads it.
     */
    public void addAdToLayout(LinearLayout linearLayout, AdView adView, boolean loadAd) {
        addAdToLayout(linearLayout, adView);
        if (loadAd) {
            loadBanner(adView);
        }
    }

    public final boolean isReady(AdView adView) {
        return adView != null && loadedBanners.contains(adView);
    }

    public AdView getAdView() {
        // The view returned here is the splash rectangle, not the bottom or on-screen banner.
        return splashRect;
    }

    public boolean isTopBannerAvailable() {
        return isReady(banOs);
    }

    public AdView getTopBanner() {
        return banOs;
    }

    public boolean isBottomBannerAvailable() {
        return isReady(banBottom);
    }

    public AdView getBottomBanner() {
        return banBottom;
    }

    public boolean isPrimaryBanEnabled() {
        // Same test as isBottomBannerAvailable; no flag gates the bottom banner.
        return isReady(banBottom);
    }

    public AdView getPrimaryBanAdView() {
        return banBottom;
    }

    public boolean isSecondaryBanEnabled() {
        // isBannerReady makes exactly the same check on the same view.
        return osBanEnabled && isReady(banOs);
    }

    public AdView getSecondaryBanAdView() {
        return banOs;
    }

    public boolean isMediumRectReady() {
        return medRectEnabled && isReady(medRect);
    }

    public AdView getMediumRectBanner() {
        return medRect;
    }

    public boolean isBannerReady() {
        return osBanEnabled && isReady(banOs);
    }

    public AdView getBannerAdView() {
        return banOs;
    }
}
