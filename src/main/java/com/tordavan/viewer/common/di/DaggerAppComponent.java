/*
 * Wires the app's shared objects into the types that ask for them. A Builder takes an AppModule,
 * and the constructor hands it to initializeProviders, which builds one memoizing provider per
 * binding from the module's factories. Each AppComponent inject method forwards to a matching
 * inject...Members method. That method pulls values from the providers and writes them into the
 * given instance through the static helpers of its _MembersInjector classes, base-class fields
 * first. Because the providers cache their first result, every object that asks for the same
 * binding gets the same instance for the life of this component. NotificationUtils is the one
 * value fetched straight from the module at each injection.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;
import android.content.res.Resources;

import com.tordavan.viewer.common.Promo.PromoView;
import com.tordavan.viewer.common.Promo.PromoView_MembersInjector;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.app.ViewerApplication_MembersInjector;
import com.tordavan.viewer.common.app.ViewerLifeCycleHandler;
import com.tordavan.viewer.common.app.ViewerLifeCycleHandler_MembersInjector;
import com.tordavan.viewer.common.conUtil.ConvertFileToImageUtil;
import com.tordavan.viewer.common.conUtil.ConvertFileToImageUtil_MembersInjector;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil_MembersInjector;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.modals.PromoUtils;
import com.tordavan.viewer.common.modals.PromoUtils_MembersInjector;
import com.tordavan.viewer.common.modals.Promo_MembersInjector;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.myrewards.RewardUtil_MembersInjector;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil_MembersInjector;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.AlternateAppUtils;
import com.tordavan.viewer.common.utils.AlternateAppUtils_MembersInjector;
import com.tordavan.viewer.common.utils.AppInfoUtil;
import com.tordavan.viewer.common.utils.AppInfoUtil_MembersInjector;
import com.tordavan.viewer.common.utils.AppUpdateUtil;
import com.tordavan.viewer.common.utils.AppUpdateUtil_MembersInjector;
import com.tordavan.viewer.common.utils.DatabaseRefUtil;
import com.tordavan.viewer.common.utils.DatabaseRefUtil_MembersInjector;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.DelRecycleUtil_MembersInjector;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FileFilter;
import com.tordavan.viewer.common.utils.FileFilter_MembersInjector;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FirebaseUtil_MembersInjector;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.FunctionUtils_MembersInjector;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.common.utils.IsShowAdUtil_MembersInjector;
import com.tordavan.viewer.common.utils.NewChangesUtil;
import com.tordavan.viewer.common.utils.NewChangesUtil_MembersInjector;
import com.tordavan.viewer.common.utils.PermissionsUtil;
import com.tordavan.viewer.common.utils.PermissionsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.PrintSavePNGUtils;
import com.tordavan.viewer.common.utils.PrintSavePNGUtils_MembersInjector;
import com.tordavan.viewer.common.utils.SaveFileForFuture;
import com.tordavan.viewer.common.utils.SaveFileForFuture_MembersInjector;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils_MembersInjector;
import com.tordavan.viewer.common.utils.SdCardUtils;
import com.tordavan.viewer.common.utils.SdCardUtils_MembersInjector;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.ShareUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.AppNextAdsUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager_MembersInjector;
import com.tordavan.viewer.common.utils.ads.BaseAdsUtil;
import com.tordavan.viewer.common.utils.ads.BaseAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.RewardAdsUtil;
import com.tordavan.viewer.common.utils.ads.RewardAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil;
import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil_MembersInjector;
import com.tordavan.viewer.common.utils.showpdf.ShowPagesModel;
import com.tordavan.viewer.common.utils.showpdf.ShowPagesModel_MembersInjector;
import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.finance.BillingClientWrapper_MembersInjector;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper_MembersInjector;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper_MembersInjector;
import com.tordavan.viewer.framework.helper.views.FileInfoView;
import com.tordavan.viewer.framework.helper.views.FileInfoView_MembersInjector;
import com.tordavan.viewer.framework.newflow.CallApi;
import com.tordavan.viewer.framework.newflow.CallApi_MembersInjector;
import com.tordavan.viewer.framework.newflow.DbOperations;
import com.tordavan.viewer.framework.newflow.FileConverterActivity;
import com.tordavan.viewer.framework.newflow.FileConverterFragment;
import com.tordavan.viewer.framework.newflow.FileConverterFragment_MembersInjector;
import com.tordavan.viewer.framework.newflow.modals.ApiClient;
import com.tordavan.viewer.framework.newflow.modals.ApiClient_MembersInjector;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.framework.security.AppSecurity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.AnswerActivity;
import com.tordavan.viewer.framework.view.activity.AnswerActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew_MembersInjector;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.LanguageActivity;
import com.tordavan.viewer.framework.view.activity.LanguageActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.MainActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.MyPngPreviewActivity;
import com.tordavan.viewer.framework.view.activity.MyPngPreviewActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.PermissionActivity;
import com.tordavan.viewer.framework.view.activity.PermissionActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.ViewerSplashActivity;
import com.tordavan.viewer.framework.view.activity.ViewerSplashActivity_MembersInjector;
import com.tordavan.viewer.framework.view.activity.WebViewActivity;
import com.tordavan.viewer.framework.view.activity.WebViewActivity_MembersInjector;
import com.tordavan.viewer.framework.view.adapters.GlideSwipeAdapter;
import com.tordavan.viewer.framework.view.adapters.GlideSwipeAdapter_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.AllDocsFragment;
import com.tordavan.viewer.framework.view.fragments.AllDocsFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.BaseFragment;
import com.tordavan.viewer.framework.view.fragments.BaseFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.ConRootExtFragment;
import com.tordavan.viewer.framework.view.fragments.FileContentViewFragment;
import com.tordavan.viewer.framework.view.fragments.FileContentViewFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.FileToImgConFragment;
import com.tordavan.viewer.framework.view.fragments.FileToImgConFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.FileToPdfUtil;
import com.tordavan.viewer.framework.view.fragments.FileToPdfUtil_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.FilesViewFragment;
import com.tordavan.viewer.framework.view.fragments.FilesViewFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.InfoFragment;
import com.tordavan.viewer.framework.view.fragments.InfoFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.MyFilesFragment;
import com.tordavan.viewer.framework.view.fragments.MyFilesFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment_MembersInjector;
import com.tordavan.viewer.framework.view.fragments.ShowPagesViewPagerFragmentNew;
import com.tordavan.viewer.framework.view.fragments.ShowPagesViewPagerFragmentNew_MembersInjector;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler_MembersInjector;
import com.tordavan.viewer.framework.view.recyclerviews.ConvertedFilesGridRecycler;
import com.tordavan.viewer.framework.view.recyclerviews.ConvertedFilesGridRecycler_MembersInjector;
import com.tordavan.viewer.framework.view.recyclerviews.OtherAppsHorGridRecycler;
import com.tordavan.viewer.framework.view.recyclerviews.OtherAppsHorGridRecycler_MembersInjector;
import com.tordavan.viewer.internalstorage.FileChooserActivity;
import com.tordavan.viewer.internalstorage.FileChooserActivity_MembersInjector;
import com.tordavan.viewer.notifications.CampaignUtils;
import com.tordavan.viewer.notifications.CampaignUtils_MembersInjector;
import com.tordavan.viewer.notifications.NotificationUtils;
import com.tordavan.viewer.notifications.NotificationUtils_MembersInjector;
import com.tordavan.viewer.notifications.service.ViewerMessageListenerService;
import com.tordavan.viewer.notifications.service.ViewerMessageListenerService_MembersInjector;
import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;
import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges_MembersInjector;
import com.tordavan.viewer.storagechanges.AllFilesAppDocGridRecycler;
import com.tordavan.viewer.storagechanges.AllFilesAppDocGridRecycler_MembersInjector;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil_MembersInjector;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The androidId, md5 and billingStream provider fields are raw Provider types; handing them to the
 * typed factory create calls in initializeProviders is an unchecked conversion, and this
 * annotation keeps those conversions from raising warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after construction because the MainActivity and ViewerMessageListenerService injections
   * call AppModule_GetNotificationUtilsFactory.provideNotificationUtils with it directly. Every
   * other binding reaches the module only through the factories captured in initializeProviders.
   */
  public final AppModule appModule;

  public final DaggerAppComponent component = this;

  /**
   * Read when injecting AllFilesGridRecycler, AllFilesAppDocGridRecycler, PromoUtils, MainActivity
   * and FirebaseUtil, so all five receive the one Promo returned by the first get() on this
   * provider.
   */
  public Provider<Promo> promoProvider;

  /**
   * Shared by AllDocFragStorageChanges, AllDocsFragment, FileToImgConFragment, DatabaseRefUtil,
   * FileToPdfUtil, FileContentViewFragment and ConvertOptionsUtil; each of them holds the same
   * RewardUtil.
   */
  public Provider<RewardUtil> rewardUtilProvider;

  /**
   * Read only by the ViewerSplashActivity injection.
   */
  public Provider<SplashActivityAdsUtil> splashActivityAdsUtilProvider;

  public Provider<DelayLayoutAdsUtil> delayLayoutAdsUtilProvider;

  public Provider<NativeAdsUtil> nativeAdsUtilProvider;

  /**
   * Like every provider field, this is null until initializeProviders runs. The constructor runs
   * that method before returning, so no inject method on a built component meets an unset
   * provider.
   */
  public Provider<Resources> resourcesProvider;

  public Provider<ShareUtil> shareUtilProvider;

  public Provider<DelRecycleUtil> delRecycleUtilProvider;

  /**
   * Read only by the ShowEpsActivity injection.
   */
  public Provider<RewardAdsUtil> rewardAdsUtilProvider;

  public Provider<ConvertOptionsUtil> convertOptionsUtilProvider;

  public Provider<IsShowAdUtil> isShowAdUtilProvider;

  /**
   * Read only when a NotificationUtils instance is being filled, not when NotificationUtils is
   * handed to MainActivity or the message service.
   */
  public Provider<CampaignUtils> campaignUtilsProvider;

  public Provider<SaveToExtStorageUtils> saveToExtStorageUtilsProvider;

  /**
   * Shared input to three factories. Prefs, the android id chain and DbOperations each receive
   * this same provider object, so they all see one memoized Context. It is assigned inside the
   * prefsProvider statement, which is why that statement must stay first in initializeProviders.
   */
  public Provider<Context> appContextProvider;

  /**
   * Read only by the SaveToExtStorageUtils injection.
   */
  public Provider<PermissionsUtil> permissionsUtilProvider;

  /**
   * Read only by the AppOpenAdManager injection.
   */
  public Provider<AppInfoUtil> appInfoUtilProvider;

  /**
   * Read only by the DatabaseRefUtil injection.
   */
  public Provider<FirebaseDatabase> firebaseDatabaseProvider;

  public Provider<AlternateAppUtils> alternateAppUtilsProvider;

  /**
   * The most widely read binding. For example, injecting AnswerActivity calls get() twice, once
   * for the BaseActivityNew field and once for AnswerActivity's own field. Only the first get() on
   * this component reaches the factory, so both fields hold one Prefs.
   */
  public Provider<Prefs> prefsProvider;

  public Provider<AdmobBanAdUtil> admobBanAdUtilProvider;

  /**
   * Read by almost every ads util, activity and helper here; DoubleCheck makes them all share the
   * single RemoteConfig returned by the first get().
   */
  public Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Raw Provider built from appContextProvider. Its only reader in this class is the md5 factory,
   * so no inject method receives it directly.
   */
  public Provider androidIdProvider;

  /**
   * Raw Provider built from androidIdProvider and consumed only by the AdRequest factory; like its
   * input, no inject method reads it.
   */
  public Provider md5Provider;

  /**
   * Built from md5Provider, which is built from androidIdProvider and appContextProvider. The
   * cached AdRequest goes to every BaseAdsUtil injection and also to ShowEpsActivity,
   * FileInfoView, PrintSavePNGUtils and FunctionUtils.
   */
  public Provider<AdRequest> adRequestProvider;

  public Provider<FunctionUtils> functionUtilsProvider;

  /**
   * Passed as a provider to the AppSecurity factory and also read directly when injecting
   * InAppPurchaseHelper and StorageChangesUtil, so all three are handed the same Gson.
   */
  public Provider<Gson> gsonProvider;

  public Provider<AppSecurity> appSecurityProvider;

  public Provider<AdmobInterstitialAdsUtil> admobInterstitialAdsUtilProvider;

  public Provider<FbAdsUtil> fbAdsUtilProvider;

  /**
   * Read only by the PrintSavePNGUtils injection.
   */
  public Provider<AppNextAdsUtil> appNextAdsUtilProvider;

  /**
   * Supplies DialogUtils to many consumers. injectDialogUtils itself writes nothing into a
   * DialogUtils it is handed.
   */
  public Provider<DialogUtils> dialogUtilsProvider;

  public Provider<FirebaseUtil> firebaseUtilProvider;

  public Provider<AdsDisableUtil> adsDisableUtilProvider;

  /**
   * Raw Provider handed both to the billing wrapper factory and, separately, to the
   * InAppPurchaseHelper factory. Since both get this one memoized provider, they see the same
   * stream object.
   */
  public Provider billingStreamProvider;

  /**
   * Only an input to the InAppPurchaseHelper factory; no inject method in this class reads it.
   */
  public Provider<BillingClientWrapper> billingWrapperProvider;

  public Provider<InAppPurchaseHelper> inAppPurchaseHelperProvider;

  public Provider<StorageChangesUtil> storageChangesUtilProvider;

  /**
   * Read only by the CallApi injection.
   */
  public Provider<ApiClient> apiClientProvider;

  /**
   * Built with appContextProvider and shared by FileConverterFragment and CallApi, so both work
   * through one DbOperations.
   */
  public Provider<DbOperations> dbOperationsProvider;

  public Provider<SdCardUtils> sdCardUtilsProvider;

  /**
   * Shared by ViewerSplashActivity and MainActivity. When both are injected by the same component,
   * the AppOpenAdManager the splash screen holds is the one MainActivity later receives.
   */
  public Provider<AppOpenAdManager> appOpenAdManagerProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that a
   * module is set. The providers are filled here before the object is returned, so no injection
   * can run against null provider fields.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initializeProviders(appModuleParam);
  }

  /**
   * The only way to obtain a Builder, since its constructor is private.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each AppComponent method from here on forwards to its inject...Members counterpart and drops
   * the returned instance. The Members methods below hold the actual field writes.
   */
  @Override
  public void injectDelayLayoutAdsUtil(DelayLayoutAdsUtil delayLayoutAdsUtil) {
    injectDelayLayoutAdsUtilMembers(delayLayoutAdsUtil);
  }

  @Override
  public void injectFilesViewFragment(FilesViewFragment filesViewFragment) {
    injectFilesViewFragmentMembers(filesViewFragment);
  }

  @Override
  public void injectConvertFileToImageUtil(ConvertFileToImageUtil convertFileToImageUtil) {
    injectConvertFileToImageUtilMembers(convertFileToImageUtil);
  }

  @Override
  public void injectNativeAdsUtil(NativeAdsUtil nativeAdsUtil) {
    injectNativeAdsUtilMembers(nativeAdsUtil);
  }

  @Override
  public void injectNewChangesUtil(NewChangesUtil newChangesUtil) {
    injectNewChangesUtilMembers(newChangesUtil);
  }

  @Override
  public void injectNotificationUtils(NotificationUtils notificationUtils) {
    injectNotificationUtilsMembers(notificationUtils);
  }

  @Override
  public void injectMyFilesFragment(MyFilesFragment myFilesFragment) {
    injectMyFilesFragmentMembers(myFilesFragment);
  }

  @Override
  public void injectAdmobBanAdUtil(AdmobBanAdUtil admobBanAdUtil) {
    injectAdmobBanAdUtilMembers(admobBanAdUtil);
  }

  @Override
  public void injectOtherAppsHorGridRecycler(OtherAppsHorGridRecycler otherAppsHorGridRecycler) {
    injectOtherAppsHorGridRecyclerMembers(otherAppsHorGridRecycler);
  }

  /**
   * Fills only the four BaseAdsUtil fields. Subclasses such as NativeAdsUtil have their own
   * entries, which write these four plus their own.
   */
  @Override
  public void injectBaseAdsUtil(BaseAdsUtil baseAdsUtil) {
    injectBaseAdsUtilMembers(baseAdsUtil);
  }

  @Override
  public void injectAdmobInterstitialAdsUtil(AdmobInterstitialAdsUtil admobInterstitialAdsUtil) {
    injectAdmobInterstitialAdsUtilMembers(admobInterstitialAdsUtil);
  }

  // DialogUtils has no members to inject.
  @Override
  public void injectDialogUtils(DialogUtils dialogUtils) {
  }

  @Override
  public void injectPermissionActivity(PermissionActivity permissionActivity) {
    injectPermissionActivityMembers(permissionActivity);
  }

  @Override
  public void injectAdsDisableUtil(AdsDisableUtil adsDisableUtil) {
    injectAdsDisableUtilMembers(adsDisableUtil);
  }

  @Override
  public void injectPermissionsHelper(PermissionsHelper permissionsHelper) {
    injectPermissionsHelperMembers(permissionsHelper);
  }

  @Override
  public void injectSaveFileForFuture(SaveFileForFuture saveFileForFuture) {
    injectSaveFileForFutureMembers(saveFileForFuture);
  }

  @Override
  public void injectAllDocFragStorageChanges(
      AllDocFragStorageChanges allDocFragStorageChanges) {
    injectAllDocFragStorageChangesMembers(allDocFragStorageChanges);
  }

  @Override
  public void injectPermissionsUtil(PermissionsUtil permissionsUtil) {
    injectPermissionsUtilMembers(permissionsUtil);
  }

  @Override
  public void injectAllFilesGridRecycler(AllFilesGridRecycler allFilesGridRecycler) {
    injectAllFilesGridRecyclerMembers(allFilesGridRecycler);
  }

  @Override
  public void injectAllDocsFragment(AllDocsFragment allDocsFragment) {
    injectAllDocsFragmentMembers(allDocsFragment);
  }

  @Override
  public void injectPrintSavePNGUtils(PrintSavePNGUtils printSavePNGUtils) {
    injectPrintSavePNGUtilsMembers(printSavePNGUtils);
  }

  @Override
  public void injectDelRecycleUtil(DelRecycleUtil delRecycleUtil) {
    injectDelRecycleUtilMembers(delRecycleUtil);
  }

  @Override
  public void injectAllFilesAppDocGridRecycler(
      AllFilesAppDocGridRecycler allFilesAppDocGridRecycler) {
    injectAllFilesAppDocGridRecyclerMembers(allFilesAppDocGridRecycler);
  }

  @Override
  public void injectPromo(Promo promo) {
    injectPromoMembers(promo);
  }

  @Override
  public void injectSdCardUtils(SdCardUtils sdCardUtils) {
    injectSdCardUtilsMembers(sdCardUtils);
  }

  @Override
  public void injectFileToImgConFragment(FileToImgConFragment fileToImgConFragment) {
    injectFileToImgConFragmentMembers(fileToImgConFragment);
  }

  @Override
  public void injectPromoUtils(PromoUtils promoUtils) {
    injectPromoUtilsMembers(promoUtils);
  }

  @Override
  public void injectAlternateAppUtils(AlternateAppUtils alternateAppUtils) {
    injectAlternateAppUtilsMembers(alternateAppUtils);
  }

  @Override
  public void injectInAppPurchaseHelper(InAppPurchaseHelper inAppPurchaseHelper) {
    injectInAppPurchaseHelperMembers(inAppPurchaseHelper);
  }

  @Override
  public void injectAnswerActivity(AnswerActivity answerActivity) {
    injectAnswerActivityMembers(answerActivity);
  }

  @Override
  public void injectRemoteConfigUtil(RemoteConfigUtil remoteConfigUtil) {
    injectRemoteConfigUtilMembers(remoteConfigUtil);
  }

  @Override
  public void injectViewerLifeCycleHandler(ViewerLifeCycleHandler viewerLifeCycleHandler) {
    injectViewerLifeCycleHandlerMembers(viewerLifeCycleHandler);
  }

  @Override
  public void injectMyPngPreviewActivity(MyPngPreviewActivity myPngPreviewActivity) {
    injectMyPngPreviewActivityMembers(myPngPreviewActivity);
  }

  @Override
  public void injectFbAdsUtil(FbAdsUtil fbAdsUtil) {
    injectFbAdsUtilMembers(fbAdsUtil);
  }

  @Override
  public void injectConvertedFilesGridRecycler(
      ConvertedFilesGridRecycler convertedFilesGridRecycler) {
    injectConvertedFilesGridRecyclerMembers(convertedFilesGridRecycler);
  }

  @Override
  public void injectAppOpenAdManager(AppOpenAdManager appOpenAdManager) {
    injectAppOpenAdManagerMembers(appOpenAdManager);
  }

  @Override
  public void injectFileChooserActivity(FileChooserActivity fileChooserActivity) {
    injectFileChooserActivityMembers(fileChooserActivity);
  }

  @Override
  public void injectApiClient(ApiClient apiClient) {
    injectApiClientMembers(apiClient);
  }

  @Override
  public void injectDatabaseRefUtil(DatabaseRefUtil databaseRefUtil) {
    injectDatabaseRefUtilMembers(databaseRefUtil);
  }

  @Override
  public void injectViewerSplashActivity(ViewerSplashActivity viewerSplashActivity) {
    injectViewerSplashActivityMembers(viewerSplashActivity);
  }

  @Override
  public void injectAppSecurity(AppSecurity appSecurity) {
    injectAppSecurityMembers(appSecurity);
  }

  @Override
  public void injectLanguageActivity(LanguageActivity languageActivity) {
    injectLanguageActivityMembers(languageActivity);
  }

  @Override
  public void injectRewardAdsUtil(RewardAdsUtil rewardAdsUtil) {
    injectRewardAdsUtilMembers(rewardAdsUtil);
  }

  @Override
  public void injectCampaignUtils(CampaignUtils campaignUtils) {
    injectCampaignUtilsMembers(campaignUtils);
  }

  @Override
  public void injectFileContentViewActivity(FileContentViewActivity fileContentViewActivity) {
    injectFileContentViewActivityMembers(fileContentViewActivity);
  }

  @Override
  public void injectPromoView(PromoView promoView) {
    injectPromoViewMembers(promoView);
  }

  @Override
  public void injectFileToPdfUtil(FileToPdfUtil fileToPdfUtil) {
    injectFileToPdfUtilMembers(fileToPdfUtil);
  }

  /**
   * Fills only the four BaseFragment fields. A concrete fragment injected through its own entry
   * gets these plus its subclass fields.
   */
  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    injectBaseFragmentMembers(baseFragment);
  }

  @Override
  public void injectFileContentViewFragment(FileContentViewFragment fileContentViewFragment) {
    injectFileContentViewFragmentMembers(fileContentViewFragment);
  }

  @Override
  public void injectRewardUtil(RewardUtil rewardUtil) {
    injectRewardUtilMembers(rewardUtil);
  }

  @Override
  public void injectConRootExtFragment(ConRootExtFragment conRootExtFragment) {
    injectConRootExtFragmentMembers(conRootExtFragment);
  }

  @Override
  public void injectStorageChangesUtil(StorageChangesUtil storageChangesUtil) {
    injectStorageChangesUtilMembers(storageChangesUtil);
  }

  @Override
  public void injectBillingClientWrapper(BillingClientWrapper billingClientWrapper) {
    injectBillingClientWrapperMembers(billingClientWrapper);
  }

  @Override
  public void injectFileConverterFragment(FileConverterFragment fileConverterFragment) {
    injectFileConverterFragmentMembers(fileConverterFragment);
  }

  /**
   * Fills only the eight BaseActivityNew fields; subclass activities injected through their own
   * entries get these plus their own.
   */
  @Override
  public void injectBaseActivityNew(BaseActivityNew baseActivityNew) {
    injectBaseActivityNewMembers(baseActivityNew);
  }

  @Override
  public void injectShowPagesViewPagerFragmentNew(
      ShowPagesViewPagerFragmentNew showPagesViewPagerFragmentNew) {
    injectShowPagesViewPagerFragmentNewMembers(showPagesViewPagerFragmentNew);
  }

  /**
   * MainActivity's injection also pulls NotificationUtils straight from the module instead of
   * through a cached provider.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivityMembers(mainActivity);
  }

  @Override
  public void injectShowEpsActivity(ShowEpsActivity showEpsActivity) {
    injectShowEpsActivityMembers(showEpsActivity);
  }

  @Override
  public void injectFileInfoView(FileInfoView fileInfoView) {
    injectFileInfoViewMembers(fileInfoView);
  }

  @Override
  public void injectSaveToExtStorageUtils(SaveToExtStorageUtils saveToExtStorageUtils) {
    injectSaveToExtStorageUtilsMembers(saveToExtStorageUtils);
  }

  /**
   * Prefs is written into two fields of the application object, both from the same provider.
   */
  @Override
  public void injectViewerApplication(ViewerApplication viewerApplication) {
    injectViewerApplicationMembers(viewerApplication);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    injectWebViewActivityMembers(webViewActivity);
  }

  @Override
  public void injectConvertOptionsUtil(ConvertOptionsUtil convertOptionsUtil) {
    injectConvertOptionsUtilMembers(convertOptionsUtil);
  }

  @Override
  public void injectMyPngsActivity(MyPngsActivity myPngsActivity) {
    injectMyPngsActivityMembers(myPngsActivity);
  }

  @Override
  public void injectShowEpsViewPagerFragment(ShowEpsViewPagerFragment showEpsViewPagerFragment) {
    injectShowEpsViewPagerFragmentMembers(showEpsViewPagerFragment);
  }

  @Override
  public void injectFunctionUtils(FunctionUtils functionUtils) {
    injectFunctionUtilsMembers(functionUtils);
  }

  @Override
  public void injectCallApi(CallApi callApi) {
    injectCallApiMembers(callApi);
  }

  @Override
  public void injectIsShowAdUtil(IsShowAdUtil isShowAdUtil) {
    injectIsShowAdUtilMembers(isShowAdUtil);
  }

  /**
   * Like MainActivity, this service gets its NotificationUtils from a direct module call.
   */
  @Override
  public void injectViewerMessageListenerService(
      ViewerMessageListenerService viewerMessageListenerService) {
    injectViewerMessageListenerServiceMembers(viewerMessageListenerService);
  }

  @Override
  public void injectInfoFragment(InfoFragment infoFragment) {
    injectInfoFragmentMembers(infoFragment);
  }

  @Override
  public void injectFileFilter(FileFilter fileFilter) {
    injectFileFilterMembers(fileFilter);
  }

  @Override
  public void injectFileConverterActivity(FileConverterActivity fileConverterActivity) {
    injectFileConverterActivityMembers(fileConverterActivity);
  }

  @Override
  public void injectAppInfoUtil(AppInfoUtil appInfoUtil) {
    injectAppInfoUtilMembers(appInfoUtil);
  }

  @Override
  public void injectShareUtil(ShareUtil shareUtil) {
    injectShareUtilMembers(shareUtil);
  }

  @Override
  public void injectAppUpdateUtil(AppUpdateUtil appUpdateUtil) {
    injectAppUpdateUtilMembers(appUpdateUtil);
  }

  @Override
  public void injectSplashActivityAdsUtil(SplashActivityAdsUtil splashActivityAdsUtil) {
    injectSplashActivityAdsUtilMembers(splashActivityAdsUtil);
  }

  @Override
  public void injectFirebaseUtil(FirebaseUtil firebaseUtil) {
    injectFirebaseUtilMembers(firebaseUtil);
  }

  @Override
  public void injectShowPagesModel(ShowPagesModel showPagesModel) {
    injectShowPagesModelMembers(showPagesModel);
  }

  @Override
  public void injectGlideSwipeAdapter(GlideSwipeAdapter glideSwipeAdapter) {
    injectGlideSwipeAdapterMembers(glideSwipeAdapter);
  }

  /**
   * BaseAdsUtil's fields go in first, then DelayLayoutAdsUtil's own. remoteConfig and prefs are
   * written twice, once per class, but both writes read the same cached provider, so the base and
   * subclass fields refer to one RemoteConfig and one Prefs.
   */
  public final DelayLayoutAdsUtil injectDelayLayoutAdsUtilMembers(
      DelayLayoutAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    DelayLayoutAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    DelayLayoutAdsUtil_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    DelayLayoutAdsUtil_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    DelayLayoutAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The four BaseFragment fields come before the fragment's own. Prefs reaches both BaseFragment's
   * pref field and this fragment's prefs field as one shared object, and AdmobInterstitialAdsUtil
   * lands in the field the injector calls admobAds.
   */
  public final FilesViewFragment injectFilesViewFragmentMembers(
      FilesViewFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    FilesViewFragment_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    FilesViewFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FilesViewFragment_MembersInjector.injectSaveToExtStorageUtils(instance, saveToExtStorageUtilsProvider.get());
    FilesViewFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FilesViewFragment_MembersInjector.injectAdmobAds(instance, admobInterstitialAdsUtilProvider.get());
    FilesViewFragment_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
    return instance;
  }

  /**
   * Only the Prefs binding is written, so injecting this util creates no ad, storage or billing
   * binding on its own.
   */
  public final ConvertFileToImageUtil injectConvertFileToImageUtilMembers(
      ConvertFileToImageUtil instance) {
    ConvertFileToImageUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * After the BaseAdsUtil fields, adds AppSecurity. That is the same instance AdmobBanAdUtil,
   * FbAdsUtil and the activities receive, since appSecurityProvider caches it.
   */
  public final NativeAdsUtil injectNativeAdsUtilMembers(NativeAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    NativeAdsUtil_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    return instance;
  }

  /**
   * Two fields, StorageChangesUtil and Prefs, both shared with the many other consumers of those
   * providers.
   */
  public final NewChangesUtil injectNewChangesUtilMembers(NewChangesUtil instance) {
    NewChangesUtil_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    NewChangesUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Here a NotificationUtils instance is itself being filled. Compare MainActivity and
   * ViewerMessageListenerService, which are handed one obtained straight from the module. This is
   * the only place campaignUtilsProvider is read.
   */
  public final NotificationUtils injectNotificationUtilsMembers(NotificationUtils instance) {
    NotificationUtils_MembersInjector.injectCampaignUtils(instance, campaignUtilsProvider.get());
    NotificationUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    NotificationUtils_MembersInjector.injectResources(instance, resourcesProvider.get());
    return instance;
  }

  /**
   * BaseFragment fields first, then five of MyFilesFragment's own. SaveToExtStorageUtils goes to
   * the field named saveToExtStorageUtil and the interstitial util to admobAdsUtil.
   */
  public final MyFilesFragment injectMyFilesFragmentMembers(MyFilesFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    MyFilesFragment_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
    MyFilesFragment_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    MyFilesFragment_MembersInjector.injectSaveToExtStorageUtil(instance, saveToExtStorageUtilsProvider.get());
    MyFilesFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    MyFilesFragment_MembersInjector.injectAdmobAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    return instance;
  }

  /**
   * AdRequest and FunctionUtils are written into both the BaseAdsUtil fields and AdmobBanAdUtil's
   * own, and each pair holds the same cached instance. The Context comes from appContextProvider,
   * the same one Prefs and DbOperations were built with.
   */
  public final AdmobBanAdUtil injectAdmobBanAdUtilMembers(AdmobBanAdUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AdmobBanAdUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    AdmobBanAdUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    AdmobBanAdUtil_MembersInjector.injectContext(instance, appContextProvider.get());
    AdmobBanAdUtil_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    return instance;
  }

  /**
   * Writes only FunctionUtils and the application Context from appContextProvider.
   */
  public final OtherAppsHorGridRecycler injectOtherAppsHorGridRecyclerMembers(
      OtherAppsHorGridRecycler instance) {
    OtherAppsHorGridRecycler_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    OtherAppsHorGridRecycler_MembersInjector.injectContext(instance, appContextProvider.get());
    return instance;
  }

  /**
   * The same four calls open every ads-util Members method in this class: DelayLayoutAdsUtil,
   * NativeAdsUtil, AdmobBanAdUtil, AdmobInterstitialAdsUtil, FbAdsUtil, AppOpenAdManager,
   * RewardAdsUtil and SplashActivityAdsUtil. Any change to BaseAdsUtil's injected fields shows up
   * in all nine methods.
   */
  public final BaseAdsUtil injectBaseAdsUtilMembers(BaseAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Beyond the base fields, gets FbAdsUtil, AppSecurity and AdsDisableUtil. Because
   * fbAdsUtilProvider caches, this FbAdsUtil is the same one every BaseFragment and
   * BaseActivityNew injection receives.
   */
  public final AdmobInterstitialAdsUtil injectAdmobInterstitialAdsUtilMembers(
      AdmobInterstitialAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AdmobInterstitialAdsUtil_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    AdmobInterstitialAdsUtil_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    AdmobInterstitialAdsUtil_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    return instance;
  }

  /**
   * Only PermissionActivity's own three fields are written. Unlike the activities further down, no
   * BaseActivityNew fields are filled here.
   */
  public final PermissionActivity injectPermissionActivityMembers(
      PermissionActivity instance) {
    PermissionActivity_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    PermissionActivity_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    PermissionActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs only.
   */
  public final AdsDisableUtil injectAdsDisableUtilMembers(AdsDisableUtil instance) {
    AdsDisableUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes StorageChangesUtil only, the same instance most fragments and activities here receive.
   */
  public final PermissionsHelper injectPermissionsHelperMembers(PermissionsHelper instance) {
    PermissionsHelper_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils and RemoteConfig, both shared singletons of this component.
   */
  public final SaveFileForFuture injectSaveFileForFutureMembers(SaveFileForFuture instance) {
    SaveFileForFuture_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    SaveFileForFuture_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  /**
   * Eight fields and no base-class calls. The InAppPurchaseHelper goes into the field named
   * purchaseHelper and is the same instance the recyclers, activities and FileToPdfUtil get.
   */
  public final AllDocFragStorageChanges injectAllDocFragStorageChangesMembers(
      AllDocFragStorageChanges instance) {
    AllDocFragStorageChanges_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectResources(instance, resourcesProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectAdmobAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    return instance;
  }

  /**
   * Writes StorageChangesUtil only. The PermissionsUtil that SaveToExtStorageUtils receives comes
   * from permissionsUtilProvider, not from this method.
   */
  public final PermissionsUtil injectPermissionsUtilMembers(PermissionsUtil instance) {
    PermissionsUtil_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Uses set-prefixed helpers rather than inject-prefixed ones, but each still writes one field
   * from a cached provider. Eleven values are written, including the application Context and the
   * shared Promo.
   */
  public final AllFilesGridRecycler injectAllFilesGridRecyclerMembers(
      AllFilesGridRecycler instance) {
    AllFilesGridRecycler_MembersInjector.setInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    AllFilesGridRecycler_MembersInjector.setRemoteConfig(instance, remoteConfigProvider.get());
    AllFilesGridRecycler_MembersInjector.setPrefs(instance, prefsProvider.get());
    AllFilesGridRecycler_MembersInjector.setResources(instance, resourcesProvider.get());
    AllFilesGridRecycler_MembersInjector.setDialogUtils(instance, dialogUtilsProvider.get());
    AllFilesGridRecycler_MembersInjector.setPromo(instance, promoProvider.get());
    AllFilesGridRecycler_MembersInjector.setFunctionUtils(instance, functionUtilsProvider.get());
    AllFilesGridRecycler_MembersInjector.setStorageChangesUtil(instance, storageChangesUtilProvider.get());
    AllFilesGridRecycler_MembersInjector.setContext(instance, appContextProvider.get());
    AllFilesGridRecycler_MembersInjector.setShareUtil(instance, shareUtilProvider.get());
    AllFilesGridRecycler_MembersInjector.setDelRecycleUtil(instance, delRecycleUtilProvider.get());
    return instance;
  }

  /**
   * Reads eight providers beyond the BaseFragment four. The first AllDocsFragment injected may
   * therefore be what first asks for bindings such as DelayLayoutAdsUtil or NativeAdsUtil, and
   * later injections reuse the cached ones.
   */
  public final AllDocsFragment injectAllDocsFragmentMembers(AllDocsFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    AllDocsFragment_MembersInjector.injectDelayLayoutAdsUtil(instance, delayLayoutAdsUtilProvider.get());
    AllDocsFragment_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    AllDocsFragment_MembersInjector.injectNativeAdsUtil(instance, nativeAdsUtilProvider.get());
    AllDocsFragment_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    AllDocsFragment_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    AllDocsFragment_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    AllDocsFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    AllDocsFragment_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    return instance;
  }

  /**
   * Eight fields and the only reader of appNextAdsUtilProvider. AdmobInterstitialAdsUtil and
   * FbAdsUtil go to fields named admobAds and fbAds.
   */
  public final PrintSavePNGUtils injectPrintSavePNGUtilsMembers(PrintSavePNGUtils instance) {
    PrintSavePNGUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    PrintSavePNGUtils_MembersInjector.injectAdmobAds(instance, admobInterstitialAdsUtilProvider.get());
    PrintSavePNGUtils_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    PrintSavePNGUtils_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    PrintSavePNGUtils_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    PrintSavePNGUtils_MembersInjector.injectFbAds(instance, fbAdsUtilProvider.get());
    PrintSavePNGUtils_MembersInjector.injectAppNextAds(instance, appNextAdsUtilProvider.get());
    PrintSavePNGUtils_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs only. The DelRecycleUtil given to recyclers and FileInfoView comes from
   * delRecycleUtilProvider.
   */
  public final DelRecycleUtil injectDelRecycleUtilMembers(DelRecycleUtil instance) {
    DelRecycleUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The same values as AllFilesGridRecycler minus DelRecycleUtil, written in a different order.
   * Each call sets a separate field, so the order does not change the result.
   */
  public final AllFilesAppDocGridRecycler injectAllFilesAppDocGridRecyclerMembers(
      AllFilesAppDocGridRecycler instance) {
    AllFilesAppDocGridRecycler_MembersInjector.setFunctionUtils(instance, functionUtilsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setRemoteConfig(instance, remoteConfigProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setPrefs(instance, prefsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setResources(instance, resourcesProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setPromo(instance, promoProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setStorageChangesUtil(instance, storageChangesUtilProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setDialogUtils(instance, dialogUtilsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setContext(instance, appContextProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.setShareUtil(instance, shareUtilProvider.get());
    return instance;
  }

  /**
   * Fills a Promo handed in with Prefs and FunctionUtils. The Promo served by promoProvider comes
   * from the module factory and is not routed through this method by any code here.
   */
  public final Promo injectPromoMembers(Promo instance) {
    Promo_MembersInjector.injectPrefs(instance, prefsProvider.get());
    Promo_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Writes RemoteConfig only.
   */
  public final SdCardUtils injectSdCardUtilsMembers(SdCardUtils instance) {
    SdCardUtils_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  /**
   * FunctionUtils is written to BaseFragment's field and again to the fragment's own, and both
   * hold the same instance. The banner and interstitial utils go to fields named banAdUtil and
   * interstitialAds.
   */
  public final FileToImgConFragment injectFileToImgConFragmentMembers(
      FileToImgConFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    FileToImgConFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FileToImgConFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    FileToImgConFragment_MembersInjector.injectBanAdUtil(instance, admobBanAdUtilProvider.get());
    FileToImgConFragment_MembersInjector.injectInterstitialAds(instance, admobInterstitialAdsUtilProvider.get());
    FileToImgConFragment_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    return instance;
  }

  /**
   * This type's fields carry an m prefix (mPref, mFunctionalUtils, mPromo). They receive the same
   * Prefs, FunctionUtils and Promo that other consumers share.
   */
  public final PromoUtils injectPromoUtilsMembers(PromoUtils instance) {
    PromoUtils_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    PromoUtils_MembersInjector.injectMPref(instance, prefsProvider.get());
    PromoUtils_MembersInjector.injectMFunctionalUtils(instance, functionUtilsProvider.get());
    PromoUtils_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    PromoUtils_MembersInjector.injectMPromo(instance, promoProvider.get());
    return instance;
  }

  /**
   * Writes Resources and Prefs.
   */
  public final AlternateAppUtils injectAlternateAppUtilsMembers(AlternateAppUtils instance) {
    AlternateAppUtils_MembersInjector.injectResources(instance, resourcesProvider.get());
    AlternateAppUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Fills a helper handed in by the caller. The one returned by inAppPurchaseHelperProvider comes
   * from its module factory and is not passed through this method by any code in this class.
   */
  public final InAppPurchaseHelper injectInAppPurchaseHelperMembers(
      InAppPurchaseHelper instance) {
    InAppPurchaseHelper_MembersInjector.injectPrefs(instance, prefsProvider.get());
    InAppPurchaseHelper_MembersInjector.injectGson(instance, gsonProvider.get());
    InAppPurchaseHelper_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    InAppPurchaseHelper_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Eight BaseActivityNew fields, then five AnswerActivity fields. remoteConfig, functionUtils and
   * prefs appear in both groups and resolve to the same cached objects.
   */
  public final AnswerActivity injectAnswerActivityMembers(AnswerActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    AnswerActivity_MembersInjector.injectInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    AnswerActivity_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    AnswerActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    AnswerActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AnswerActivity_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Writes RemoteConfig and Prefs.
   */
  public final RemoteConfigUtil injectRemoteConfigUtilMembers(RemoteConfigUtil instance) {
    RemoteConfigUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    RemoteConfigUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs only.
   */
  public final ViewerLifeCycleHandler injectViewerLifeCycleHandlerMembers(
      ViewerLifeCycleHandler instance) {
    ViewerLifeCycleHandler_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Base activity fields, then IsShowAdUtil and ShareUtil. The IsShowAdUtil is shared with
   * FileChooserActivity and MyPngsActivity.
   */
  public final MyPngPreviewActivity injectMyPngPreviewActivityMembers(
      MyPngPreviewActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    MyPngPreviewActivity_MembersInjector.injectIsShowAdUtil(instance, isShowAdUtilProvider.get());
    MyPngPreviewActivity_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
    return instance;
  }

  /**
   * FunctionUtils is written into the base field and again into FbAdsUtil's own; both hold the
   * same object. AppSecurity is added last.
   */
  public final FbAdsUtil injectFbAdsUtilMembers(FbAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FbAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    FbAdsUtil_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    return instance;
  }

  /**
   * Five fields, none from a base class, including the application Context.
   */
  public final ConvertedFilesGridRecycler injectConvertedFilesGridRecyclerMembers(
      ConvertedFilesGridRecycler instance) {
    ConvertedFilesGridRecycler_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    ConvertedFilesGridRecycler_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
    ConvertedFilesGridRecycler_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    ConvertedFilesGridRecycler_MembersInjector.injectPrefs(instance, prefsProvider.get());
    ConvertedFilesGridRecycler_MembersInjector.injectContext(instance, appContextProvider.get());
    return instance;
  }

  /**
   * The only reader of appInfoUtilProvider. Prefs and FunctionUtils land in both the base and own
   * fields, as one shared instance each.
   */
  public final AppOpenAdManager injectAppOpenAdManagerMembers(AppOpenAdManager instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AppOpenAdManager_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AppOpenAdManager_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    AppOpenAdManager_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    AppOpenAdManager_MembersInjector.injectAppInfoUtil(instance, appInfoUtilProvider.get());
    AppOpenAdManager_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    return instance;
  }

  /**
   * Base activity fields, then FunctionUtils, IsShowAdUtil and StorageChangesUtil; FunctionUtils
   * ends up in two fields holding the same object.
   */
  public final FileChooserActivity injectFileChooserActivityMembers(
      FileChooserActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    FileChooserActivity_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    FileChooserActivity_MembersInjector.injectIsShowAdUtil(instance, isShowAdUtilProvider.get());
    FileChooserActivity_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Writes Prefs into an ApiClient handed in. CallApi instead gets the instance from
   * apiClientProvider.
   */
  public final ApiClient injectApiClientMembers(ApiClient instance) {
    ApiClient_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Seven fields and the only reader of firebaseDatabaseProvider, so the first DatabaseRefUtil
   * injected is what first asks for that binding.
   */
  public final DatabaseRefUtil injectDatabaseRefUtilMembers(DatabaseRefUtil instance) {
    DatabaseRefUtil_MembersInjector.injectFirebaseDatabase(instance, firebaseDatabaseProvider.get());
    DatabaseRefUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    DatabaseRefUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    DatabaseRefUtil_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    DatabaseRefUtil_MembersInjector.injectAlternateAppUtils(instance, alternateAppUtilsProvider.get());
    DatabaseRefUtil_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    DatabaseRefUtil_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    return instance;
  }

  /**
   * The sole consumer of splashActivityAdsUtilProvider. It uses set-prefixed helpers and writes no
   * BaseActivityNew fields, unlike most activities here.
   */
  public final ViewerSplashActivity injectViewerSplashActivityMembers(
      ViewerSplashActivity instance) {
    ViewerSplashActivity_MembersInjector.setSplashActivityAdsUtil(instance, splashActivityAdsUtilProvider.get());
    ViewerSplashActivity_MembersInjector.setRemoteConfig(instance, remoteConfigProvider.get());
    ViewerSplashActivity_MembersInjector.setAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    ViewerSplashActivity_MembersInjector.setFunctionUtils(instance, functionUtilsProvider.get());
    ViewerSplashActivity_MembersInjector.setAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    ViewerSplashActivity_MembersInjector.setFbAdsUtil(instance, fbAdsUtilProvider.get());
    ViewerSplashActivity_MembersInjector.setPrefs(instance, prefsProvider.get());
    ViewerSplashActivity_MembersInjector.setAppSecurity(instance, appSecurityProvider.get());
    return instance;
  }

  /**
   * Fills Context and Prefs into an AppSecurity handed in. The one served by appSecurityProvider
   * to ads utils and activities comes from the factory built with gsonProvider.
   */
  public final AppSecurity injectAppSecurityMembers(AppSecurity instance) {
    AppSecurity_MembersInjector.injectContext(instance, appContextProvider.get());
    AppSecurity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Base activity fields plus DialogUtils.
   */
  public final LanguageActivity injectLanguageActivityMembers(LanguageActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    LanguageActivity_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    return instance;
  }

  /**
   * After the base fields, writes Prefs a second time and AppSecurity into the field named
   * security.
   */
  public final RewardAdsUtil injectRewardAdsUtilMembers(RewardAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    RewardAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    RewardAdsUtil_MembersInjector.injectSecurity(instance, appSecurityProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils and Resources; CampaignUtils given to NotificationUtils comes from
   * campaignUtilsProvider.
   */
  public final CampaignUtils injectCampaignUtilsMembers(CampaignUtils instance) {
    CampaignUtils_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    CampaignUtils_MembersInjector.injectResources(instance, resourcesProvider.get());
    return instance;
  }

  /**
   * AdmobInterstitialAdsUtil is written into BaseActivityNew's field and again into
   * admobIntAdsUtil, both the same cached instance; ConvertOptionsUtil, DialogUtils and
   * InAppPurchaseHelper follow.
   */
  public final FileContentViewActivity injectFileContentViewActivityMembers(
      FileContentViewActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    FileContentViewActivity_MembersInjector.injectAdmobIntAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    FileContentViewActivity_MembersInjector.injectConvertOptionsUtil(instance, convertOptionsUtilProvider.get());
    FileContentViewActivity_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FileContentViewActivity_MembersInjector.injectInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils only.
   */
  public final PromoView injectPromoViewMembers(PromoView instance) {
    PromoView_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Six fields with no base-class calls; the InAppPurchaseHelper and RewardUtil are the same ones
   * every fragment here shares.
   */
  public final FileToPdfUtil injectFileToPdfUtilMembers(FileToPdfUtil instance) {
    FileToPdfUtil_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FileToPdfUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FileToPdfUtil_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    FileToPdfUtil_MembersInjector.injectResources(instance, resourcesProvider.get());
    FileToPdfUtil_MembersInjector.injectInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    FileToPdfUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * The four calls here also open the methods for FilesViewFragment, MyFilesFragment,
   * AllDocsFragment, FileToImgConFragment, FileContentViewFragment, FileConverterFragment,
   * ConRootExtFragment and InfoFragment. ShowPagesViewPagerFragmentNew and
   * ShowEpsViewPagerFragment get only FunctionUtils.
   */
  public final BaseFragment injectBaseFragmentMembers(BaseFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    return instance;
  }

  /**
   * Prefs is written to BaseFragment's pref field and again to appPrefs, and both reference the
   * one cached Prefs. ConvertOptionsUtil goes to the field named convertOptions.
   */
  public final FileContentViewFragment injectFileContentViewFragmentMembers(
      FileContentViewFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    FileContentViewFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FileContentViewFragment_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    FileContentViewFragment_MembersInjector.injectInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    FileContentViewFragment_MembersInjector.injectConvertOptions(instance, convertOptionsUtilProvider.get());
    FileContentViewFragment_MembersInjector.injectInterstitialAds(instance, admobInterstitialAdsUtilProvider.get());
    FileContentViewFragment_MembersInjector.injectAppPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs, Resources and FunctionUtils.
   */
  public final RewardUtil injectRewardUtilMembers(RewardUtil instance) {
    RewardUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    RewardUtil_MembersInjector.injectResources(instance, resourcesProvider.get());
    RewardUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Fills a StorageChangesUtil handed in, including the Gson that InAppPurchaseHelper and
   * AppSecurity's factory also share.
   */
  public final StorageChangesUtil injectStorageChangesUtilMembers(StorageChangesUtil instance) {
    StorageChangesUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    StorageChangesUtil_MembersInjector.injectGson(instance, gsonProvider.get());
    StorageChangesUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Fills a wrapper handed in. The one held by billingWrapperProvider comes from its factory and,
   * in this class, only feeds the InAppPurchaseHelper factory.
   */
  public final BillingClientWrapper injectBillingClientWrapperMembers(
      BillingClientWrapper instance) {
    BillingClientWrapper_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BillingClientWrapper_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    BillingClientWrapper_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * FbAdsUtil is written to both the BaseFragment field and the fragment's own. The banner and
   * interstitial utils go to fields named bannerBottomAdmobAdsUtil and fullPageAd, and
   * DbOperations is shared with CallApi.
   */
  public final FileConverterFragment injectFileConverterFragmentMembers(
      FileConverterFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    FileConverterFragment_MembersInjector.injectDbOperations(instance, dbOperationsProvider.get());
    FileConverterFragment_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    FileConverterFragment_MembersInjector.injectBannerBottomAdmobAdsUtil(instance, admobBanAdUtilProvider.get());
    FileConverterFragment_MembersInjector.injectFullPageAd(instance, admobInterstitialAdsUtilProvider.get());
    FileConverterFragment_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    FileConverterFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    return instance;
  }

  /**
   * Only the BaseFragment fields are written; this fragment has no fields of its own filled here.
   */
  public final ConRootExtFragment injectConRootExtFragmentMembers(ConRootExtFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    return instance;
  }

  /**
   * These eight calls also open the methods for AnswerActivity, MyPngPreviewActivity,
   * FileChooserActivity, LanguageActivity, FileContentViewActivity, MainActivity, ShowEpsActivity,
   * WebViewActivity, MyPngsActivity and FileConverterActivity.
   */
  public final BaseActivityNew injectBaseActivityNewMembers(BaseActivityNew instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils only, without the BaseFragment fields.
   */
  public final ShowPagesViewPagerFragmentNew injectShowPagesViewPagerFragmentNewMembers(
      ShowPagesViewPagerFragmentNew instance) {
    ShowPagesViewPagerFragmentNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Besides the eight base fields, MainActivity gets eight of its own. AdmobBanAdUtil is written
   * twice, to the base and subclass fields, as the same cached instance.
   */
  public final MainActivity injectMainActivityMembers(MainActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    MainActivity_MembersInjector.injectInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    // NotificationUtils bypasses any cached provider: the module method runs on every MainActivity
    // injection. Whether two injections share one NotificationUtils therefore depends on that
    // method, not on DoubleCheck.
    MainActivity_MembersInjector.injectNotificationUtils(instance, AppModule_GetNotificationUtilsFactory.provideNotificationUtils(appModule));
    MainActivity_MembersInjector.injectSdCardUtils(instance, sdCardUtilsProvider.get());
    MainActivity_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    MainActivity_MembersInjector.injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    MainActivity_MembersInjector.injectPromo(instance, promoProvider.get());
    MainActivity_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    MainActivity_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    return instance;
  }

  /**
   * Eight base fields plus nine set-prefixed ones; the only reader of rewardAdsUtilProvider.
   * AdmobInterstitialAdsUtil is written to both the base and subclass fields as one instance.
   */
  public final ShowEpsActivity injectShowEpsActivityMembers(ShowEpsActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    ShowEpsActivity_MembersInjector.setInAppPurchaseHelper(instance, inAppPurchaseHelperProvider.get());
    ShowEpsActivity_MembersInjector.setAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    ShowEpsActivity_MembersInjector.setAdRequest(instance, adRequestProvider.get());
    ShowEpsActivity_MembersInjector.setDelayLayoutAdsUtil(instance, delayLayoutAdsUtilProvider.get());
    ShowEpsActivity_MembersInjector.setNativeAdsUtil(instance, nativeAdsUtilProvider.get());
    ShowEpsActivity_MembersInjector.setRewardAdsUtil(instance, rewardAdsUtilProvider.get());
    ShowEpsActivity_MembersInjector.setDialogUtils(instance, dialogUtilsProvider.get());
    ShowEpsActivity_MembersInjector.setStorageChangesUtil(instance, storageChangesUtilProvider.get());
    ShowEpsActivity_MembersInjector.setConvertOptionsUtil(instance, convertOptionsUtilProvider.get());
    return instance;
  }

  /**
   * Seven fields, including AdRequest and DelRecycleUtil, the same instances the ads utils and
   * recyclers receive.
   */
  public final FileInfoView injectFileInfoViewMembers(FileInfoView instance) {
    FileInfoView_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    FileInfoView_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FileInfoView_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    FileInfoView_MembersInjector.injectShareUtil(instance, shareUtilProvider.get());
    FileInfoView_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    FileInfoView_MembersInjector.injectDelRecycleUtil(instance, delRecycleUtilProvider.get());
    FileInfoView_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * The only reader of permissionsUtilProvider; also writes DialogUtils, StorageChangesUtil, Prefs
   * and Resources.
   */
  public final SaveToExtStorageUtils injectSaveToExtStorageUtilsMembers(
      SaveToExtStorageUtils instance) {
    SaveToExtStorageUtils_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectResources(instance, resourcesProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectPermissionsUtil(instance, permissionsUtilProvider.get());
    return instance;
  }

  /**
   * Both injectPrefs and injectStatePrefs read prefsProvider, so the two fields hold one Prefs
   * object and a change made through one is visible through the other.
   */
  public final ViewerApplication injectViewerApplicationMembers(ViewerApplication instance) {
    ViewerApplication_MembersInjector.injectPrefs(instance, prefsProvider.get());
    ViewerApplication_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    ViewerApplication_MembersInjector.injectStatePrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Base activity fields, then DialogUtils and Prefs through set-prefixed helpers; Prefs ends up
   * in two fields as one object.
   */
  public final WebViewActivity injectWebViewActivityMembers(WebViewActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    WebViewActivity_MembersInjector.setDialogUtils(instance, dialogUtilsProvider.get());
    WebViewActivity_MembersInjector.setPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Five fields; AdmobInterstitialAdsUtil goes to the field named adsUtil.
   */
  public final ConvertOptionsUtil injectConvertOptionsUtilMembers(ConvertOptionsUtil instance) {
    ConvertOptionsUtil_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    ConvertOptionsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    ConvertOptionsUtil_MembersInjector.injectRewardUtil(instance, rewardUtilProvider.get());
    ConvertOptionsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    ConvertOptionsUtil_MembersInjector.injectAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    return instance;
  }

  /**
   * Base activity fields, then IsShowAdUtil and a second Prefs write that yields the same object
   * as the base field.
   */
  public final MyPngsActivity injectMyPngsActivityMembers(MyPngsActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    MyPngsActivity_MembersInjector.injectIsShowAdUtil(instance, isShowAdUtilProvider.get());
    MyPngsActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils only, without the BaseFragment fields.
   */
  public final ShowEpsViewPagerFragment injectShowEpsViewPagerFragmentMembers(
      ShowEpsViewPagerFragment instance) {
    ShowEpsViewPagerFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Fills a FunctionUtils handed in with RemoteConfig, Prefs, AppSecurity and AdRequest. The
   * instance from functionUtilsProvider comes from its module factory instead.
   */
  public final FunctionUtils injectFunctionUtilsMembers(FunctionUtils instance) {
    FunctionUtils_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    FunctionUtils_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FunctionUtils_MembersInjector.injectAppSecurity(instance, appSecurityProvider.get());
    FunctionUtils_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    return instance;
  }

  /**
   * Five fields: the ApiClient from apiClientProvider, the DbOperations shared with
   * FileConverterFragment, plus Prefs, FunctionUtils and DialogUtils.
   */
  public final CallApi injectCallApiMembers(CallApi instance) {
    CallApi_MembersInjector.injectPrefs(instance, prefsProvider.get());
    CallApi_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    CallApi_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    CallApi_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    CallApi_MembersInjector.injectDbOperations(instance, dbOperationsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs and RemoteConfig.
   */
  public final IsShowAdUtil injectIsShowAdUtilMembers(IsShowAdUtil instance) {
    IsShowAdUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    IsShowAdUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  /**
   * Prefs comes from the cached provider, but NotificationUtils is obtained by calling the module
   * method directly, as in MainActivity's injection.
   */
  public final ViewerMessageListenerService injectViewerMessageListenerServiceMembers(
      ViewerMessageListenerService instance) {
    ViewerMessageListenerService_MembersInjector.injectPrefs(instance, prefsProvider.get());
    ViewerMessageListenerService_MembersInjector.injectNotificationUtils(instance, AppModule_GetNotificationUtilsFactory.provideNotificationUtils(appModule));
    return instance;
  }

  /**
   * BaseFragment fields plus StorageChangesUtil.
   */
  public final InfoFragment injectInfoFragmentMembers(InfoFragment instance) {
    BaseFragment_MembersInjector.injectPref(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseFragment_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    InfoFragment_MembersInjector.injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Writes FunctionUtils and the SdCardUtils also given to MainActivity.
   */
  public final FileFilter injectFileFilterMembers(FileFilter instance) {
    FileFilter_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    FileFilter_MembersInjector.injectSdCardUtils(instance, sdCardUtilsProvider.get());
    return instance;
  }

  /**
   * Only the eight BaseActivityNew fields; this activity gets nothing of its own here.
   */
  public final FileConverterActivity injectFileConverterActivityMembers(
      FileConverterActivity instance) {
    BaseActivityNew_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseActivityNew_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseActivityNew_MembersInjector.injectFirebaseUtil(instance, firebaseUtilProvider.get());
    BaseActivityNew_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdmobInterstitialAdsUtil(instance, admobInterstitialAdsUtilProvider.get());
    BaseActivityNew_MembersInjector.injectAdsDisableUtil(instance, adsDisableUtilProvider.get());
    return instance;
  }

  /**
   * Writes Prefs only.
   */
  public final AppInfoUtil injectAppInfoUtilMembers(AppInfoUtil instance) {
    AppInfoUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes Prefs only.
   */
  public final ShareUtil injectShareUtilMembers(ShareUtil instance) {
    ShareUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Six fields, among them the application Context and the AlternateAppUtils also given to
   * DatabaseRefUtil.
   */
  public final AppUpdateUtil injectAppUpdateUtilMembers(AppUpdateUtil instance) {
    AppUpdateUtil_MembersInjector.injectResources(instance, resourcesProvider.get());
    AppUpdateUtil_MembersInjector.injectContext(instance, appContextProvider.get());
    AppUpdateUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    AppUpdateUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    AppUpdateUtil_MembersInjector.injectAlternateAppUtils(instance, alternateAppUtilsProvider.get());
    AppUpdateUtil_MembersInjector.injectDialogUtils(instance, dialogUtilsProvider.get());
    return instance;
  }

  /**
   * Base fields, then FbAdsUtil, a second Prefs write and AdmobBanAdUtil; the Prefs fields in base
   * and subclass hold the same object.
   */
  public final SplashActivityAdsUtil injectSplashActivityAdsUtilMembers(
      SplashActivityAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, adRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    SplashActivityAdsUtil_MembersInjector.injectFbAdsUtil(instance, fbAdsUtilProvider.get());
    SplashActivityAdsUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    SplashActivityAdsUtil_MembersInjector.injectAdmobBanAdUtil(instance, admobBanAdUtilProvider.get());
    return instance;
  }

  /**
   * Four fields, including the shared Promo and the RemoteConfig every ads util also holds.
   */
  public final FirebaseUtil injectFirebaseUtilMembers(FirebaseUtil instance) {
    FirebaseUtil_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    FirebaseUtil_MembersInjector.injectPrefs(instance, prefsProvider.get());
    FirebaseUtil_MembersInjector.injectPromo(instance, promoProvider.get());
    FirebaseUtil_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    return instance;
  }

  /**
   * Four fields, including the application Context from appContextProvider.
   */
  public final ShowPagesModel injectShowPagesModelMembers(ShowPagesModel instance) {
    ShowPagesModel_MembersInjector.injectFunctionUtils(instance, functionUtilsProvider.get());
    ShowPagesModel_MembersInjector.injectContext(instance, appContextProvider.get());
    ShowPagesModel_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    ShowPagesModel_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Writes the application Context and Resources.
   */
  public final GlideSwipeAdapter injectGlideSwipeAdapterMembers(GlideSwipeAdapter instance) {
    GlideSwipeAdapter_MembersInjector.injectContext(instance, appContextProvider.get());
    GlideSwipeAdapter_MembersInjector.injectResources(instance, resourcesProvider.get());
    return instance;
  }

  // Every provider is wrapped in DoubleCheck, so each binding is created once and reused.
  public final void initializeProviders(final AppModule appModuleParam) {
    // Must run first: appContextProvider is assigned inside this call, and the androidId and
    // DbOperations factories below read that field. If those lines came earlier, they would
    // capture null instead of the Context provider.
    this.prefsProvider = DoubleCheck.provider(AppModule_GetPrefsFactory.create(appModuleParam, appContextProvider = DoubleCheck.provider(AppModule_AppContextFactory.create(appModuleParam))));
    this.admobBanAdUtilProvider = DoubleCheck.provider(AppModule_GetAdmobAdsUtilFactory.create(appModuleParam));
    this.remoteConfigProvider = DoubleCheck.provider(AppModule_GetRemoteConfigFactory.create(appModuleParam));
    // Builds a three-step chain in one statement. androidIdProvider is created from the Context
    // provider, md5Provider from androidIdProvider, and the AdRequest factory from md5Provider.
    // Each link is memoized on its own.
    this.adRequestProvider = DoubleCheck.provider(AppModule_GetAdRequestFactory.create(appModuleParam, md5Provider = DoubleCheck.provider(AppModule_Md5Factory.create(appModuleParam, androidIdProvider = DoubleCheck.provider(AppModule_AndroidIdFactory.create(appModuleParam, appContextProvider))))));
    this.functionUtilsProvider = DoubleCheck.provider(AppModule_GetFunctionalUtilsFactory.create(appModuleParam));
    // gsonProvider is created inline and passed to the AppSecurity factory; the same field is
    // later read directly for InAppPurchaseHelper and StorageChangesUtil.
    this.appSecurityProvider = DoubleCheck.provider(AppModule_ProvidesAppSecurityFactory.create(appModuleParam, gsonProvider = DoubleCheck.provider(AppModule_GetGsonFactory.create(appModuleParam))));
    this.admobInterstitialAdsUtilProvider = DoubleCheck.provider(AppModule_GetAdsUtilAdmobInterstitialAdsUtilFactory.create(appModuleParam));
    this.fbAdsUtilProvider = DoubleCheck.provider(AppModule_GetFbAdsUtilFactory.create(appModuleParam));
    this.appNextAdsUtilProvider = DoubleCheck.provider(AppModule_GetAppNextAdsUtilFactory.create(appModuleParam));
    this.dialogUtilsProvider = DoubleCheck.provider(AppModule_GetDialogUtilsFactory.create(appModuleParam));
    this.firebaseUtilProvider = DoubleCheck.provider(AppModule_GetFirebaseUtilFactory.create(appModuleParam));
    this.adsDisableUtilProvider = DoubleCheck.provider(AppModule_GetAdsDisableUtilFactory.create(appModuleParam));
    // billingStreamProvider is assigned in the innermost call, so by the time the trailing
    // billingStreamProvider argument is evaluated it already holds that provider. The wrapper
    // factory and the helper factory therefore share one stream.
    this.inAppPurchaseHelperProvider = DoubleCheck.provider(AppModule_GetInAppPurchaseHelperFactory.create(appModuleParam, billingWrapperProvider = DoubleCheck.provider(AppModule_ProvideBillingWrapperFactory.create(appModuleParam, billingStreamProvider = DoubleCheck.provider(AppModule_ProvideBillingStreamFactory.create(appModuleParam)))), billingStreamProvider));
    this.storageChangesUtilProvider = DoubleCheck.provider(AppModule_GetStorageChangesUtilFactory.create(appModuleParam));
    this.apiClientProvider = DoubleCheck.provider(AppModule_GetApiClientFactory.create(appModuleParam));
    // Reads appContextProvider, which the first statement of this method has already set.
    this.dbOperationsProvider = DoubleCheck.provider(AppModule_GetDbOperationsFactory.create(appModuleParam, appContextProvider));
    this.sdCardUtilsProvider = DoubleCheck.provider(AppModule_GetSdCardUtilsFactory.create(appModuleParam));
    this.appOpenAdManagerProvider = DoubleCheck.provider(AppModule_AppOpenAdManagerFactory.create(appModuleParam));
    // Every provider from here to the end takes only the module, so their order among themselves
    // does not matter.
    this.promoProvider = DoubleCheck.provider(AppModule_GetPromoFactory.create(appModuleParam));
    this.rewardUtilProvider = DoubleCheck.provider(AppModule_GetRewardUtilFactory.create(appModuleParam));
    this.splashActivityAdsUtilProvider = DoubleCheck.provider(AppModule_ProvidesSplashActivityAdsUtilFactory.create(appModuleParam));
    this.delayLayoutAdsUtilProvider = DoubleCheck.provider(AppModule_GetDelayLayoutAdsUtilFactory.create(appModuleParam));
    this.nativeAdsUtilProvider = DoubleCheck.provider(AppModule_GetNativeAdsUtilFactory.create(appModuleParam));
    this.resourcesProvider = DoubleCheck.provider(AppModule_GetResourcesFactory.create(appModuleParam));
    this.shareUtilProvider = DoubleCheck.provider(AppModule_GetShareUtilFactory.create(appModuleParam));
    this.delRecycleUtilProvider = DoubleCheck.provider(AppModule_ProvideDelRecycleUtilFactory.create(appModuleParam));
    this.rewardAdsUtilProvider = DoubleCheck.provider(AppModule_GetRewardAdsUtilFactory.create(appModuleParam));
    this.convertOptionsUtilProvider = DoubleCheck.provider(AppModule_GetConvertOptionsUtilFactory.create(appModuleParam));
    this.isShowAdUtilProvider = DoubleCheck.provider(AppModule_GetIsShowAdUtilFactory.create(appModuleParam));
    this.campaignUtilsProvider = DoubleCheck.provider(AppModule_GetCampaignUtilsFactory.create(appModuleParam));
    this.saveToExtStorageUtilsProvider = DoubleCheck.provider(AppModule_GetSaveToExtStorageUtilsFactory.create(appModuleParam));
    this.permissionsUtilProvider = DoubleCheck.provider(AppModule_GetPermissionsUtilFactory.create(appModuleParam));
    this.appInfoUtilProvider = DoubleCheck.provider(AppModule_GetAppInfoUtilFactory.create(appModuleParam));
    this.firebaseDatabaseProvider = DoubleCheck.provider(AppModule_GetFirebaseDatabaseFactory.create(appModuleParam));
    this.alternateAppUtilsProvider = DoubleCheck.provider(AppModule_ProvideAlternateAppUtilsFactory.create(appModuleParam));
  }

  /**
   * Collects the one required input, the AppModule, before a component is built.
   */
  public static final class Builder {
    public AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null at once, since checkNotNull throws instead of storing it, so a component can
     * never be built around a null module.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if setAppModule was never called. A successful call returns a
     * new component, with its own set of cached providers, each time it runs.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
