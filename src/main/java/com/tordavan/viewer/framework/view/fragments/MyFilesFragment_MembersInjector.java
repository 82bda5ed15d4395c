/*
 * Static setters that place Dagger-provided dependencies into the package-private @Inject fields
 * of MyFilesFragment, one method per field, so this class has to stay in the fragment's package.
 * Each setter assigns its argument without checks.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class MyFilesFragment_MembersInjector implements MembersInjector<MyFilesFragment> {
  public static void injectDialogUtils(MyFilesFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectAdmobAdsUtil(MyFilesFragment instance, AdmobInterstitialAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }

  /**
   * The parameter name differs from the field; the value is stored in saveToStorageUtil.
   */
  public static void injectSaveToExtStorageUtil(MyFilesFragment instance,
      SaveToExtStorageUtils saveToExtStorageUtil) {
    instance.saveToStorageUtil = saveToExtStorageUtil;
  }

  public static void injectShareUtil(MyFilesFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectStorageChangesUtil(MyFilesFragment instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
