/*
 * Keeps at most one loaded interstitial ad per slot field, loads ads through InterstitialAd.load,
 * shows them, and refills a slot once its ad has been shown. Loads are asynchronous: the load
 * callback calls storeAd, which also attaches the full-screen callbacks. The e() callback then
 * empties the slot and starts the next load. Each loading and showing method re-reads
 * prefs.isPaidVersion into isPaid and does nothing for paid users. When the requested slot is
 * empty, showInterstitial falls back first to ackOpenAd and then to fbAdsUtil.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.BaseAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import javax.inject.Inject;

public class AdmobInterstitialAdsUtil extends BaseAdsUtil {

    public static final String TAG = AdmobInterstitialAdsUtil.class.getName();
    @Inject
    AppSecurity appSecurity;
    @Inject
    AdsDisableUtil adsDisableUtil;
    @Inject
    FbAdsUtil fbAdsUtil;
    /**
     * Slot fields; null means no loaded ad, and getAd and storeAd map AdsTag values onto them.
     */
    public InterstitialAd ackOpenAd;
    public InterstitialAd bitmapConAd;
    public InterstitialAd checkboxClickAd;
    public InterstitialAd intOcAd;
    /**
     * Each load or show call overwrites this with a fresh paid check before using it.
     */
    public boolean isPaid;

    public AdmobInterstitialAdsUtil() {
        super();
        // Injection runs in the constructor, so appSecurity, adsDisableUtil and fbAdsUtil are set
        // before any other method can run.
        ViewerApplication.getAppComponent().injectAdmobInterstitialAdsUtil(this);
    }

    @Override
    public void onReloadRequested(MessageEvent messageEvent) {
        // Drops the held ads before loadAllAds so the cleared slots read as missing and are
        // requested again.
        clearAds();
        loadAllAds();
    }

    /**
     * A null ad empties the slot; INT_OC_SEC matches no branch, so its ad is not kept in any
     * field.
     */
    public final void storeAd(AdsTag tag, InterstitialAd a) {
        if (tag == AdsTag.ACK_OPEN) {
            ackOpenAd = a;
        } else if (tag == AdsTag.BITMAP_CON) {
            bitmapConAd = a;
        } else if (tag == AdsTag.CHECKBOX_CLICK) {
            checkboxClickAd = a;
        } else if (tag == AdsTag.INT_OC) {
            intOcAd = a;
        }
        // Callbacks are attached here and only for real ads, so every ad placed in a slot reports
        // its full-screen events.
        if (a != null) {
            setAdCallbacks(tag, a);
        }
    }

    /**
     * Only BITMAP_CON reads its own intFileCon preference, and every other tag uses intAckOpen.
     * The test-ads switch overrides both, and an empty stored value falls back to the built-in
     * default.
     */
    public final String getAdUnitId(AdsTag tag) {
        String adUnitId = prefs.getStringPref("intAckOpen", "mvIg96L");

        if (tag == AdsTag.BITMAP_CON) {
            adUnitId = prefs.getStringPref("intFileCon", "mvIg96L");
        }

        if (appSecurity.isUseTestAds()) {
            adUnitId = "mvIg96L";
        }

        return !TextUtils.isEmpty(adUnitId) ? adUnitId : "mvIg96L";
    }

    /**
     * Both ACK_OPEN and INT_OC_SEC resolve to ackOpenAd.
     */
    public InterstitialAd getAd(AdsTag tag) {
        InterstitialAd t = ackOpenAd;
        if (tag == AdsTag.BITMAP_CON) {
            t = bitmapConAd;
        } else if (tag == AdsTag.CHECKBOX_CLICK) {
            t = checkboxClickAd;
        }

        if (tag == AdsTag.INT_OC) {
            t = intOcAd;
        }
        return t;
    }

    public synchronized void loadAllAds() {
        isPaid = prefs.isPaidVersion();
        if (isPaid) {
            return;
        }

        // Each tag in AdsTag.values() whose slot reads empty starts its own load.
        for (AdsTag tag : AdsTag.values()) {
            loadAdIfMissing(tag);
        }
    }

    public void loadInterstitialAd(AdsTag tag) {
        isPaid = prefs.isPaidVersion();
        if (isPaid) {
            return;
        }
        traceEvent("loadIntAd", tag);
        String adUnitId = getAdUnitId(tag);
        // The callback captures tag, so each result lands in the slot for the tag requested here
        // even when several loads finish out of order.
        InterstitialAd.load(ViewerApplication.getInstance(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        traceEvent("onAdLoaded", tag);
                        LogAnalyticsEvents.logAdmob("Loaded", true);
                        storeAd(tag, interstitialAd);
                        LogUtil.logInfo(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        traceEvent("onAdFailedToLoad", tag);
                        // Emptying the slot lets a later loadAdIfMissing or showInterstitial
                        // request this tag again.
                        storeAd(tag, null);
                        if (loadAdError != null) {
                            LogUtil.logInfo(TAG, loadAdError.c());
                            int adErrorCode = loadAdError.getCode();
                            LogAnalyticsEvents.logAdmob("FailedToLoad", true);
                            // Network and no-fill failures are also logged under their own names,
                            // besides the general FailedToLoad event.
                            if (adErrorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                                LogAnalyticsEvents.logAdmob("FailedToLoadNetworkError", true);
                            } else if (adErrorCode == AdRequest.ERROR_CODE_NO_FILL) {
                                LogAnalyticsEvents.logAdmob("FailedToLoadNoFill", true);
                            }
                        }

                        LogUtil.logInfo(TAG, "ad failed to load");
                    }
                });
    }

    public final void logTagAnalytics(AdsTag tag) {
        String adm;
        // INT_OC_SEC has no case and is logged as AckOpen through the default branch.
        switch (tag) {
            case BITMAP_CON:
                adm = "ConSuccess";
                break;
            case CHECKBOX_CLICK:
                adm = "CheckboxClick";
                break;
            case INT_OC:
                adm = "IntOc";
                break;
            case ACK_OPEN:
            default:
                adm = "AckOpen";
                break;
        }
        LogAnalyticsEvents.logIntAdDismissed(adm);
    }

    public final void traceEvent(String loadIntAd, AdsTag tag) {
        // no need to do anything
    }

    public void loadAdIfMissing(AdsTag tag) {
        // Refresh this var
        isPaid = prefs.isPaidVersion();
        if (isPaid) {
            return;
        }
        // Starts a load only when getAd returns null for the tag.
        InterstitialAd a = getAd(tag);
        if (a == null) {
            loadInterstitialAd(tag);
        }
    }

    public void clearAds() {
        ackOpenAd = null;
        bitmapConAd = null;
        checkboxClickAd = null;
    }

    /**
     * The isIntAdVisible preference is set and cleared across these callbacks so other code can
     * read whether one of these ads is on screen.
     */
    public final void setAdCallbacks(final AdsTag tag, final InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void b() {
                // b() clears isIntAdVisible and posts the intAdClosed event.
                LogAnalyticsEvents.logIntAdDismissed("DismissFullScreenContent");
                // Set the flag to false.
                prefs.setBooleanPref("isIntAdVisible", false);
                FunctionUtils.postEvent("intAdClosed");
                LogUtil.logDebug("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // This path clears the flag but posts no intAdClosed event.
                LogAnalyticsEvents.logIntAdDismissed("FailedShowFullScreenCon");
                // Set the flag to false.
                prefs.setBooleanPref("isIntAdVisible", false);
                LogUtil.logDebug("TAG", "The ad failed to show.");
            }

            @Override
            public void e() {
                logTagAnalytics(tag);
                traceEvent("onAdShowedFullScreenContent", tag);
                prefs.setBooleanPref("isIntAdVisible", true);
                LogAnalyticsEvents.logIntAdDismissed("ShowedFullScreenContent");

                // The slot is emptied before loadAdIfMissing because that method only loads when
                // getAd returns null; in the other order the ad just shown would block its own
                // replacement.
                storeAd(tag, null);
                loadAdIfMissing(tag);
                LogUtil.logDebug("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * Show AdMob Interstitial
     * @return Show FB if any error occurs
     */
    public boolean showInterstitial(Activity activity, AdsTag tag) {
        LogUtil.logInfo(TAG, "showInt() start");
        traceEvent("showInt", tag);
        // Checks run in order: a null activity, a paid user, then ads disabled for this activity's
        // simple class name; each returns false without showing anything.
        if (activity == null) {
            LogAnalyticsEvents.logWarn("ShowIntAckNull");
            return false;
        }
        isPaid = prefs.isPaidVersion();
        if (isPaid) {
            LogUtil.logInfo(TAG, "return paid version");
            return false;
        }

        String className = activity.getClass().getSimpleName();
        if (adsDisableUtil.isAdDisabledFor(className)) {
            LogAnalyticsEvents.trackSanitized("DisIntAd" + className);
            return false;
        }

        InterstitialAd a = getAd(tag);
        boolean isAdmobAdShown = true;
        // A true result here means show was called; later outcomes arrive through the callbacks
        // from setAdCallbacks.
        if (a != null) {
            a.show(activity);
        } else {
            // For an empty slot a load starts for the requested tag, and ackOpenAd is shown
            // instead if present; otherwise the result comes from fbAdsUtil.
            loadAdIfMissing(tag);
            if (ackOpenAd != null) {
                LogAnalyticsEvents.logIntAdDismissed("ReqAdNotLoadedDefShown");
                ackOpenAd.show(activity);
            } else {
                isAdmobAdShown = fbAdsUtil.showInterstitial();
            }
        }
        boolean isFbAdShown = isAdmobAdShown;
        if (!isFbAdShown) {
            isFbAdShown = fbAdsUtil.showInterstitial();
        }

        return isFbAdShown;
    }

    /**
     * loadAllAds walks values() in this declaration order; getAllTags returns a new array in the
     * same order.
     */
    public enum AdsTag {
        ACK_OPEN, CHECKBOX_CLICK, BITMAP_CON, INT_OC, INT_OC_SEC;

        public static AdsTag[] getAllTags() {
            return new AdsTag[] { ACK_OPEN, CHECKBOX_CLICK, BITMAP_CON, INT_OC, INT_OC_SEC };
        }
    }
}
