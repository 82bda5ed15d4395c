/*
 * Member-injection helpers that write each dependency straight into the matching package-private
 * field of FilesViewFragment.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class FilesViewFragment_MembersInjector implements MembersInjector<FilesViewFragment> {

  /**
   * Each method is a plain field assignment with no checks, so whatever is passed, null included,
   * is stored. These fields must be set before initViews reads prefs and storageChangesUtil.
   */
  public static void injectStorageChangesUtil(FilesViewFragment instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }

  public static void injectPrefs(FilesViewFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectDialogUtils(FilesViewFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectSaveToExtStorageUtils(FilesViewFragment instance,
      SaveToExtStorageUtils saveToExtStorageUtils) {
    instance.saveToExtStorageUtils = saveToExtStorageUtils;
  }

  public static void injectAdmobAds(FilesViewFragment instance,
      AdmobInterstitialAdsUtil admobAds) {
    instance.admobAds = admobAds;
  }

  public static void injectShareUtil(FilesViewFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }
}
