/*
 * Static helpers that each assign one dependency straight into a package-visible field of a
 * FileToImgConFragment: the banner ad, dialog, interstitial ad, reward and function helpers. No
 * method checks for null or depends on another, so they can run in any order. The fragment reads
 * several of these fields in initViews, so they must be set before its conversion and ad flow
 * begins.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;

import dagger.MembersInjector;

public abstract class FileToImgConFragment_MembersInjector implements MembersInjector<FileToImgConFragment> {
    public static void injectBanAdUtil(FileToImgConFragment instance, AdmobBanAdUtil banAdUtil) {
        instance.banAdUtil = banAdUtil;
    }

    public static void injectDialogUtils(FileToImgConFragment instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectInterstitialAds(FileToImgConFragment instance, AdmobInterstitialAdsUtil interstitialAdsUtil) {
        instance.interstitialAdsUtil = interstitialAdsUtil;
    }

    public static void injectRewardUtil(FileToImgConFragment instance, RewardUtil rewardUtil) {
        instance.rewardUtil = rewardUtil;
    }

    public static void injectFunctionUtils(FileToImgConFragment instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }
}
