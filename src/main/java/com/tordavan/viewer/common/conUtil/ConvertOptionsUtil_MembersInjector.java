/*
 * Dagger member-injection helpers for ConvertOptionsUtil: each static method writes one dependency
 * straight into the matching package-private field, which is why the class sits in the same
 * package. Nothing here checks or copies the values.
 */
package com.tordavan.viewer.common.conUtil;

import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

/**
 * Declared abstract and used only through its static setters.
 */
public abstract class ConvertOptionsUtil_MembersInjector implements MembersInjector<ConvertOptionsUtil> {

    public static void injectDialogUtils(ConvertOptionsUtil instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectAdsUtil(ConvertOptionsUtil instance, AdmobInterstitialAdsUtil adsUtil) {
        instance.adsUtil = adsUtil;
    }

    public static void injectFunctionUtils(ConvertOptionsUtil instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectPrefs(ConvertOptionsUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectRewardUtil(ConvertOptionsUtil instance, RewardUtil rewardUtil) {
        instance.rewardUtil = rewardUtil;
    }
}
