/*
 * Turns an AppVersionModel read from Firebase Realtime Database into stored settings, writing each
 * value into Prefs under a fixed key and then starting follow-up work. The constructor runs Dagger
 * injection first and then builds databaseReference from firebaseDatabase. listenToDatabase hands
 * valueEventListener to that reference. For each snapshot, onDataChange saves the nested MyConfig
 * sections through saveVersionModelConfig and its save* helpers, then stores the top-level values
 * and rebuilds the new-changes banner. It then asks FirebaseUtil to fetch the two JSON files and
 * checks for an app update. Most missing sections are swapped for default-constructed objects, so
 * their keys are still written.
 */
package com.tordavan.viewer.common.utils;

import android.util.Log;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.AdConfig;
import com.tordavan.viewer.common.modals.AltApp;
import com.tordavan.viewer.common.modals.AppSupport;
import com.tordavan.viewer.common.modals.AppUpdate;
import com.tordavan.viewer.common.modals.AppVersionModel;
import com.tordavan.viewer.common.modals.DialogConfig;
import com.tordavan.viewer.common.modals.DisableAdsScreen;
import com.tordavan.viewer.common.modals.Flags;
import com.tordavan.viewer.common.modals.GenConfig;
import com.tordavan.viewer.common.modals.MyConfig;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.myrewards.Rewards;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.ads.AdUnitIds;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

public class DatabaseRefUtil {

    public static final String TAG = DatabaseRefUtil.class.getSimpleName();

    @Inject
    FirebaseDatabase firebaseDatabase;

    @Inject
    Prefs prefs;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    FirebaseUtil firebaseUtil;
    /**
     * Built once in the constructor; listenToDatabase is the only method that uses it.
     */
    public DatabaseReference databaseReference;
    public MainActivity mainActivity;
    /**
     * Replaced with a new instance on every snapshot that reaches the prefs branch of
     * onDataChange.
     */
    public NewChangesUtil newChangesUtil;
    /**
     * Holds the most recent snapshot value and is null when that snapshot could not be mapped.
     */
    public AppVersionModel appVersionModel;

    @Inject
    AlternateAppUtils alternateAppUtils;

    @Inject
    AdsDisableUtil adsDisableUtil;

    /**
     * Created on the first showAppUpdate call and reused after that, so checkForUpdate always runs
     * on the same instance.
     */
    public AppUpdateUtil appUpdateUtil;

    @Inject
    RewardUtil rewardUtil;

    /**
     * Injection has to come first, because firebaseDatabase stays null until injectDatabaseRefUtil
     * fills it and the next line dereferences it.
     */
    public DatabaseRefUtil(MainActivity mainActivity) {
        ViewerApplication.getAppComponent().injectDatabaseRefUtil(this);
        databaseReference = firebaseDatabase.f("https://sample-project.firebaseio.example");
        this.mainActivity = mainActivity;
    }

