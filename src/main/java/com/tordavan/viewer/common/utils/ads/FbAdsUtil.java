/*
 * Manages Facebook Audience Network ads: five banner placements and one interstitial. Each
 * banner's AdView is created lazily by its load method, using a placement id that getAdUnitId
 * builds from the FacebookAdModel, with a prefix added when test ads are on. A single shared
 * AdListener records per-placement loaded flags through updatePlacementFlag, and the load methods
 * read those flags to skip views that are already loaded and still valid. Getters load a view,
 * then detach it so the caller can place it. The interstitial object is created in the constructor
 * and loaded only for the free version, and its listener retries a failed load up to twice.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.modals.adunit.FacebookAdModel;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.util.NoOpHelper;

import javax.inject.Inject;

/**
 * This class handles Facebook advertisement.
 */
public class FbAdsUtil extends BaseAdsUtil {

    /**
     * This class declares its own field, which hides BaseAdsUtil's field of the same name; the
     * code here reads this one, and FbAdsUtil_MembersInjector fills it.
     */
    @Inject
    FunctionUtils functionUtils;

    /**
     * Its isUseTestAds flag decides between real and test placement ids in getAdUnitId and
     * getInterstitialAd.
     */
    @Inject
    AppSecurity appSecurity;

    public static final String TAG = FbAdsUtil.class.getSimpleName();

    /**
     * Set to the application instance in the constructor, so it does not refer to any activity.
     */
    public Context context;
    public Resources resources;
    /**
     * Source of every placement id. It is assigned in the constructor before getInterstitialAd
     * runs, because that method and getAdUnitId dereference it.
     */
    public FacebookAdModel adModel;
    /**
     * Counts interstitial reload attempts after errors. The interstitial onError callback stops
     * retrying once this reaches 2, and it goes back to 0 on a successful load or through
     * resetRetryCount.
     */
    public int retryCount = 0;
    // placement id prefix for using test ads.
    public String testIdPrefix = "IMG_16_9_APP_INSTALL#";

    // banner ads.
    public AdView mainBanner, pageBanner, mediumRectBanner, onScreenBanner, pageSecBanner;
    // interstial ad.
    public InterstitialAd interstitialAd;
    // listeners.
    public AdListener adListener;
    /**
     * Created once by getInterstitialAdListener and reused for every interstitial load.
     */
    public InterstitialAdListener interstitialListener;
    // load state per placement.
    public boolean mainLoaded, pageLoaded, mediumRectLoaded, onScreenLoaded, pageSecLoaded;

    // different banner tags
    public enum FbAdsTag {
        /**
         * getAdUnitId maps each tag to a placement getter. MAIN has no branch of its own and uses
         * the default, getBannerBottom.
         */
        MAIN,
        PAGE,
        PAGE_SEC,
        ONSCREEN,
        MEDIUM_RECT;

        /**
         * get all {@link FbAdsTag}
         * @return {@link FbAdsTag}
         */
        public static FbAdsTag[] getAllTags() {
            // Builds a new array on each call, in declaration order, so a caller can change its
            // copy without affecting other callers.
            return new FbAdsTag[]{MAIN, PAGE, PAGE_SEC, ONSCREEN, MEDIUM_RECT};
        }
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                                              C O N S T R U C T O R .
//-----------------------------------------------------------------------------------------------------------------------------

    public FbAdsUtil() {
        // Must run first, because functionUtils and appSecurity stay null until injection. Without
        // it, the getFacebookAdModel call below would throw a NullPointerException.
        ViewerApplication.getAppComponent().injectFbAdsUtil(this);

        context = ViewerApplication.getInstance();
        resources = context.getResources();

        // Must come before getInterstitialAd, which reads the interstitial placement id from
        // adModel.
        adModel = functionUtils.getFacebookAdModel();

        // Only creates the interstitial object; loading it happens later in loadInterstitial. This
        // gives isInterstitialReady and showInterstitial an instance to query.
        getInterstitialAd();
    }

//-----------------------------------------------------------------------------------------------------------------------------

//-----------------------------------------------------------------------------------------------------------------------------
//                          U T I L I T Y   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------

