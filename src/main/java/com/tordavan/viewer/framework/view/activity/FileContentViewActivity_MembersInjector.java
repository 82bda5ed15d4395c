/*
 * Static setters that let the Dagger component fill the four injected fields of
 * FileContentViewActivity: the conversion-options helper, the dialog helper, the interstitial ad
 * helper and the in-app purchase helper. Each method writes its argument straight into the
 * matching field with no checks, so a null argument leaves that field null.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.MembersInjector;

public abstract class FileContentViewActivity_MembersInjector implements MembersInjector<FileContentViewActivity> {
  public static void injectConvertOptionsUtil(FileContentViewActivity instance,
      ConvertOptionsUtil convertOptionsUtil) {
    instance.convertOptionsUtil = convertOptionsUtil;
  }

  public static void injectDialogUtils(FileContentViewActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectAdmobIntAdsUtil(FileContentViewActivity instance,
      AdmobInterstitialAdsUtil admobIntAdsUtil) {
    instance.admobIntAdsUtil = admobIntAdsUtil;
  }

  public static void injectInAppPurchaseHelper(FileContentViewActivity instance,
      InAppPurchaseHelper inAppPurchaseHelper) {
    instance.inAppPurchaseHelper = inAppPurchaseHelper;
  }
}