    /**
     * Handles each snapshot the reference delivers; all settings persistence in this class starts
     * from onDataChange.
     */
    public ValueEventListener valueEventListener = new ValueEventListener() {

        // Only logs the error: no prefs are written, no update check runs and recRealtimeValues is
        // not posted.
        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Getting Post failed, log a message
            Log.w(TAG, "loadPost:onCancelled", databaseError.toException());
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Maps the snapshot onto AppVersionModel's fields, and the result is null when the
            // snapshot holds no value.
            appVersionModel = dataSnapshot.getValue(AppVersionModel.class);
            // Get version and other related info
            if (appVersionModel != null) {
                // When prefs is missing, only a message is recorded, but the update check below
                // still runs.
                if (prefs != null) {
                    // Runs before the top-level writes below, so a top-level value wins on a
                    // shared key. For example, saveFlags writes splashDismissFromOpenAd from
                    // Flags, and then the write further down replaces it with appVersionModel's
                    // own value.
                    saveVersionModelConfig(appVersionModel);
                    // The server versions of both JSON files are stored before deleteConfigFiles
                    // requests those files at the end of this branch.
                    prefs.setServerVersion("otherapp.json", appVersionModel.fileVerOtherApps);
                    prefs.setServerVersion("adUnitNew.json", appVersionModel.fileVerAdUnit);
                    prefs.setViewerUrl(appVersionModel.getViewerUrl());
                    prefs.setNgViewerUrlPrefix(appVersionModel.getNgViewerUrlPrefix());
                    prefs.setNgViewerUrlSuffix(appVersionModel.getNgViewerUrlSufix());
                    prefs.setUseFbAds(appVersionModel.isAdsNetworkIsUseFb());
                    prefs.setStringPref("playStorePkgName", appVersionModel.playStorePkgName);
                    prefs.setNewChangesText(appVersionModel.getNewChanges());
                    prefs.setNewChangesUpdatedDate(appVersionModel.newChangesUpdatedDate());

                    prefs.setBooleanPref("isShowIntPngSave", appVersionModel.isShowIntSavePng());
                    prefs.setBooleanPref("adaptiveBanBottomE", appVersionModel.adaptiveBanBottomE);

                    //saving open ads related info
                    prefs.setBooleanPref("isOpenAdsE", appVersionModel.openAdsE);
                    prefs.setStringPref("showOpenAdsBefInstallDate", appVersionModel.openAdsShowBefInstallDate);
                    prefs.setBooleanPref("splashShowOpenAds", appVersionModel.splashShowOpenAds);
                    prefs.setBooleanPref("splashDismissFromOpenAd", appVersionModel.splashDismissFromOpenAd);
                    prefs.setStringPref("splashOpenAdsBefInstallDate", appVersionModel.splashOpenAdsBefInstallDate);

                    boolean appSecurityE = appVersionModel.appSecurityE;
                    prefs.setBooleanPref("appSecurityE", appSecurityE);
                    // Needs mainActivity to be non-null, and the banner is rebuilt from this
                    // snapshot's model each time.
                    newChangesUtil = new NewChangesUtil(mainActivity.getNewChangesLayout(), mainActivity, appVersionModel);
                    newChangesUtil.updateBannerView();

                    // Runs last in the branch, so the fetch starts only after every pref above has
                    // been stored.
                    deleteConfigFiles();
                } else {
                    FabricUtil.recordMessage("ValueEventListener : on DataChange : prefs is null");
                }
                // Sits outside the prefs check, so the update check runs for any non-null model.
                showAppUpdate();
            } else {
                FabricUtil.logException(new Exception("App version model is null"));
            }
            // Posted after every snapshot, including one whose model is null.
            FunctionUtils.postEvent("recRealtimeValues");
        }
    };

    /**
     * Checks for an update on mainActivity, creating the helper on first use.
     */
    public final void showAppUpdate() {
        if (appUpdateUtil == null) {
            appUpdateUtil = new AppUpdateUtil();
        }
        appUpdateUtil.checkForUpdate(mainActivity);
    }

    /**
     * Passes the activity and the injected functionUtils through to the dialog helper.
     */
    public void showAlternateApp() {
        alternateAppUtils.showAltAppDialog(mainActivity, functionUtils);
    }

    /**
     * The only place valueEventListener is handed to databaseReference.
     */
    public void listenToDatabase() {
        databaseReference.b(valueEventListener);
    }

    /**
     * Requests both config files from the server through FirebaseUtil, adUnitNew.json first and
     * then otherapp.json; nothing is removed locally here.
     */
    public final void deleteConfigFiles() {
        firebaseUtil.fetchJsonFromServer("adUnitNew.json");
        firebaseUtil.fetchJsonFromServer("otherapp.json");
    }

    /**
     * Copies each Flags field into a boolean pref, except adELimitFileCount, which is stored as an
     * int. Some keys differ from their field names, such as intENoFileSel for intENoFileSelected
     * and banPagesOsE for banOsPagesE, so anything reading these must use the key strings.
     */
    public final void saveFlags(Flags flags) {
        prefs.setBooleanPref("adsFbE", flags.adsFbE);
        prefs.setBooleanPref("adsAdmobE", flags.adsAdmobE);
        prefs.setBooleanPref("showIntAfterFileCount", flags.showIntAfterFileCount);
        prefs.setBooleanPref("intEInvalidFileExt", flags.intEInvalidFileExt);
        prefs.setBooleanPref("intEAnswerAck", flags.intEAnswerAck);
        prefs.setBooleanPref("intENoFileSel", flags.intENoFileSelected);
        prefs.setIntPref("adELimitFileCount", flags.adELimitFileCount);
        prefs.setBooleanPref("openAdsE", flags.openAdsE);
        prefs.setBooleanPref("openAdsSplashE", flags.openAdsSplashE);
        prefs.setBooleanPref("openAdsWithinAppE", flags.openAdsWithinAppE);
        prefs.setBooleanPref("splashDismissFromOpenAd", flags.splashDismissFromOpenAd);
        prefs.setBooleanPref("adDisableOnAckE", flags.adDisableOnAckE);
        prefs.setBooleanPref("banPagesOsE", flags.banOsPagesE);
        prefs.setBooleanPref("osMedRectE", flags.osMedRectE);
        prefs.setBooleanPref("osBanE", flags.osBanE);
        prefs.setBooleanPref("fileConFragOsAdE", flags.fileConFragOsAdE);
        prefs.setBooleanPref("showIntOnFileSaveAsClick", flags.showIntOnFileSaveAsClick);
        prefs.setBooleanPref("splashBanAdE", flags.splashBanAdE);
        prefs.setBooleanPref("splashAdmobOsE", flags.splashAdmobOsE);
        prefs.setBooleanPref("showIntPrintClk", flags.showIntPrintClk);
        prefs.setBooleanPref("showIntOnFileSizeLimitExc", flags.showIntOnFileSizeLimitExc);

    }

    /**
     * A null adUnitIds becomes an empty AdUnitIds, so all nine keys are written with its defaults.
     * Note that the open-ad key is spelled OpenAdId.
     */
    public final void saveAdUnitIds(AdConfig adConfig) {
        //Get ad ids
        AdUnitIds adUnitIds = adConfig.adUnitIds;
        if (adUnitIds == null) {
            adUnitIds = new AdUnitIds();
        }
        prefs.setStringPref("splashBan", adUnitIds.splashBan);
        prefs.setStringPref("splashOs", adUnitIds.splashOs);
        prefs.setStringPref("banBot", adUnitIds.banBot);
        prefs.setStringPref("banOs", adUnitIds.banOs);
        prefs.setStringPref("intAckOpen", adUnitIds.intAckOpen);
        prefs.setStringPref("intFileCon", adUnitIds.intFileCon);
        prefs.setStringPref("OpenAdId", adUnitIds.openAdId);
        prefs.setStringPref("rewardVideoId", adUnitIds.rewardVideoId);
        prefs.setStringPref("nativeAdId",adUnitIds.nativeAdId);
    }

    /**
     * Unlike the other sections, a null appSupport, altApp or appUpdate is skipped entirely, so
     * values stored from an earlier snapshot stay in place.
     */
    public final void saveAppSupport(MyConfig version) {
        //Getting alternate apps info
        AppSupport appSupport = version.appSupport;
        if (appSupport != null) {
            AltApp altApp = appSupport.altApp;
            if (altApp != null) {
                prefs.setBooleanPref("altAppE", altApp.altAppE);
                prefs.setStringPref("altAppPackage", altApp.altAppPackage);
                prefs.setStringPref("altSupStopDate", altApp.appSupStopDate);
            }

            //Getting app update flags
            AppUpdate appUpdate = appSupport.appUpdate;
            if (appUpdate != null) {
                prefs.setStringPref("specVerToUpdate", appUpdate.specVerToUpdate);
                prefs.setIntPref("forceUpdateAllVerEqBelow", appUpdate.forceUpdateAllVerEqBelow);
                prefs.setBooleanPref("appUpdateEIfAltAppDiaShown", appUpdate.appUpdateEIfAltAppDiaShown);
            }
        }
    }

    /**
     * Stores the dialog limits and reset intervals, falling back to a default DialogConfig.
     * resetDiaCountPaidUser is set to true whatever the config holds.
     * dialogLimitRewardInfoDialogMain is written twice with the same value.
     */
    public final void saveDialogConfig(MyConfig myConfig) {
        DialogConfig dialogConfig = myConfig.dialogConfig;
        if (dialogConfig == null) {
            dialogConfig = new DialogConfig();
        }
        prefs.setIntPref("diaLimitConFileToImg", dialogConfig.diaLimitConFileToImg);
        prefs.setIntPref("diaConToImgResetDays", dialogConfig.diaConToImgResetDays);
        prefs.setBooleanPref("resetDiaCountPaidUser", true);
        prefs.setIntPref("dialogLimitRewardInfoDialogMain", dialogConfig.diaLimitRewInfoMain);
        prefs.setBooleanPref("isDiaCountResetE", dialogConfig.isDiaCountResetE);
        prefs.setIntPref("diaRewardInfoResetDays", dialogConfig.diaRewInfoResetDays);
        prefs.setIntPref("dialogLimitRewardInfoDialogMain", dialogConfig.diaLimitRewInfoMain);
        prefs.setIntPref("diaLimitRewardInfoFileCon", dialogConfig.diaLimitRewInfoFileCon);

        // Called after the limits are saved, so the reset reads the diaConToImgResetDays value
        // just stored.
        resetDialogCounts();
    }

    /**
     * Gives DialogUtils the pref keys for the convert-to-image dialog's shown time, reset days,
     * label and count, then lets RewardUtil reset its own dialog counts.
     */
    public final void resetDialogCounts() {
        DialogUtils.resetDialogCount(prefs, "diaShownEpochConToImg", "diaConToImgResetDays"
                , "FileToImg", "diaCountConFileToImg");

        rewardUtil.resetRewardDiaCountAfterFixedDays();
    }

    /**
     * Stores general settings from genConfig, or from a default GenConfig. printPaidF is always
     * true. The issueOnAwsServer key takes issueOnRemSer, and fileLimitHorApps is written twice
     * with the same value.
     */
    public final void saveGenConfig(MyConfig myConfig) {
        GenConfig genConfig = myConfig.genConfig;
        if (genConfig == null) {
            genConfig = new GenConfig();
        }
        prefs.setBooleanPref("printPaidF", true);
        prefs.setStringPref("baseUrl", genConfig.baseUrl);
        prefs.setBooleanPref("issueOnAwsServer", genConfig.issueOnRemSer);

        prefs.setStringPref("playstoreUrl", genConfig.playstoreUrl);
        prefs.setBooleanPref("subYearlyE", genConfig.subYearlyE);
        prefs.setIntPref("freeVerFileLimit", genConfig.freeVerFileLimit);
        prefs.setIntPref("paidVerFileLimit", genConfig.paidVerFileLimit);
        prefs.setIntPref("fileLimitHorApps", genConfig.fileLimitHorApps);
        prefs.setIntPref("getRecCallLimit", genConfig.getRecCallLimit);
        prefs.setIntPref("getRecFirstDelayInSec", genConfig.getRecFirstDelayInSec);
        prefs.setIntPref("getRecDelayTimeInSec", genConfig.getRecDelayTimeInSec);
        prefs.setIntPref("fileLimitHorApps", genConfig.fileLimitHorApps);
        prefs.setBooleanPref("showHorOtherApps", genConfig.showHorOtherApps);
        prefs.setBooleanPref("isMainAckFlagClearTopE", genConfig.isMainAckFlagClearTopE);
        prefs.setStringPref("subCanUrl" ,genConfig.subCanUrl);
        prefs.setIntPref("splashTimeout", genConfig.splashTimeout);
        prefs.setIntPref("splashScalAniTimeout", genConfig.splashScalAniTimeout);
    }

    /**
     * The order is rewards, then disable-ads screens, flags, ad unit IDs, general config, app
     * support and finally dialog config. A null MyConfig or AdConfig becomes a default object, so
     * most sections are still saved.
     */
    public final void saveVersionModelConfig(AppVersionModel appVersionModel) {
        MyConfig myConfig = appVersionModel.myConfig;
        if (myConfig == null) {
            myConfig = new MyConfig();
        }

        saveRewardsConfig(myConfig);

        AdConfig adConfig = myConfig.adConfig;
        if (adConfig == null) {
            adConfig = new AdConfig();
        }

        DisableAdsScreen disableAdsScreen = adConfig.disableAdsScreen;
        // The three screen lists are stored before updateDisableAdsScreens runs, and only when the
        // section is present.
        if (disableAdsScreen != null) {
            prefs.setStringPref("listAckDisAdBan", disableAdsScreen.banner);
            prefs.setStringPref("listAckDisAdInt", disableAdsScreen.interstitial);
            prefs.setStringPref("listAckDisAdOpen", disableAdsScreen.openAds);
            adsDisableUtil.updateDisableAdsScreens();
        }

        Flags flags = adConfig.flags;
        if (flags == null) {
            flags = new Flags();
        }

        //Save flags here
        saveFlags(flags);

        //save ad unit ids here
        saveAdUnitIds(adConfig);

        //Save gen config here
        saveGenConfig(myConfig);

        //Save app support here
        saveAppSupport(myConfig);

        //Save dialog configurations
        saveDialogConfig(myConfig);
    }

    /**
     * Saves the reward settings, or defaults, and then calls resetRewardFileCount after the new
     * fileConLimit has been stored.
     */
    public final void saveRewardsConfig(MyConfig myConfig) {
        Rewards myRewards = myConfig.rewards;
        if (myRewards == null) {
            myRewards = new Rewards();
        }
        //Saving rewards related info. Configurations
        prefs.setStringPref("rewardSplDates", myRewards.splDates);
        prefs.setStringPref("rewardDays", myRewards.rewardDays);
        prefs.setIntPref("rewardFileConLimit", myRewards.fileConLimit);
        prefs.setBooleanPref("rewardFuncE", myRewards.rewardsFuncE);
        rewardUtil.resetRewardFileCount();
    }
}
