/*
 * Loads a rewarded video ad and shows it as soon as it arrives, on the activity held in the
 * activity field. Nothing loads when the app is the paid version or remote config turns reward
 * videos off. A caller that wants a PNG sets rewardPending and activity. When the ad's content
 * callback b fires with rewardPending set on a ShowEpsActivity, that activity saves its bitmap as
 * PNG, and callback e drops the ad and starts the next load. rewardedAd, adLoaded, rewardPending
 * and activity are shared between these callbacks, and reset clears the last two.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import javax.inject.Inject;

public class RewardAdsUtil extends BaseAdsUtil {

    private static final String TAG = "RewardAdsUtil";

    /**
     * Supplies the paid-version flag and the stored ad unit id.
     */
    @Inject
    Prefs prefs4;

    @Inject
    AppSecurity security;

    public RewardedAd rewardedAd;
    /**
     * Decides whether callback b saves a PNG; it does not depend on whether the user earned the
     * reward.
     */
    public boolean rewardPending = false;
    public BaseActivityNew activity;
    public boolean adLoaded = false;
    /**
     * Read again from prefs on every loadRewardAd call, so a purchase made after construction
     * stops later loads.
     */
    public boolean adsDisabled;

    public RewardAdsUtil() {
        // Injection has to run first, because prefs4 is read on the next line.
        ViewerApplication.getAppComponent().injectRewardAdsUtil(this);
        adsDisabled = prefs4.isPaidVersion();
    }

    @Override
    public void onReloadRequested(MessageEvent messageEvent) {
        // Clearing adLoaded makes isReady false, so loadRewardAd asks for a new ad even while an
        // old one is still held.
        adLoaded = false;
        loadRewardAd();
    }

    public boolean isReady() {
        // Both must hold: an ad that is still held while adLoaded is false counts as not ready, as
        // after onReloadRequested.
        return rewardedAd != null && adLoaded;
    }

    /**
     * Drops the pending reward and the activity, so no PNG is saved for a closed viewer.
     */
    public void reset() {
        rewardPending = false;
        activity = null;
    }

    public void loadRewardAd() {

        adsDisabled = prefs4.isPaidVersion();
        // remoteConfig is inherited from BaseAdsUtil; either flag alone is enough to skip the
        // load.
        boolean show = remoteConfig.isShowRewardVideoForPng();

        if (adsDisabled || !show) {
            LogUtil.logInfo(TAG, "return");
            return;
        }

        // The stored pref takes precedence, and the fixed id is used only when the pref is absent.
        String unit_id = prefs4.getStringPref("rewardVideoId", "mvIg96L");

        // test builds always use the fixed unit id
        if (security.isUseTestAds()) {
            unit_id = "mvIg96L";
        }

        // adLoaded is recomputed from isReady rather than trusted, so a stale true with a null ad
        // (after e cleared it) still lets the load go ahead.
        adLoaded = isReady();

        if (adLoaded) {
            LogUtil.logInfo(TAG, "return reward video already loaded ");
            return;
        }

        RewardedAd.load(ViewerApplication.getInstance(), unit_id,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // The parameter shadows the field, so the field is assigned through the
                        // qualified RewardAdsUtil.this.
                        RewardAdsUtil.this.rewardedAd = rewardedAd;
                        adLoaded = true;
                        LogAnalyticsEvents.logRewards("RewardVideoloaded");
                        // The ad is shown right away on load, so activity should already be set by
                        // the time the load finishes.
                        showAd();
                        LogUtil.logDebug(TAG, "onAdFailedToLoad");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        if (loadAdError != null) {
                            LogUtil.logDebug(TAG, loadAdError.c());
                        }
                        rewardedAd = null;
                        // With adLoaded false, isReady stays false and the next loadRewardAd call
                        // tries again.
                        adLoaded = false;
                        LogAnalyticsEvents.logRewards("RewardVideoFailedToLoad");

                    }
                });

    }

    /**
     * Needs a non-null rewardedAd; it is reached from onAdLoaded after that field is set.
     */
    public final void showAd() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void b() {
                LogUtil.logDebug(TAG, "Ad was dismissed.");
                // Only a pending request on a ShowEpsActivity saves the PNG, and the flag is
                // cleared either way so a later call won't save twice.
                if (rewardPending) {
                    if (activity != null && activity instanceof ShowEpsActivity) {
                        ((ShowEpsActivity) activity).saveBitmapAsPng();
                    }
                    rewardPending = false;
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                LogUtil.logDebug(TAG, "Ad failed to show.");
            }

            @Override
            public void e() {
                LogUtil.logDebug(TAG, "Ad was shown");
                // Nulling the shown ad makes isReady false, so the loadRewardAd call below fetches
                // a fresh one at once.
                rewardedAd = null;
                loadRewardAd();
            }
        });
        // The earned-reward listener only logs; the PNG save is driven by rewardPending in
        // callback b.
        rewardedAd.show(activity, rewardItem -> LogUtil.logDebug(TAG, "User earned the reward."));
    }
}
