/*
 * Static setters, one for each @Inject field of AllDocsFragment, each writing its value straight
 * into the given fragment's package-private field. Because these fields share the package, no
 * reflection or accessor methods are needed.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

/**
 * Abstract, so it is never instantiated; callers use the static methods directly.
 */
public abstract class AllDocsFragment_MembersInjector implements MembersInjector<AllDocsFragment> {

    /**
     * No null check is made, so passing null leaves the fragment's field null, and later uses such
     * as in initViews or reloadAds would fail.
     */
    public static void injectRewardUtil(AllDocsFragment instance, RewardUtil rewardUtil) {
        instance.rewardUtil = rewardUtil;
    }

    public static void injectDialogUtils(AllDocsFragment instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectDelayLayoutAdsUtil(AllDocsFragment instance,
                                                DelayLayoutAdsUtil delayLayoutAdsUtil) {
        instance.delayLayoutAdsUtil = delayLayoutAdsUtil;
    }

    public static void injectRemoteConfig(AllDocsFragment instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectNativeAdsUtil(AllDocsFragment instance, NativeAdsUtil nativeAdsUtil) {
        instance.nativeAdsUtil = nativeAdsUtil;
    }

    public static void injectAdmobInterstitialAdsUtil(AllDocsFragment instance,
                                                      AdmobInterstitialAdsUtil admobInterstitialAdsUtil) {
        instance.admobInterstitialAdsUtil = admobInterstitialAdsUtil;
    }

    public static void injectStorageChangesUtil(AllDocsFragment instance,
                                                StorageChangesUtil storageChangesUtil) {
        instance.storageChangesUtil = storageChangesUtil;
    }

    public static void injectAdmobBanAdUtil(AllDocsFragment instance,
                                            AdmobBanAdUtil admobBanAdUtil) {
        instance.admobBanAdUtil = admobBanAdUtil;
    }
}
