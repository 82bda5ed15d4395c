/*
 * Static setters that each assign one injected collaborator straight into the matching field of a
 * given ShowEpsActivity, one method per dependency, for Dagger's generated injection code to call.
 * Each setter only assigns and has no null check, so passing null leaves that field null. Calling
 * a setter a second time replaces the earlier value. The target fields must be visible from this
 * package, because the setters write them directly.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.common.utils.ads.RewardAdsUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

/**
 * Abstract, so it is never instantiated; callers use only its static setters.
 */
public abstract class ShowEpsActivity_MembersInjector implements MembersInjector<ShowEpsActivity> {
    /**
     * No setter reads another field, so the setters can run in any order and only their combined
     * effect matters.
     */
    public static void setDialogUtils(ShowEpsActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void setDelayLayoutAdsUtil(ShowEpsActivity instance, DelayLayoutAdsUtil delayLayoutAdsUtil) {
        instance.delayLayoutAdsUtil = delayLayoutAdsUtil;
    }

    public static void setStorageChangesUtil(ShowEpsActivity instance, StorageChangesUtil storageChangesUtil) {
        instance.storageChangesUtil = storageChangesUtil;
    }

    public static void setAdRequest(ShowEpsActivity instance, AdRequest adRequest) {
        instance.adRequest = adRequest;
    }

    public static void setAdmobInterstitialAdsUtil(ShowEpsActivity instance, AdmobInterstitialAdsUtil admobInterstitialAdsUtil) {
        instance.admobInterstitialAdsUtil = admobInterstitialAdsUtil;
    }

    public static void setRewardAdsUtil(ShowEpsActivity instance, RewardAdsUtil rewardAdsUtil) {
        instance.rewardAdsUtil = rewardAdsUtil;
    }

    public static void setConvertOptionsUtil(ShowEpsActivity instance, ConvertOptionsUtil convertOptionsUtil) {
        instance.convertOptionsUtil = convertOptionsUtil;
    }

    public static void setNativeAdsUtil(ShowEpsActivity instance, NativeAdsUtil nativeAdsUtil) {
        instance.nativeAdsUtil = nativeAdsUtil;
    }

    /**
     * Like the others, this setter overwrites whatever inAppPurchaseHelper held before, including
     * a value set by hand.
     */
    public static void setInAppPurchaseHelper(ShowEpsActivity instance, InAppPurchaseHelper inAppPurchaseHelper) {
        instance.inAppPurchaseHelper = inAppPurchaseHelper;
    }
}
