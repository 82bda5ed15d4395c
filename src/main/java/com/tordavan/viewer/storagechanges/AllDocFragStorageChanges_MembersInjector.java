/*
 * Static setters that write each injected dependency into the matching package-visible field of
 * AllDocFragStorageChanges, one method per field. Nothing checks or copies the values, so whatever
 * instance or null is passed becomes the field. The injection call in initViews fills these fields
 * before any of that class's other methods run, which they rely on to use storageChangesUtil,
 * prefs, resources and the dialog and ad helpers.
 */
package com.tordavan.viewer.storagechanges;

import android.content.res.Resources;

import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.MembersInjector;

public abstract class AllDocFragStorageChanges_MembersInjector implements MembersInjector<AllDocFragStorageChanges> {
  public static void injectDialogUtils(AllDocFragStorageChanges instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectAdmobAdsUtil(AllDocFragStorageChanges instance,
      AdmobInterstitialAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }

  public static void injectFunctionUtils(AllDocFragStorageChanges instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPurchaseHelper(AllDocFragStorageChanges instance,
      InAppPurchaseHelper purchaseHelper) {
    instance.purchaseHelper = purchaseHelper;
  }

  public static void injectPrefs(AllDocFragStorageChanges instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(AllDocFragStorageChanges instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectRewardUtil(AllDocFragStorageChanges instance, RewardUtil rewardUtil) {
    instance.rewardUtil = rewardUtil;
  }

  /**
   * storageChangesUtil has to be set before configureFileOpenOption runs, because that method
   * reads it right away in initViews.
   */
  public static void injectStorageChangesUtil(AllDocFragStorageChanges instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
