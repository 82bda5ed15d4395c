/*
 * Static helpers that each assign one dependency straight into a package-visible field of a
 * FileToPdfUtil: reward, in-app purchase, preferences, dialog, resources and function helpers.
 * Each writes its own field with no null check, so order does not matter. convertToPdf reads
 * prefs, rewardUtil and resources at once, so these must be set before it is called, which the
 * constructor's injection call ensures.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.content.res.Resources;

import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.MembersInjector;

public abstract class FileToPdfUtil_MembersInjector implements MembersInjector<FileToPdfUtil> {
    public static void injectRewardUtil(FileToPdfUtil instance, RewardUtil rewardUtil) {
        instance.rewardUtil = rewardUtil;
    }

    public static void injectInAppPurchaseHelper(FileToPdfUtil instance, InAppPurchaseHelper inAppPurchaseHelper) {
        instance.inAppPurchaseHelper = inAppPurchaseHelper;
    }

    public static void injectPrefs(FileToPdfUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectDialogUtils(FileToPdfUtil instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectResources(FileToPdfUtil instance, Resources resources) {
        instance.resources = resources;
    }

    public static void injectFunctionUtils(FileToPdfUtil instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }
}
