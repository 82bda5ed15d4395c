/*
 * Tells Dagger how to build the app-wide objects: the application context and resources,
 * preferences, Gson, remote config, the device id and its hash, the ad request, and the ad,
 * billing, storage, notification and other helpers. Providers that take parameters get them from
 * other bindings here, so Dagger builds those first; for example the billing stream is made before
 * the billing wrapper and the purchase helper, and both receive that same stream. Several helpers,
 * such as FirebaseUtil, IsShowAdUtil and AdmobBanAdUtil, inject their own fields from the app
 * component in their constructors, so the component must already be available when they are built.
 */
package com.tordavan.viewer.common.di;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.AlternateAppUtils;
import com.tordavan.viewer.common.utils.AppInfoUtil;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.common.utils.PermissionsUtil;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.SdCardUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.common.utils.ads.AppNextAdsUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.common.utils.ads.RewardAdsUtil;
import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil;
import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.finance.BillingStream;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.newflow.DbOperations;
import com.tordavan.viewer.framework.newflow.modals.ApiClient;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.notifications.CampaignUtils;
import com.tordavan.viewer.notifications.NotificationUtils;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Builds the app-wide helpers for AppComponent; all are singletons except NotificationUtils.
 */
@Module
public class AppModule {
    /**
     * The application handed in when the module is made; it is returned as the Context binding and
     * used directly by providers that need the application itself.
     */
    public final ViewerApplication application;

    public AppModule(ViewerApplication application) {
        this.application = application;
    }

    /**
     * Every Context injected from this module is the application object, never an activity.
     */
    @Provides @Singleton
    Context appContext() {
        return application;
    }

    @Provides @Singleton
    Resources getResources() {
        return application.getResources();
    }

    /**
     * One Prefs over the application context, handed to every injection point that asks for it.
     */
    @Provides @Singleton
    Prefs getPrefs(Context context) {
        return new Prefs(context);
    }

    @Provides @Singleton
    Gson getGson() {
        return new Gson();
    }

    @Provides @Singleton
    RemoteConfig getRemoteConfig() {
        return new RemoteConfig();
    }

    @Provides @Singleton @Named("androidId")
    String androidId(Context context) {
        // Empty where the device reports none.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    /**
     * Upper-case MD5 hex of the android id, the form ad SDKs use for a test device id.
     */
    @Provides @Singleton @Named("md5")
    String md5(@Named("androidId") String androidId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            // BigInteger with signum 1 reads the 16 digest bytes as a non-negative number, and
            // %032X pads it to 32 upper-case hex digits so leading zero bytes are kept; a digest
            // starting with byte 0x0A gives a string starting "0A".
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this branch is not expected to run; it
            // returns an empty string instead of throwing.
            return "";
        }
    }

    /**
     * One default AdRequest, shared by every ad helper that injects it, the banner helper
     * included.
     */
    @Provides @Singleton
    AdRequest getAdRequest(@Named("md5") String md5) {
        return new AdRequest.Builder().build();
    }

    @Provides @Singleton
    FunctionUtils getFunctionalUtils() {
        return new FunctionUtils();
    }

    @Provides @Singleton
    AppSecurity providesAppSecurity(Gson gson) {
        return new AppSecurity(gson);
    }

    @Provides @Singleton
    AdmobBanAdUtil getAdmobAdsUtil() {
        return new AdmobBanAdUtil();
    }

    @Provides @Singleton
    AdmobInterstitialAdsUtil getAdsUtilAdmobInterstitialAdsUtil() {
        return new AdmobInterstitialAdsUtil();
    }

    /**
     * Returns the ads helper the application already holds instead of making a new one, so the
     * application and the component share it.
     */
    @Provides @Singleton
    FbAdsUtil getFbAdsUtil() {
        return application.getFbAdsUtil();
    }

    @Provides @Singleton
    AppNextAdsUtil getAppNextAdsUtil() {
        return new AppNextAdsUtil();
    }