    /**
     * set ad load value.
     * @param ad ad whose placement is updated.
     * @param loadValue load state.
     */
    public final void updatePlacementFlag(final Ad ad, final boolean loadValue) {
        // A null ad changes no flag.
        if (null == ad) {
            return;
        }

        String placementId = ad.getPlacementId();
        LogUtil.logInfo(TAG, "placement Id: "  + placementId);
        // A null or empty placement id matches no tag, so the method returns without changing
        // anything.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        // The ad's id is compared without regard to case against each tag's current id, in the
        // order MAIN, PAGE, PAGE_SEC, ONSCREEN, MEDIUM_RECT, and only the first match is updated.
        // For example, if the PAGE and PAGE_SEC ids were the same, only pageLoaded would change.
        // An id that matches no tag is ignored. Because getAdUnitId runs again on each comparison,
        // a test-mode ad only matches if its id carries the test prefix.
        if (loadValue) {
            // banner is loaded.
            if (getAdUnitId(FbAdsTag.MAIN).equalsIgnoreCase(placementId)) {
                mainLoaded = true;
            } else if (getAdUnitId(FbAdsTag.PAGE).equalsIgnoreCase(placementId)) {
                pageLoaded = true;
            } else if (getAdUnitId(FbAdsTag.PAGE_SEC).equalsIgnoreCase(placementId)) {
                pageSecLoaded = true;
            } else if (getAdUnitId(FbAdsTag.ONSCREEN).equalsIgnoreCase(placementId)) {
                onScreenLoaded = true;
            } else if (getAdUnitId(FbAdsTag.MEDIUM_RECT).equalsIgnoreCase(placementId)) {
                mediumRectLoaded = true;
            }
        } else {
            // reverse values.

            if (getAdUnitId(FbAdsTag.MAIN).equalsIgnoreCase(placementId)) {
                mainLoaded = false;
            } else if (getAdUnitId(FbAdsTag.PAGE).equalsIgnoreCase(placementId)) {
                pageLoaded = false;
            } else if (getAdUnitId(FbAdsTag.PAGE_SEC).equalsIgnoreCase(placementId)) {
                pageSecLoaded = false;
            } else if (getAdUnitId(FbAdsTag.ONSCREEN).equalsIgnoreCase(placementId)) {
                onScreenLoaded = false;
            } else if (getAdUnitId(FbAdsTag.MEDIUM_RECT).equalsIgnoreCase(placementId)) {
                mediumRectLoaded = false;
            }
        }
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          R E Q U E S T   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * call to receive reload request.
     * @param msg message.
     */
    @Override
    public void onReloadRequested(final MessageEvent msg) {
        // set all views to null.
        clearAds();
        // load all ads again.
        loadAllAds();
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          A D   L O A D   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------

    // main banner.
    public final void loadMainBanner() {
        // The view is created once per placement and then reused until clearAds sets it to null;
        // the banner is 50 high.
        if (null == mainBanner) {
            mainBanner = new AdView(ViewerApplication.getInstance(), getAdUnitId(FbAdsTag.MAIN), AdSize.BANNER_HEIGHT_50);
        }

        boolean isInvalidated = mainBanner.isAdInvalidated();
        LogUtil.logInfo(TAG, "banMainBottom isInvalidated :" + isInvalidated);

        // A load request is made when the SDK reports the ad as invalidated, or when no successful
        // load is recorded. For example, after onError clears mainLoaded, the next call loads
        // again; after onAdLoaded sets it, the call does nothing until the ad becomes invalidated.
        if (isInvalidated || !mainLoaded) {
            // load main banner.
            mainBanner.buildLoadAdConfig().withAdListener(getAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

    /**
     * custom rectangle banner.
     */
    public final void loadMediumRectBanner() {
        if (null == mediumRectBanner) {
            // The medium rectangle uses the 250-high rectangle size and the MEDIUM_RECT placement
            // id.
            mediumRectBanner = new AdView(ViewerApplication.getInstance(), getAdUnitId(FbAdsTag.MEDIUM_RECT), AdSize.RECTANGLE_HEIGHT_250);
        }

        boolean isInvalidated = mediumRectBanner.isAdInvalidated();
        LogUtil.logInfo(TAG, "ban rect isInvalidated :" + isInvalidated);

        // Follows the same reload rule as the main banner, but checks mediumRectLoaded.
        if (isInvalidated || !mediumRectLoaded) {
            // load medium rect banner.
            mediumRectBanner.buildLoadAdConfig().withAdListener(getAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

    //  loads page banner.
    public final void loadPageBanner() {
        if (null == pageBanner) {
            // The page banner is 50 high and uses the PAGE placement id.
            pageBanner = new AdView(ViewerApplication.getInstance(), getAdUnitId(FbAdsTag.PAGE), AdSize.BANNER_HEIGHT_50);
        }

        boolean isInvalidated = pageBanner.isAdInvalidated();
        LogUtil.logInfo(TAG, "pageBanBottom isInvalidated :" + isInvalidated);

        if (isInvalidated || !pageLoaded) {
            // load page banner.
            pageBanner.buildLoadAdConfig().withAdListener(getAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

    // level 2 page banner.
    public void loadPageSecBanner() {
        // Unlike the other banners, this view is also replaced when the current one is already
        // attached to a parent. In that case its loaded flag is reset so the new view gets loaded.
        // This is what lets getPageBanner hand out a second, unattached view. The replaced view is
        // not destroyed here.
        if (null == pageSecBanner || null != pageSecBanner.getParent()) {
            pageSecBanner = new AdView(ViewerApplication.getInstance(), getAdUnitId(FbAdsTag.PAGE_SEC), AdSize.BANNER_HEIGHT_50);
            pageSecLoaded = false;
        }

        boolean isInvalidated = pageSecBanner.isAdInvalidated();
        LogUtil.logInfo(TAG, "banPageBSecLevel isInvalidated :" + isInvalidated);

        if (isInvalidated || !pageSecLoaded) {
            // load level 2 page banner.
            pageSecBanner.buildLoadAdConfig().withAdListener(getAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

    // on screen banner.
    public final void loadOnScreenBanner() {
        if (null == onScreenBanner) {
            // The on-screen banner uses the 90-high banner size.
            onScreenBanner = new AdView(ViewerApplication.getInstance(), getAdUnitId(FbAdsTag.ONSCREEN), AdSize.BANNER_HEIGHT_90);
        }

        boolean isInvalidated = onScreenBanner.isAdInvalidated();
        LogUtil.logInfo(TAG, "banOSisInvalidated :" + isInvalidated);

        if (isInvalidated || !onScreenLoaded) {
            // load on screen banner.
            onScreenBanner.buildLoadAdConfig().withAdListener(getAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

    /**
     * load interstitial.
     */
    public void loadInterstitial() {
        // Interstitials are enabled only for the free version; when it is not the free version,
        // nothing is loaded.
        boolean isInterstitialEnabled = prefs.isFreeVersion();
        // Readiness is read before the null check below, which is harmless because
        // isInterstitialReady creates the instance itself when it is missing.
        boolean isIntAdReadyToShow = isInterstitialReady();
        // create interstitial ad.
        if (null == interstitialAd) {
            getInterstitialAd();
        }

        // load interstitial ad.
        if (!isIntAdReadyToShow && isInterstitialEnabled) {
            LogUtil.logInfo(TAG, "load ad");
            interstitialAd.buildLoadAdConfig().withAdListener(getInterstitialAdListener()).build();
            NoOpHelper.loadAd();
        }
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          S H O W   A D   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * add banner.
     * @param bannerLayout linearlayout.
     * @param adView banner view.
     */
    public void addBanner(final LinearLayout bannerLayout, final AdView adView) {
        // A null layout or a null view makes this a no-op.
        if (null == bannerLayout ||
                null == adView ) {
            return;
        }

        // An Android View can have only one parent, and addView throws IllegalStateException
        // otherwise, so the banner is detached from any previous layout first.
        removeFromParent(adView);
        bannerLayout.addView(adView);
    }

    /**
     * destroy all banners.
     */
    public void destroyBanners() {
        // Each non-null banner is destroyed, but the fields and loaded flags are left unchanged;
        // clearAds is the method that drops the references. The interstitial is not touched.
        if (null != mainBanner) {
            mainBanner.destroy();
        }

        if (null != pageBanner) {
            pageBanner.destroy();
        }

        if (null != pageSecBanner) {
            pageSecBanner.destroy();
        }

        if (null != mediumRectBanner) {
            mediumRectBanner.destroy();
        }

        if (null != onScreenBanner) {
            onScreenBanner.destroy();
        }
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          U T I L   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------
    /**
     * clear all ads.
     */
    public final void clearAds() {
        // Drops the references without destroying the views, and resets all five loaded flags so
        // the next load call rebuilds and reloads every placement. The listeners and retryCount
        // are kept.
        mainBanner = null;
        pageBanner = null;
        onScreenBanner = null;
        mediumRectBanner = null;
        pageSecBanner = null;
        // Set to null so that getInterstitialAd later builds a new instance, picking up the
        // current placement id and test setting.
        interstitialAd = null;
        mainLoaded = pageLoaded = mediumRectLoaded = onScreenLoaded = pageSecLoaded = false;
    }

    /**
     * reset retry count.
     */
    public void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * show interstitial ad.
     */
    public boolean showInterstitial() {
        boolean isInterstitialAdShown = false;

        // With no instance, one is created but not loaded, the event is recorded, and the method
        // reports false for this call.
        if (null == interstitialAd) {
            getInterstitialAd();
            FabricUtil.recordMessage( TAG + " : ShowFbInt : int is null");

            return isInterstitialAdShown;
        }

        boolean isIntAdReadyToShow = isInterstitialReady();

        LogUtil.logInfo(TAG, "showFbInt() isIntAdReadyToShow:" + isIntAdReadyToShow);
        // When the ad is not ready, a load is started instead, so a later call can show it; the
        // return value tells the caller whether it was shown.
        if (isIntAdReadyToShow) {
            NoOpHelper.showAd();
            isInterstitialAdShown = true;
        } else {
            loadInterstitial();
        }

        return isInterstitialAdShown;
    }
//-----------------------------------------------------------------------------------------------------------------------------

    /**
     * PlacementID is unique to each ad object you want to create.
     * @param bannerTag banner tag.
     * @return placement id.
     */
    public final String getAdUnitId(final FbAdsTag bannerTag) {
        // Starts with the bottom-banner id, which is the value MAIN ends up with because no branch
        // below matches it.
        String placementId = adModel.getBannerBottom();

        if (bannerTag == FbAdsTag.PAGE) {
            placementId = adModel.getBannerPage();
        } else if (bannerTag == FbAdsTag.PAGE_SEC) {
            placementId = adModel.getBannerPageSecLevel();
        } else if (bannerTag == FbAdsTag.ONSCREEN) {
            placementId = adModel.getBannerOS();
        } else if (bannerTag == FbAdsTag.MEDIUM_RECT) {
            placementId = adModel.getMediumRect();
        }

        boolean isUsingTestID = appSecurity.isUseTestAds();
        LogUtil.logInfo(TAG, "using test id:" + isUsingTestID);

        // Test mode prepends testIdPrefix. For example, a configured id X becomes
        // "IMG_16_9_APP_INSTALL#X", and the loaded-flag matching in updatePlacementFlag sees that
        // same prefixed id.
        if (isUsingTestID) {
            placementId = testIdPrefix + placementId;
        }

        LogUtil.logInfo(TAG, "adunit id:" + placementId);

        return placementId;
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          G E T T E R   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------

    /**
     *
     * @return top main banner.
     */
    public AdView getMainBanner() {
        // Loads if needed, then detaches the view from any previous layout, so the caller can add
        // the returned view directly.
        loadMainBanner();
        removeFromParent(mainBanner);

        return mainBanner;
    }

    /**
     * Works like getMainBanner, for the medium rectangle placement.
     */
    public AdView getMediumRectBanner() {
        loadMediumRectBanner();
        removeFromParent(mediumRectBanner);

        return mediumRectBanner;
    }

    /**
     * get listener.
     * @return banner listener.
     */
    public AdListener getAdListener() {
        // One listener is shared by every banner, and the placement is identified from the ad's
        // own placement id. Loads set the matching flag and errors clear it.
        if (null == adListener) {
            adListener = new AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    // Clicks are logged as analytics events; the true argument is passed as is.
                    LogAnalyticsEvents.logAdClicked(true);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    updatePlacementFlag(ad, true);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    updatePlacementFlag(ad, false);
                }

                // Impressions are deliberately ignored.
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
        }

        return adListener;
    }

    /**
     *
     * @return bottom page ban.
     */
    public AdView getPageBanner() {
        // If the page banner is already attached to a layout, the level-2 page banner is returned
        // instead, so one view is never placed in two layouts.
        loadPageBanner();

        // do not return used ad object.
        if (null != pageBanner && null != pageBanner.getParent()) {
            return getPageSecBanner();
        }

        return pageBanner;
    }

    /**
     * get page banner level 2.
     * @return level 2 page banner.
     */
    public AdView getPageSecBanner() {
        // loadPageSecBanner replaces the view if it is already attached, so the returned view has
        // no parent at that point.
        loadPageSecBanner();
        return pageSecBanner;
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                          INTERSTITIAL   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------

    /**
     * interstitial listener.
     * @return interstitial listener.
     */
    public final InterstitialAdListener getInterstitialAdListener() {
        // Built once and reused, so retryCount is shared across all interstitial loads.
        if (null == interstitialListener) {
           interstitialListener = new InterstitialAdListener() {
               @Override
               public void onInterstitialDisplayed(Ad ad) {
                   // Interstitial displayed callback
                   LogUtil.logError(TAG, "Interstitial ad displayed.");
               }

               @Override
               public void onInterstitialDismissed(Ad ad) {
                   // Interstitial dismissed callback
                   LogUtil.logError(TAG, "Interstitial ad dismissed.");
               }

               // Retries are counted across consecutive failures. For example, failure 1 raises
               // the count 0→1 and schedules a reload, failure 2 raises it 1→2 and schedules
               // another, and failure 3 sees 2 and stops. A successful load resets the count.
               @Override
               public void onError(Ad ad, AdError adError) {
                   // Ad error callback
                   if (adError != null) {
                       LogUtil.logError(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                   }

                   // retry loading at most twice, 3 seconds apart.
                   if (retryCount < 2) {
                       retryCount++;
                       // The no-argument Handler constructor binds to the calling thread's Looper
                       // and throws if that thread has none.
                       Handler handler = new Handler();
                       // The reload runs 3000 ms later, that is, 3 seconds.
                       handler.postDelayed( () -> reloadInterstitial(), 3000);
                   }
               }

               @Override
               public void onAdLoaded(Ad ad) {
                   // Interstitial ad is loaded and ready to be displayed
                   LogUtil.logDebug( TAG, "Interstitial ad is loaded and ready to be displayed!");
                   // A successful load re-arms the two retries for the next failure streak.
                   resetRetryCount();
               }

               @Override
               public void onAdClicked(Ad ad) {
                   // Ad clicked callback
                   LogUtil.logDebug(TAG, "Interstitial ad clicked!");
               }

               @Override
               public void onLoggingImpression(Ad ad) {
                   // Ad impression logged callback
                   LogUtil.logDebug(TAG, "Interstitial ad impression logged!");
               }

               /**
                * reload interstitial after check.
                */
               public final void reloadInterstitial() {
                   // Goes through loadInterstitial, so the free-version check and the readiness
                   // check still apply to retries.
                   loadInterstitial();
               }
           };
        }

        return interstitialListener;
    }


    public InterstitialAd getInterstitialAd() {
        // The configured id is read on every call but used only when a new instance is created.
        String placementId = adModel.getIntOnAdmobFail();

        // The placement id is fixed when the object is built. A change to the test-ads setting
        // takes effect only after clearAds sets the instance to null.
        if (null == interstitialAd) {
            boolean isUsingTestID = appSecurity.isUseTestAds();
            // create test add id.
            if (isUsingTestID) {
                // Test mode uses this fixed literal in place of the configured id.
                placementId = "YOUR_PLACEMENT_ID";
            }

            interstitialAd = new InterstitialAd(ViewerApplication.getInstance(), placementId);
        }

        return interstitialAd;
    }

    /**
     *
     * @return true if interstitial is loaded and still valid.
     */
    public final boolean isInterstitialReady() {
        // Creates the instance if it is missing, so the check below cannot hit a null.
        if (null == interstitialAd) {
            getInterstitialAd();
        }

        // Ready means the SDK reports the ad as loaded and not invalidated. For example, an ad
        // that is loaded but has gone stale counts as not ready and will be reloaded.
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

//-----------------------------------------------------------------------------------------------------------------------------
//                                          L O A D   A L L   M E T H O D S  .
//-----------------------------------------------------------------------------------------------------------------------------

    /**
     * load all ads.
     */
    public void loadAllAds() {
        // Each banner load skips views that are already loaded and valid, so calling this
        // repeatedly only reloads what is missing. The interstitial comes last and is subject to
        // the free-version check.
        loadMediumRectBanner();
        loadPageBanner();
        loadPageSecBanner();
        loadOnScreenBanner();
        // top banner.
        loadMainBanner();
        loadInterstitial();
    }
//-----------------------------------------------------------------------------------------------------------------------------
}
