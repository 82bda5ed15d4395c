/*
 * Loads AdMob native ads and renders them into a layout. The constructor injects dependencies and
 * then calls loadAd. loadAd returns early when native ads are disabled in remote config or the app
 * is paid; otherwise it lazily builds an AdLoader and requests ads only when none is loading or
 * ready. The loader callbacks keep the newest NativeAd, releasing the previous one, and maintain
 * adLoaded. showNativeAd builds an ad view through createNativeAdView and replaces the layout's
 * contents with it, or starts a load when no ad exists. A reload request discards the loader and
 * the ready flag, then loads again.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.viewer.eps.R;

import javax.inject.Inject;

public class NativeAdsUtil extends BaseAdsUtil {
    /**
     * Holds the most recent ad, replaced on each load callback. It is released only in the load
     * callback and in destroy.
     */
    public NativeAd nativeAd;
    public AdLoader adLoader;
    /**
     * Must be true together with a non-null nativeAd for isNativeAdReady to return true.
     */
    public boolean adLoaded;

    @Inject
    AppSecurity appSecurity;

    public String tag = NativeAdsUtil.class.getSimpleName();

    public NativeAdsUtil() {
        // Must come before loadAd, which reads prefs and remoteConfig from the injected fields.
        ViewerApplication.getAppComponent().injectNativeAdsUtil(this);

        loadAd();
    }

    /**
     * on reload request.
     *
     * @param msg message.
     */
    @Override
    public void onReloadRequested(final MessageEvent msg) {
        // remove ad objects.
        adLoader = null;
        // nativeAd is kept, so showNativeAd, which only checks for null, can still display the old
        // ad. Because adLoaded is false, loadAd sends a new request.
        adLoaded = false;

        loadAd();
    }

    public void buildAdLoader() {
        // The stored ad unit id falls back to the literal default when no preference is set.
        String adUnitId = prefs.getStringPref("nativeAdId", "mvIg96L");

        boolean isUsingTestID = appSecurity.isUseTestAds();
        // In test mode the stored preference is ignored and the fixed literal is used instead.
        if (isUsingTestID) {
            adUnitId = "mvIg96L";
        }

        adLoader = new AdLoader.Builder(ViewerApplication.getInstance(), adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LogUtil.logInfo(tag, "native ad loaded");

                        // release the previous ad.
                        if (NativeAdsUtil.this.nativeAd != null) {
                            NativeAdsUtil.this.nativeAd.a();
                        }

                        adLoaded = true;
                        NativeAdsUtil.this.nativeAd = nativeAd;

                        LogAnalyticsEvents.logNativeAds("Loaded");
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Used in the log when the SDK passes no error object.
                        String error = "Empty";
                        if (null != loadAdError) {
                            error = loadAdError.c();
                        }

                        LogUtil.logInfo(tag, "native ad failed to load : " + error);

                        LogAnalyticsEvents.logNativeAds("FailedToLoad");

                        // Clearing both makes isNativeAdReady false, and makes showNativeAd start
                        // a new load on its next call.
                        adLoaded = false;
                        nativeAd = null;

                    }
                })
                .build();
    }

    /**
     *
     * @return true if a native ad is loaded.
     */
    public boolean isNativeAdReady() {
        boolean isLoaded = false;

        // Both conditions are needed. For example, after a reload request nativeAd may still be
        // set while adLoaded is false, which reports not ready.
        if (nativeAd != null && adLoaded) {
            isLoaded = true;
        }

        return isLoaded;
    }

    /**
     * release the native ad.
     */
    public void destroy() {
        // Releases and drops the ad; adLoaded is left as it is, but isNativeAdReady still reports
        // false because the ad is null.
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
    }
    /**
     * load ad.
     */
    public synchronized void loadAd() {
        // Synchronized so that concurrent callers cannot both build a loader or both send a
        // request.
        boolean isPaid = prefs.isPaidVersion();

        // Returns without loading if native ads are disabled in remote config or the version is
        // paid.
        if (!remoteConfig.isNativeAdvAdsE() || isPaid) {
            return;
        }

        // The loader is built lazily, and again after a reload request has set it to null.
        if (null == adLoader) {
            buildAdLoader();
        }

        boolean isAdRequested = adLoader.isLoading();
        boolean isNativeAdReady =  isNativeAdReady();

        // A request is sent only when the loader is idle and no usable ad is held, which avoids
        // duplicate requests.
        if (!isAdRequested && !isNativeAdReady) {
            // Asks for up to 3 ads in one request; each one that arrives replaces the previous one
            // in the load callback.
            int adCount = 3;
            adLoader.loadAds(new AdRequest.Builder().build(), adCount);
        }
    }

    /**
     * create ads view.
     * @param parentLayout parent.
     * @param nativeAd admob native ad.
     * @return native ad view, or null if it could not be created.
     */
    public final NativeAdView createNativeAdView(final ViewGroup parentLayout,
                                                 final NativeAd nativeAd) {
        // Stays null only if inflation or the cast fails. If an exception happens later, the
        // partly filled view is still returned. A null parentLayout throws inside the try and
        // yields null.
        NativeAdView nativeAdView = null;

        try {
            LayoutInflater inflater = (LayoutInflater) parentLayout.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate the ad layout.
            nativeAdView = (NativeAdView) inflater
                    .inflate(R.layout.ad_unified, null);

            // Register the asset views with the NativeAdView.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            // Each asset view has to be registered with the NativeAdView before the native ad is
            // attached below.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            // Media content.
            if (null == nativeAd.g()) {
                // Missing media, body and icon assets use GONE, which frees their space. The other
                // assets use INVISIBLE, which keeps their slot so the layout does not shift.
                nativeAdView.getMediaView().setVisibility(View.GONE);
            } else {
                nativeAdView.getMediaView().setVisibility(View.VISIBLE);
                nativeAdView.getMediaView().setMediaContent(nativeAd.g());
            }

            // Body text.
            if (null == nativeAd.c()) {
                nativeAdView.getBodyView().setVisibility(View.GONE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
            }

            // Call to action button.
            if (null == nativeAd.d()) {
                // The button stays in the layout while hidden.
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.d());
            }

            // Define app icon image.
            if (null == nativeAd.f()) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView())
                        .setImageDrawable(nativeAd.f().a());
                // The icon is made visible only after its drawable is set.
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // Price.
            if (null == nativeAd.h()) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.h());
            }

            // Store.
            if (null == nativeAd.k()) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.k());
            }

            // Star rating.
            if (null == nativeAd.j()) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView())
                        .setRating(nativeAd.j().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Advertiser.
            if (null == nativeAd.b()) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Register the native ad object with the view.
            nativeAdView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and reported instead of being thrown, so callers only see
            // the return value.
            FabricUtil.logException(e);
        }

        return nativeAdView;
    }

    /**
     * show native ad.
     *
     * @param nativeLayout admob native container.
     */
    public boolean showNativeAd(final LinearLayout nativeLayout) {
        // Returns true only when a view was created and added to the layout.
        boolean isAdShown = false;
        boolean isPaid = prefs.isPaidVersion();

        boolean isNativeAdEnabled = remoteConfig.isNativeAdvAdsE();
        // Exits early for paid users or when native ads are disabled, without touching the layout.
        if (isPaid || !isNativeAdEnabled) {
            LogUtil.logInfo(tag, "return");
            return false;
        }

        // A missing ad triggers a load and returns false. Only null is checked here, not adLoaded,
        // so an ad kept across a reload request is still shown.
        if (nativeAd == null) {
            loadAd();
            return isAdShown;

        } else {
            // A new view is inflated on every call, so an ad can be shown again in a fresh view.
            NativeAdView adView = createNativeAdView(nativeLayout, nativeAd);

            // remove all views.
            nativeLayout.removeAllViews();

            // The layout has already been cleared, so when creation fails the container is left
            // empty.
            if (adView != null) {
                isAdShown = true;

                // remove from parent if already attached.
                removeFromParent(adView);
                // add new ad to layout.
                nativeLayout.addView(adView);
            }
        }

        return isAdShown;
    }

}
