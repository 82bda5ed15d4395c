/*
 * Fills a FileConverterFragment's injected fields, using one Provider per field. injectMembers
 * calls get() on each provider and writes the value in. It sets the four fields inherited from
 * BaseFragment first, through BaseFragment_MembersInjector, then the fragment's own six through
 * the static inject methods. Those methods assign package-private fields directly, so this class
 * has to stay in the fragment's package.
 */
package com.tordavan.viewer.framework.newflow;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.view.fragments.BaseFragment_MembersInjector;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileConverterFragment_MembersInjector implements MembersInjector<FileConverterFragment> {
  /**
   * The first four providers serve the BaseFragment fields pref, firebaseUtil, functionUtils and
   * fbAdsUtil, in the order injectMembers uses them.
   */
  private final Provider<Prefs> prefProvider;

  private final Provider<FirebaseUtil> firebaseUtilProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<FbAdsUtil> fbAdsUtilProvider;

  /**
   * The remaining providers serve the fragment's own fields.
   */
  private final Provider<DbOperations> dbOperationsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<AdmobBanAdUtil> bannerBottomAdmobAdsUtilProvider;

  private final Provider<AdmobInterstitialAdsUtil> fullPageAdProvider;

  private final Provider<StorageChangesUtil> storageChangesUtilProvider;

  /**
   * Feeds the fragment's own fbAdsUtil, while fbAdsUtilProvider feeds the BaseFragment field of
   * the same name; the two fields are set separately.
   */
  private final Provider<FbAdsUtil> fbAdsUtilProvider2;

  /**
   * Stores the ten providers without calling them; nothing is resolved until injectMembers runs.
   */
  public FileConverterFragment_MembersInjector(Provider<Prefs> prefProvider,
      Provider<FirebaseUtil> firebaseUtilProvider, Provider<FunctionUtils> functionUtilsProvider,
      Provider<FbAdsUtil> fbAdsUtilProvider, Provider<DbOperations> dbOperationsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<AdmobBanAdUtil> bannerBottomAdmobAdsUtilProvider,
      Provider<AdmobInterstitialAdsUtil> fullPageAdProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider,
      Provider<FbAdsUtil> fbAdsUtilProvider2) {
    this.prefProvider = prefProvider;
    this.firebaseUtilProvider = firebaseUtilProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.fbAdsUtilProvider = fbAdsUtilProvider;
    this.dbOperationsProvider = dbOperationsProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.bannerBottomAdmobAdsUtilProvider = bannerBottomAdmobAdsUtilProvider;
    this.fullPageAdProvider = fullPageAdProvider;
    this.storageChangesUtilProvider = storageChangesUtilProvider;
    this.fbAdsUtilProvider2 = fbAdsUtilProvider2;
  }

  /**
   * Static factory with the constructor's argument order. Both FbAdsUtil providers have the same
   * type, so swapping them would still compile but would feed the wrong field.
   */
  public static MembersInjector<FileConverterFragment> create(Provider<Prefs> prefProvider,
      Provider<FirebaseUtil> firebaseUtilProvider, Provider<FunctionUtils> functionUtilsProvider,
      Provider<FbAdsUtil> fbAdsUtilProvider, Provider<DbOperations> dbOperationsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<AdmobBanAdUtil> bannerBottomAdmobAdsUtilProvider,
      Provider<AdmobInterstitialAdsUtil> fullPageAdProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider,
      Provider<FbAdsUtil> fbAdsUtilProvider2) {
    return new FileConverterFragment_MembersInjector(prefProvider, firebaseUtilProvider, functionUtilsProvider, fbAdsUtilProvider, dbOperationsProvider, dialogUtilsProvider, bannerBottomAdmobAdsUtilProvider, fullPageAdProvider, storageChangesUtilProvider, fbAdsUtilProvider2);
  }

  /**
   * Each static inject method sets one field with no checks, so a null argument leaves that field
   * null.
   */
  public static void injectBannerBottomAdmobAdsUtil(
      FileConverterFragment instance, AdmobBanAdUtil bannerBottomAdmobAdsUtil) {
    instance.bannerBottomAdmobAdsUtil = bannerBottomAdmobAdsUtil;
  }

  public static void injectDbOperations(FileConverterFragment instance,
      DbOperations dbOperations) {
    instance.dbOperations = dbOperations;
  }

  public static void injectDialogUtils(FileConverterFragment instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectFbAdsUtil(FileConverterFragment instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }

  public static void injectFullPageAd(FileConverterFragment instance,
      AdmobInterstitialAdsUtil fullPageAd) {
    instance.fullPageAd = fullPageAd;
  }

  public static void injectStorageChangesUtil(FileConverterFragment instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }

  /**
   * Base-class fields are set before the subclass's own, and each provider is asked once per call.
   */
  @Override
  public void injectMembers(FileConverterFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    injectDbOperations(instance, dbOperationsProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectBannerBottomAdmobAdsUtil(instance, bannerBottomAdmobAdsUtilProvider.get());
    injectFullPageAd(instance, fullPageAdProvider.get());
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    // Sets the subclass's fbAdsUtil last, from the second FbAdsUtil provider.
    injectFbAdsUtil(instance, fbAdsUtilProvider2.get());
  }
}
