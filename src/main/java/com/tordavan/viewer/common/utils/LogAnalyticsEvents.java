/*
 * Builds analytics event names and sends them to FATracker.logEvent. Most methods put a fixed
 * category prefix in front of a suffix from the caller. Many also write the name to LogUtil under
 * TAG, and that output appears only while LogUtil.enabled is true. Some methods send the name
 * through trackSanitized, which drops null or empty names and removes spaces, while the others
 * send the name exactly as built. A few methods choose one of several fixed names from a flag, a
 * count or a tag.
 */
package com.tordavan.viewer.common.utils;

import android.text.TextUtils;

import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.framework.view.activity.MyPngPreviewActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;

public class LogAnalyticsEvents {
    /**
     * getName gives the fully qualified class name, and every LogUtil line in this class uses it
     * as the log tag.
     */
    public static final String TAG = LogAnalyticsEvents.class.getName();

    /**
     * Sends the id with no prefix and with spaces kept. A null id is passed to FATracker as it is.
     */
    public static void logBareEvent(String eventId) {
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    /**
     * Does exactly what logBareEvent does.
     */
    public static void logPlainEvent(String eventId) {
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    /**
     * Writes no LogUtil line and adds no prefix, so the caller must give the full event name.
     */
    public static void logTrackedEvent(String event) {
        FATracker.logEvent(event);
    }


    public static void logAndroid10Above(String append) {
        // Java string concatenation turns a null suffix into the text "null", so null gives
        // "Android10Abovenull". The prefixed methods below all behave the same way.
        String eventId = "Android10Above" + append;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logScopeStorSaveToExt(String append) {
        String eventId = "ScopeStorSaveToExt" + append;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logSaveToExtStorage(String append) {
        String eventId = "SaveToExtStorage" + append;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logAndScopeStorSaveToExt(String eventId) {
        String event = "AndScopeStorSaveToExt" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        // Because this goes through trackSanitized, spaces in the suffix are removed before
        // sending: " Done" becomes "AndScopeStorSaveToExtDone".
        trackSanitized(event);
    }

    public static void logDeleteFile(String eventId) {
        String event = "deleteFile" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logConSatisfied(boolean satisfied) {
        // Sends one of two fixed names instead of a prefixed suffix.
        String eventId = satisfied ? "ConSatisfied" : "ConNotSatisfied";
        LogUtil.logInfo(TAG, "event :" + eventId);
        trackSanitized(eventId);
    }

    public static void logCheckBox(String append) {
        String eventId = "CheckBox" + append;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logAppUpdate(String event) {
        // Reassigns the parameter itself, so from here on event holds the full prefixed name.
        event = "AppUpdate" + event;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logFirebaseFileDelete(String event) {
        event = "FirebaseFileDelete" + event;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logRetry(String val) {
        String eventId = "retry" + val;
        LogUtil.logInfo(TAG, "event :" + eventId);
        trackSanitized(eventId);
    }

    public static void logFileConvert(String action) {
        // The log line shows only the raw action, while the tracked name gets the "FileConvert"
        // prefix and has its spaces removed.
        LogUtil.logInfo(TAG, "event:" + action);
        trackSanitized("FileConvert" + action);
    }

    /**
     * Exit point for most space-sensitive events. It sends nothing for null or "", and otherwise
     * replaces each plain space (tabs are kept) before sending, so "FileConvert Start Ok" becomes
     * "FileConvertStartOk".
     */
    public static void trackSanitized(String trackMe) {
        if (!TextUtils.isEmpty(trackMe)) {
            trackMe = trackMe.replaceAll(" ", "");
            FATracker.logEvent(trackMe);
        }
    }

    /**
     * Matches the tag against the TAG constants of two activities, and any other tag, null or
     * empty value sends nothing. No LogUtil line is written here.
     */
    public static void logDeviceRotated(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(MyPngPreviewActivity.TAG)) {
                FATracker.logEvent("DeviceRotatedPngPreviewAct");
            } else if (tag.equals(ShowEpsActivity.TAG)) {
                FATracker.logEvent("DeviceRotatedShowEPSAct");
            }
        }
    }

    public static void logDialogBtnClick(String event) {
        String eventId = "DialogBtnClick" + event;
        LogUtil.logInfo(TAG, "event :" + eventId);
        trackSanitized(eventId);
    }

    public static void logIntAdNotShownLess(String event) {
        // Sends without a LogUtil line.
        event = "intAdNotShnCnLess" + event;
        FATracker.logEvent(event);
    }

    public static void logIntAdDismissed(String event) {
        event = "IntAdDis" + event;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    /**
     * The threshold includes 4: 4 gives "MyPNGCountLessOrEqualTo4" and 5 gives
     * "MyPNGCountGreaterThan4". Zero and negative counts fall into the first name.
     */
    public static void logMyPngCount(int totalSize) {
        if (totalSize <= 4) {
            FATracker.logEvent("MyPNGCountLessOrEqualTo4");
        } else {
            FATracker.logEvent("MyPNGCountGreaterThan4");
        }
    }

    public static void logDialogShown(String dialogTag) {
        String event = "DialogShown" + dialogTag;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logEvent(String action) {
        LogUtil.logInfo(TAG, "event :" + action);
        FATracker.logEvent(action);
    }

    public static void logFileConvertAws(String eventId) {
        String event = "FileConvertAws" + eventId;
        LogUtil.logInfo(TAG, "event:" + event);
        trackSanitized(event);
    }

    public static void logSearch(String eventId) {
        String event = "Search" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logAdmob(String eventId, boolean isInterstitialAd) {
        // A true flag marks an interstitial: ("Loaded", true) gives "AdmobIntLoaded" and
        // ("Loaded", false) gives "AdmobBanLoaded".
        String adType = isInterstitialAd ? "Int" : "Ban";
        eventId = "Admob" + adType + eventId;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logExc(String eventId) {
        String event = "Exc" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }


    public static void logBtnClicked(String eventName) {
        String event = "BtnClicked" + eventName;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logAdClicked(boolean isBanner) {
        // Here the flag works the other way round from logAdmob: true means banner, so true gives
        // "BanClicked" and false gives "IntClicked".
        String adType = isBanner ? "Ban" : "Int";
        String adClicked = adType + "Clicked";
        LogUtil.logInfo(TAG, "event :" + adClicked);
        FATracker.logEvent(adClicked);
    }

    public static void logRemoteConfig(String eventName) {
        eventName = "RemoteConfig" + eventName;
        LogUtil.logInfo(TAG, "event :" + eventName);
        FATracker.logEvent(eventName);
    }

    public static void logAppOpenAds(String eventName) {
        eventName = "AppOpenAds" + eventName;
        LogUtil.logInfo(TAG, "event :" + eventName);
        FATracker.logEvent(eventName);
    }

    /**
     * The name is built as "PlaystoreLaunchedFor", then a product word found in appTag, then the
     * value of the click source. No LogUtil line is written.
     */
    public static void logPlaystoreLaunched(AnalyticsConstants.OtherAppClickedFrom otherAppClickedFrom, String appTag) {
        StringBuffer stringBuffer = new StringBuffer("PlaystoreLaunchedFor");
        String launchedFor = "";

        // The contains checks are case-sensitive and run in order, so a tag that contains both
        // "eps" and "illustrator" gets "Eps". A tag with no match adds no product word.
        if (!TextUtils.isEmpty(appTag)) {
            if (appTag.contains("eps")) {
                launchedFor = "Eps";
            } else if (appTag.contains("indesign")) {
                launchedFor = "Indesign";
            } else if (appTag.contains("illustrator")) {
                launchedFor = "Illustrator";
            }
        }

        stringBuffer.append(launchedFor);

        // Each case appends the getValue() of the constant it is switching on. A constant without
        // a case adds nothing.
        switch (otherAppClickedFrom) {
            case MAIN_GRID:
                stringBuffer.append(AnalyticsConstants.OtherAppClickedFrom.MAIN_GRID.getValue());
                break;
            case MORE_APPS_DIALOG:
                stringBuffer.append(AnalyticsConstants.OtherAppClickedFrom.MORE_APPS_DIALOG.getValue());
                break;
            case EXIT_DIALOG:
                stringBuffer.append(AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG.getValue());
                break;
        }

        FATracker.logEvent(stringBuffer.toString());
    }

    public static void logBitmapResize(String eventId) {
        String event = "BitmapResize" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logAppVersionCode(int code) {
        // The int is appended in decimal, so 12 gives "AppVersionCode12".
        String event = "AppVersionCode" + code;
        FATracker.logEvent(event);
    }

    public static void logGetJsonDataApi(String eventId) {
        String event = "GetJsonDataApi" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logGetRecordsStatus(String eventId) {
        String event = "GetRecordsStatus" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logConFile(String conFile) {
        conFile = "ConFile" + conFile;
        LogUtil.logInfo(TAG, "event :" + conFile);
        trackSanitized(conFile);
    }

    public static void logWarn(String eventId) {
        String event = "Warn" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logOpenAdsReturn(String eventId) {
        String event = "OpenAdsReturn" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logNativeAds(String eventId) {
        eventId = "NativeAdvAds" + eventId;
        LogUtil.logInfo(TAG, "event :" + eventId);
        FATracker.logEvent(eventId);
    }

    public static void logNotification(String eventId) {
        String event = "Notification" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logFrFileRefreshed(String eventId) {
        String event = "FrFileRefreshed" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }

    public static void logRewards(String eventId) {
        String event = "Rewards" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logFileShare(String eventId) {
        String event = "FileShare" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logFileToImgCon(String eventId) {
        // No LogUtil line; the prefix starts with a lower-case letter, as it does for deleteFile
        // and retry.
        eventId = "fileToImgCon" + eventId;
        FATracker.logEvent(eventId);
    }

    public static void logUploadTask(String action) {
        // As with logFileConvert, the log shows the bare action but the tracked name has the
        // prefix, and spaces are not removed here.
        LogUtil.logInfo(TAG, "event :" + action);
        FATracker.logEvent("UploadTask" + action);
    }

    public static void logActionBar(String action) {
        LogUtil.logInfo(TAG, "event :" + action);
        FATracker.logEvent("ActionBar" + action);
    }

    /**
     * Logging the status of a conversion call
     *
     * @param connected true for an AWS call, false for an Acon call
     * @param success   whether the call succeeded or failed
     * @param event     event name appended for AWS calls
     */
    public static void logAwsCallStatus(boolean connected, boolean success, String event) {
        // eventKey is built on every call but is used only when connected is true.
        String eventKey = "Aws" + event;
        // Examples: (true, false, "Upload") gives "callStatusAwsUploadFailed", and (false, true,
        // anything) gives "callStatusAconSuccess", with event ignored.
        String status = "callStatus" + (!connected ? "Acon" : eventKey)
                + (!success ? "Failed" : "Success");
        LogUtil.logInfo(TAG, "event :" + status);
        trackSanitized(status);
    }

    public static void logBillClient(String eventId) {
        String event = "BillClient" + eventId;
        // Unlike its neighbours, this log line has no "event :" prefix.
        LogUtil.logInfo(TAG, event);
        FATracker.logEvent(event);
    }

    public static void logAwsExc(String eventId) {
        String event = "AwsExc" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        trackSanitized(event);
    }

    public static void logDSource(String eventId) {
        // Logs the bare id but tracks the "DSource" name with spaces removed.
        LogUtil.logInfo(TAG, "event:" + eventId);
        trackSanitized("DSource" + eventId);
    }

    public static void logAppSec(String eventId) {
        String event = "AppSec" + eventId;
        LogUtil.logInfo(TAG, "event :" + event);
        FATracker.logEvent(event);
    }
}
