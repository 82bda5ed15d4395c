/*
 * Drives an in-app update through Play Core's AppUpdateManager. The constructor injects
 * dependencies, creates the manager and registers installStateListener. checkForUpdate stores the
 * activity, may stop early after an alternate-app dialog, picks IMMEDIATE or FLEXIBLE through
 * shouldForceUpdate, and requests update info, which handleUpdateInfo turns into an update flow or
 * a completion. Install progress then reaches onInstallStateUpdated, which completes a download,
 * unregisters on install or failure, and on failure shows a dialog. The activity field is shared
 * state, so update flows and dialogs rely on checkForUpdate having set it first.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.viewer.eps.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AppUpdateUtil {
    public static final String TAG = "AppUpdateUtil";
    public BaseActivityNew activity;
    public AppUpdateManager appUpdateManager;
    public boolean immediateUpdate;
    /**
     * Starts as FLEXIBLE and is switched to IMMEDIATE only by checkForUpdate when an update is
     * forced; nothing switches it back.
     */
    public int updateType;

    @Inject
    Context context;

    @Inject
    Prefs prefs;


    @Inject
    Resources resources;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    AlternateAppUtils alternateAppUtils;

    @Inject
    DialogUtils dialogUtils;

    // Create a listener to track request state updates.
    public InstallStateUpdatedListener installStateListener;

    public AppUpdateUtil() {
        updateType = AppUpdateType.FLEXIBLE;

        // Injection must run first, because the next line reads the injected context.
        ViewerApplication.getAppComponent().injectAppUpdateUtil(this);
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(context);
        // Kept in a field so the same reference can later be passed to unregisterListener.
        installStateListener = this::onInstallStateUpdated;
        // Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(installStateListener);
    }

    public void checkForUpdate(BaseActivityNew activity) {
        this.activity = activity;

        boolean isDialogShown = alternateAppUtils.showAltAppDialog(activity, functionUtils).isDialogShown;

        // The default is true, so the early return happens only when the dialog was shown and this
        // pref is explicitly false.
        boolean appUpdateIfAltApp = prefs.getBooleanPref("appUpdateEIfAltAppDiaShown", true);

        if(isDialogShown && !appUpdateIfAltApp) {
            FunctionUtils.reportMessage("Return alt app dialog shown");
            unregisterInstallListener();
            return;
        }

        immediateUpdate = shouldForceUpdate();

        if (immediateUpdate)
            updateType = AppUpdateType.IMMEDIATE;

        // Returns a task that delivers the current update info.
        Task<AppUpdateInfo> appUpdateInfoTaskListener = appUpdateManager.getAppUpdateInfo();

        // Only a success listener is attached, so a failed info request produces no callback here.
        appUpdateInfoTaskListener.addOnSuccessListener(this::handleUpdateInfo);
    }

    /**
     * Shows a progress toast, then asks Play Core to install the already downloaded update.
     */
    public final void completeUpdate() {
        if (appUpdateManager != null) {
            functionUtils.showToastByCode(R.string.appUpdateInProg);
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Forces the update when "59" is one of the comma-separated entries in specVerToUpdate, or
     * when forceUpdateAllVerEqBelow is at least 59. For example, "57,59" splits to ["57","59"] and
     * matches, and a threshold of 60 also matches. The defaults, "" split to [""] and 0, never
     * force.
     */
    public final boolean shouldForceUpdate() {
        boolean shouldForceUpdate = false;
        String strVerToUpdate = prefs.getStringPref("specVerToUpdate", "");
        int allVerEqBelowToForce = prefs.getIntPref("forceUpdateAllVerEqBelow", 0);
        List<String> strArr = Arrays.asList(strVerToUpdate.split(","));
        if (strArr.contains("" + 59)
                || 59 <= allVerEqBelowToForce)
            shouldForceUpdate = true;

        return shouldForceUpdate;
    }

    public final void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        int updateAvl = appUpdateInfo.updateAvailability();
        int installStatus = appUpdateInfo.installStatus();
        boolean isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(updateType);
        LogUtil.logInfo(TAG, "updateAvl :" + updateAvl + " : installStatus :" + installStatus + " : isUpdateAllowed :" + isUpdateAllowed);
        // An available update of the allowed type starts a flow. Otherwise an update already
        // downloaded, for example by an earlier flexible flow, is installed. Any other state does
        // nothing.
        if (updateAvl == UpdateAvailability.UPDATE_AVAILABLE && isUpdateAllowed) {
            LogAnalyticsEvents.logAppUpdate("UpdateAvl");
            startUpdateFlow(appUpdateInfo);
        } else if (installStatus == InstallStatus.DOWNLOADED) {
            LogAnalyticsEvents.logAppUpdate("UpdateDownloaded");
            completeUpdate();
        }
    }

    public final void onInstallStateUpdated(InstallState state) {

        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            LogUtil.logInfo(TAG, "install  downloading");

        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            LogAnalyticsEvents.logAppUpdate("Downloaded");
            LogUtil.logInfo(TAG, "install status downloaded");
            completeUpdate();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            LogAnalyticsEvents.logAppUpdate("Installed");
            LogUtil.logInfo(TAG, "install status installed");
            unregisterInstallListener();

        } else if (state.installStatus() == InstallStatus.FAILED) {
            LogUtil.logInfo(TAG, "install failed");
            LogAnalyticsEvents.logAppUpdate("Failed");

            int errorCode = state.installErrorCode();
            // The sign is dropped for the analytics tag, so -6 is logged as "FailedErrCode:6".
            String res = Math.abs(errorCode) + "";
            LogAnalyticsEvents.logAppUpdate("FailedErrCode:" + res);
            LogUtil.logInfo(TAG, "Error code :" + errorCode);

            unregisterInstallListener();

            // When forced, the dismiss button reads closeApp and finishes the activity; otherwise
            // it reads cancel and only logs the click.
            boolean isForce = shouldForceUpdate();
            int canBtnTextRes = isForce ? R.string.closeApp : R.string.cancel;

            // The runnable is silently dropped when no activity has been stored yet.
            runOnActivityThread(new Runnable() {
                @Override
                public void run() {
                    LogAnalyticsEvents.logAppUpdate("DiaShownAppUpdateFailed");
                    // These method references point at the private methods of this anonymous
                    // Runnable, not at AppUpdateUtil.
                    dialogUtils.showTwoButtonDialog(getActivity(), R.string.error, R.string.faileToUpdateApp, canBtnTextRes, this::onDismissClicked, R.string.updateApp, this::onUpdateClicked);
                }

                private void onDismissClicked() {
                    LogAnalyticsEvents.logAppUpdate("DiaBtnClkAppUpdateFailedCan");
                    if (isForce)
                        getActivity().finish();
                }

                private void onUpdateClicked() {
                    LogAnalyticsEvents.logAppUpdate("DiaBtnClkAppUpdateFailedUpdate");
                    functionUtils.openAppInPlayStore(getActivity());
                }

            });
        } else {
            LogUtil.logInfo(TAG, "install status other");
            FunctionUtils.reportMessage("InstallStateUpdatedListener: state: " + state.installStatus());
        }
    }

    public final void unregisterInstallListener() {
        if (appUpdateManager != null && installStateListener != null) {
            LogUtil.logInfo(TAG, "remove install state listener");
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Posts the runnable to the stored activity's UI thread; listener callbacks need this before
     * they touch dialogs.
     */
    public final void runOnActivityThread(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    private BaseActivityNew getActivity() {
        return activity;
    }

    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        int requestCode;
        // The request code tells the activity's result handling which mode was launched: 119 for
        // immediate and 109 for flexible.
        if (immediateUpdate) {
            LogAnalyticsEvents.logAppUpdate("Immediate");
            requestCode = 119;
        } else {
            LogAnalyticsEvents.logAppUpdate("Flexi");
            requestCode = 109;
        }
        try {
            boolean isUpdate = appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, requestCode);
            LogUtil.logInfo(TAG, "isUpdate: " + isUpdate);
        } catch (IntentSender.SendIntentException e) {
            // The failure is only printed; no analytics event or dialog follows.
            e.printStackTrace();
        }
    }

}
