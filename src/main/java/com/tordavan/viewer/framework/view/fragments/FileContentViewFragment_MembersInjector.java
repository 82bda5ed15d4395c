/*
 * Static helpers that each store one dependency directly into a package-visible field of a
 * FileContentViewFragment, with no null check and no other side effect. The six methods cover the
 * preferences, reward, in-app purchase, interstitial ad, convert-options and dialog helpers. Each
 * one writes a different field, so they can run in any order, but all of them must run before the
 * fragment reads those fields.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.MembersInjector;

/**
 * Declared abstract and holding only static methods, so it is used through the class and never as
 * an object.
 */
public abstract class FileContentViewFragment_MembersInjector implements MembersInjector<FileContentViewFragment> {
    public static void injectAppPrefs(FileContentViewFragment instance, Prefs appPrefs) {
        instance.appPrefs = appPrefs;
    }

    public static void injectRewardUtil(FileContentViewFragment instance, RewardUtil rewardUtil) {
        instance.rewardUtil = rewardUtil;
    }

    public static void injectInAppPurchaseHelper(FileContentViewFragment instance, InAppPurchaseHelper inAppPurchaseHelper) {
        instance.inAppPurchaseHelper = inAppPurchaseHelper;
    }

    public static void injectInterstitialAds(FileContentViewFragment instance, AdmobInterstitialAdsUtil interstitialAdsUtil) {
        instance.interstitialAdsUtil = interstitialAdsUtil;
    }

    public static void injectConvertOptions(FileContentViewFragment instance, ConvertOptionsUtil convertOptionsUtil) {
        instance.convertOptionsUtil = convertOptionsUtil;
    }

    public static void injectDialogUtils(FileContentViewFragment instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