    @Provides @Singleton
    AdsDisableUtil getAdsDisableUtil() {
        return new AdsDisableUtil();
    }

    /**
     * Needs the application itself rather than the Context binding.
     */
    @Provides @Singleton
    AppOpenAdManager appOpenAdManager() {
        return new AppOpenAdManager(application);
    }

    @Provides @Singleton
    SplashActivityAdsUtil providesSplashActivityAdsUtil() {
        return new SplashActivityAdsUtil();
    }

    @Provides @Singleton
    DelayLayoutAdsUtil getDelayLayoutAdsUtil() {
        return new DelayLayoutAdsUtil();
    }

    @Provides @Singleton
    NativeAdsUtil getNativeAdsUtil() {
        return new NativeAdsUtil();
    }

    @Provides @Singleton
    RewardAdsUtil getRewardAdsUtil() {
        return new RewardAdsUtil();
    }

    @Provides @Singleton
    IsShowAdUtil getIsShowAdUtil() {
        return new IsShowAdUtil();
    }

    @Provides @Singleton
    DialogUtils getDialogUtils() {
        return new DialogUtils();
    }

    @Provides @Singleton
    FirebaseUtil getFirebaseUtil() {
        return new FirebaseUtil();
    }

    @Provides @Singleton
    FirebaseDatabase getFirebaseDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Provides @Singleton
    BillingStream provideBillingStream() {
        return new BillingStream();
    }

    @Provides @Singleton
    BillingClientWrapper provideBillingWrapper(BillingStream billingStream) {
        // Gets the wrapper through its getInstance with two product-id lists, {"subyearly",
        // "subsixmonths"} and {"fullfeatures"}, in that order, plus the shared billing stream.
        return BillingClientWrapper.getInstance(application, Arrays.asList("subyearly", "subsixmonths"),
                Arrays.asList("fullfeatures"), billingStream);
    }

    @Provides @Singleton
    InAppPurchaseHelper getInAppPurchaseHelper(BillingClientWrapper billingClientWrapper, BillingStream billingStream) {
        // Gets the same wrapper and stream singletons as every other injection of them.
        return new InAppPurchaseHelper(billingClientWrapper, billingStream);
    }

    @Provides @Singleton
    StorageChangesUtil getStorageChangesUtil() {
        return new StorageChangesUtil();
    }

    @Provides @Singleton
    ApiClient getApiClient() {
        return new ApiClient();
    }

    @Provides @Singleton
    DbOperations getDbOperations(Context context) {
        // Built over the application context supplied by appContext.
        return new DbOperations(context);
    }

    @Provides @Singleton
    SdCardUtils getSdCardUtils() {
        return new SdCardUtils();
    }

    @Provides @Singleton
    Promo getPromo() {
        return new Promo();
    }

    @Provides @Singleton
    RewardUtil getRewardUtil() {
        return new RewardUtil();
    }

    @Provides @Singleton
    ShareUtil getShareUtil() {
        return new ShareUtil();
    }

    @Provides @Singleton
    DelRecycleUtil provideDelRecycleUtil() {
        return new DelRecycleUtil();
    }

    @Provides @Singleton
    ConvertOptionsUtil getConvertOptionsUtil() {
        return new ConvertOptionsUtil();
    }

    @Provides @Singleton
    CampaignUtils getCampaignUtils() {
        return new CampaignUtils();
    }

    @Provides
    NotificationUtils getNotificationUtils() {
        return new NotificationUtils();
    }

    @Provides @Singleton
    SaveToExtStorageUtils getSaveToExtStorageUtils() {
        return new SaveToExtStorageUtils();
    }

    @Provides @Singleton
    PermissionsUtil getPermissionsUtil() {
        return new PermissionsUtil();
    }

    @Provides @Singleton
    AppInfoUtil getAppInfoUtil() {
        return new AppInfoUtil();
    }

    @Provides @Singleton
    AlternateAppUtils provideAlternateAppUtils() {
        return new AlternateAppUtils();
    }
}
