/*
 * Wraps a single private SharedPreferences file named "AppPrefs" in typed getters and setters for
 * counters, flags, locale, viewer URLs, per-file version and JSON entries, and purchase state.
 * Each access reopens that file through getPreferences, so separate Prefs objects built on
 * contexts of the same app share one store. Getters return a fixed default when a key has never
 * been written. Setters change the in-memory value at once; most write to disk in the background
 * through apply, and a few wait for the disk write through commit. Free or paid status is not
 * stored directly but derived from two flags.
 */
package com.tordavan.viewer.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.LogUtil;

public class Prefs {
    /**
     * Log tag for the generic pref readers and writers; isFreeVersion logs under its own tag
     * instead.
     */
    public static String TAG = "Prefs";
    /**
     * Only used to open the preferences file on every access, so it must stay valid for as long as
     * this object is used.
     */
    public Context context;

    /**
     * Per-file keys are built as prefix plus file name, so "versionServerFile" and "a.json" give
     * "versionServerFilea.json". Getters and setters read the same field, so changing a prefix
     * leaves values stored under the old key unreachable.
     */
    public String serverVersionKeyPrefix = "versionServerFile";
    public String appVersionKeyPrefix = "versionAppFile";
    public String actionRequiredKey = "ActionRequired";

    public String fileJsonKeyPrefix = "fileJsonRecFromServer";


    public Prefs(Context context) {
        this.context = context;
    }


    /////////////////////////////////////////////readable methods/////////////////////////////////////////////////////////////////////////

    public String getStringPref(String key, String ifNotFound) {
        // Returns ifNotFound, which may be null, only when the key is absent; a key stored with
        // another type makes SharedPreferences throw ClassCastException rather than return the
        // default.
        String val = getPreferences().getString(key, ifNotFound);
        LogUtil.logError(TAG, "Pref value:" + val);
        return val;
    }


    public boolean getBooleanPref(String key, boolean ifNotFound) {
        boolean val = getPreferences().getBoolean(key, ifNotFound);
        LogUtil.logError(TAG, "Pref value:" + val);
        return val;

    }


    public int getIntPref(String key, int ifNotFound) {
        int val = getPreferences().getInt(key, ifNotFound);
        LogUtil.logError(TAG, "key:" + key + " : value:" + val);
        return val;
    }


    public long getLongPref(String key, int ifNotFound) {
        // The int default is widened to long, so the fallback value is limited to the int range.
        long val = getPreferences().getLong(key, ifNotFound);
        LogUtil.logError(TAG, "key:" + key + " : value:" + val);
        return val;
    }

    //APP_OPENING_COUNT
    public int getAppOpeningCount() {
        return getPreferences().getInt("appOpeningCount", 0);
    }

    public int getInternalStorageOpenCount() {
        return getPreferences().getInt("internalStorageOpenCount", 0);
    }


    //CURRENT APP VERSION
    public int getAppVersion(String fileName) {

        // With the prefix "versionAppFile" and fileName "a.json" the key is
        // "versionAppFilea.json", kept apart from the server version stored for the same file; 0
        // means nothing has been stored yet.
        String key = appVersionKeyPrefix + fileName;
        int val = getPreferences().getInt(key, 0);
        LogUtil.logError(TAG, "value:" + val);
        return val;
    }

    //SERVER VERSION
    public int getServerVersion(String fileName) {
        String key = serverVersionKeyPrefix + fileName;
        int val = getPreferences().getInt(key, 0);
        LogUtil.logError(TAG, "value:" + val);
        return val;
    }

    //HOW MANY TIMES INSTRUCTION SCREEN SHOWN
    public int getInstructionScreenCountShowPages() {
        return getPreferences().getInt("instructionScreenCountShowPages", 0);
    }

    //IS YOU WANT TO REMOVE BANNER AD IN PAID VERSION
    public boolean shouldRemoveBannerAds() {

        // Free builds never hide banners. In paid builds the stored choice decides and defaults to
        // true, so an untouched install hides them. The free check goes through the application's
        // Prefs instance, which reads the same named preferences file.
        if (ViewerApplication.getInstance().getPrefs().isFreeVersion())
            return false;
        else
            //need to remove the banner ads in new paid version
            return getPreferences().getBoolean("removeBannerAdsInPaid", true);
    }


    //APP NUMBER OF TIME PRINTED
    public int getNumberOfEPSFilePrinted() {

        return getPreferences().getInt("numberOfEPSFilePrinted", 0);

    }

    //LOCALE
    public String getLocale() {
        return getPreferences().getString("locale", "en");

    }

    public int getAppVersionCodeNumberEventLogged() {
        return getPreferences().getInt("appVersionCodeNumberEventLogged", 0);

    }

    public int getCountBeforeRateUs() {
        return getPreferences().getInt("countBeforeRateUs", 0);
    }

    public String getFileJson(String fileName) {
        // Uses the same key scheme as setFileJson; the result is an empty string, not null, when
        // nothing was saved for that file.
        String key = fileJsonKeyPrefix + fileName;
        String val = getPreferences().getString(key, "");
        LogUtil.logError(TAG, "value:" + val);
        return val;
    }

    public boolean isFreeVersion() {
        // Free only while the stored flag, which defaults to true, is set and no subscription is
        // recorded. For example, flag true with isSubPurchased true gives false, so a purchase
        // overrides the flag without rewriting it.
        boolean freeVersionPref = getPreferences().getBoolean("isFreeVersion", true);
        boolean subPurchased = isSubPurchased();
        boolean isFreeVersionReturnValue = freeVersionPref && !subPurchased;
        LogUtil.logError("tag", "isFreeVersionReturnValue:" + isFreeVersionReturnValue);
        return isFreeVersionReturnValue;
    }

    //number of saved pngs
    public int getSavedPngCount() {
        return getPreferences().getInt("savedPngCount", 0);
    }

    public int getNumberOfFileAlreadyOpened() {
        return getPreferences().getInt("numberOfFileAlreadyOpened", 0);
    }

    public int getMyPngPreviewOpenCount() {
        // Defaults to 1 rather than 0, unlike most counters here, as does getMyPngOpenCount.
        return getPreferences().getInt("myPngPreviewOpenCount", 1);
    }


    public boolean isDeviceRotated() {
        return getPreferences().getBoolean("isDeviceRotated", false);
    }

    public int getScreenRotateEventCount() {
        return getPreferences().getInt("screenRotateEventCount", 0);
    }

    public int getDeviceRotateSupportedToastCount() {
        return getPreferences().getInt("deviceRotateSupportedToastCount", 0);
    }

    public boolean isPurchaseInitiated() {
        return getPreferences().getBoolean("isPurchaseInitiated", false);
    }

    public boolean isNeverShowAgain() {
        return getPreferences().getBoolean("isNeverShowAgain", false);
    }

    public boolean isAppInstalledFirstTime() {
        return getPreferences().getBoolean("isAppInstalledFirstTime", true);
    }

    public boolean isPaidVersion() {
        // Always the inverse of isFreeVersion, so it follows the same two flags.
        return !isFreeVersion();
    }

    public int getSplashCount() {
        return getPreferences().getInt("splashCount", 0);
    }

    public boolean isAdunitFileRefreshed() {
        return getPreferences().getBoolean("isAdunitFileRefreshed", false);
    }

    public String getNgViewerUrlPrefix() {
        // The default covers a missing key. The empty check also covers a key stored as an empty
        // string, which would otherwise be returned as is, and records a breadcrumb when that
        // happens.
        String urlPrefix = getPreferences().getString("ngViewerUrlPrefix", "https://drive.google.com/viewerng/viewer?output=json&url=");
        if (TextUtils.isEmpty(urlPrefix)) {
            FabricUtil.logBreadcrumb("Default : NgViewerUrlPrefix is empty, default set ");
            urlPrefix = "https://drive.google.com/viewerng/viewer?output=json&url=";
        }
        return urlPrefix;
    }

    public String getViewerUrl() {
        String viewerUrl = getPreferences().getString("viewerUrl", "https://drive.google.com/viewerng/");
        if (TextUtils.isEmpty(viewerUrl)) {
            FabricUtil.logBreadcrumb("Default : ViewerUrl is empty, default set ");
            viewerUrl = "https://drive.google.com/viewerng/";
        }
        return viewerUrl;
    }

    public String getNgViewerUrlSuffix() {
        // The key is spelled "ngViewerUrlSufix" here and in setNgViewerUrlSuffix; both must keep
        // the same spelling or the stored value is no longer found.
        String urlSuffix = getPreferences().getString("ngViewerUrlSufix", "&hl=en");
        if (TextUtils.isEmpty(urlSuffix)) {
            FabricUtil.logBreadcrumb("Default : NgViewerUrlSufix is empty, default set ");
            urlSuffix = "&hl=en";
        }
        return urlSuffix;
    }

    public int getSaveFileForFuture() {
        return getPreferences().getInt("saveFileForFuture", 0);
    }

    public String getNewChangesText() {
        // Defaults to null, as do the two date getters below, so callers must handle a missing
        // value.
        String newChangesText = getPreferences().getString("newChangesText", null);
        return newChangesText;
    }


    public String getNewChangesUpdatedDate() {
        String newChangesDate = getPreferences().getString("newChangesUpdatedDate", null);
        return newChangesDate;
    }

    public String getNewChangesDateLastShown() {
        String newChangesDateLastShown = getPreferences().getString("newChangesDateLastShown", null);
        return newChangesDateLastShown;
    }

    public int getNewChangesShownCount() {
        return getPreferences().getInt("newChangesShownCount", 0);
    }

    public int getLastPromoAdShownId() {
        // Returns -1, not 0, when nothing has been stored under this key.
        return getPreferences().getInt("lastPromoAdShownId", -1);
    }


    public int getMyPngOpenCount() {
        return getPreferences().getInt("myPngOpenCount", 1);
    }

    /////////////////////////////////////////////writeable methods/////////////////////////////////////////////////////////////////////////


    public void setStringPref(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value even before it is saved.
        getPreferences().edit().putString(key, value).apply();
    }

    public void setBooleanPref(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void setIntPref(String key, int value) {
        // Logs every int write, including the per-file version keys set through setServerVersion
        // and setAppVersion.
        LogUtil.logError(TAG, "key:" + key + " : value:" + value);
        getPreferences().edit().putInt(key, value).apply();
    }

    public void setLongPref(String key, long value) {
        LogUtil.logError(TAG, "key:" + key + " : value:" + value);
        getPreferences().edit().putLong(key, value).apply();
    }


    /////////////////////////////////////////////util methods/////////////////////////////////////////////////////////////////////////
    public final SharedPreferences getPreferences() {
        // Opens the same named private file on each call; every getter and setter in this class
        // goes through it.
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }


    public void setAdunitFileRefreshed(boolean isPreviousFileRefreshed) {
        setBooleanPref("isAdunitFileRefreshed", isPreviousFileRefreshed);
    }


    public void setLocale(String locale) {
        setStringPref("locale", locale);
    }

    public void setViewerUrl(String viewerUrl) {
        // commit, unlike apply, writes to disk on the calling thread before returning, as do the
        // other URL and new-changes setters.
        getPreferences().edit().putString("viewerUrl", viewerUrl).commit();
    }

    public void setNgViewerUrlPrefix(String ngViewerUrlPrefix) {
        getPreferences().edit().putString("ngViewerUrlPrefix", ngViewerUrlPrefix).commit();
    }

    public void setNgViewerUrlSuffix(String ngViewerUrlSuffix) {
        getPreferences().edit().putString("ngViewerUrlSufix", ngViewerUrlSuffix).commit();

    }

    public void setNumberOfEPSFilePrinted(int numberOfFilePrinted) {
        getPreferences().edit().putInt("numberOfEPSFilePrinted", numberOfFilePrinted).apply();
    }

    /**
     * Stores the JSON received from the server for the given file.
     *
     * @param fileName
     * @param fileJson
     */
    public void setFileJson(String fileName, String fileJson) {
        // The key matches getFileJson, so a later read with the same fileName returns this value;
        // passing a null fileJson removes the entry.
        String key = fileJsonKeyPrefix + fileName;
        setStringPref(key, fileJson);
    }


    public void setInstructionScreenCountShowPages(int instructionScreenCountShowPages) {
        getPreferences().edit().putInt("instructionScreenCountShowPages", instructionScreenCountShowPages).apply();
    }

    public void setFreeVersion(boolean freeVersion) {
        // Only sets the stored flag; isFreeVersion still reports paid while isSubPurchased is
        // true.
        setBooleanPref("isFreeVersion", freeVersion);
    }


    //number of saved pngs
    public void setSavedPngCount(int savedPngCount) {
        getPreferences().edit().putInt("savedPngCount", savedPngCount).apply();
    }

    public void setNumberOfFileAlreadyOpened(int numberOfFileAlreadyOpened) {
        getPreferences().edit().putInt("numberOfFileAlreadyOpened", numberOfFileAlreadyOpened).apply();
    }

    public void setMyPngPreviewOpenCount(int myPngPreviewOpenCount) {
        getPreferences().edit().putInt("myPngPreviewOpenCount", myPngPreviewOpenCount).apply();
    }

    public void setDeviceRotated(boolean isDeviceRotated) {
        setBooleanPref("isDeviceRotated", isDeviceRotated);
    }

    public void setScreenRotateEventCount(int screenRotateEventCount) {
        getPreferences().edit().putInt("screenRotateEventCount", screenRotateEventCount).apply();
    }

    public void setDeviceRotateSupportedToastCount(int deviceRotateSupportedToastCount) {
        getPreferences().edit().putInt("deviceRotateSupportedToastCount", deviceRotateSupportedToastCount).apply();
    }

    public void setPurchaseInitiated(boolean isPurchaseInitiated) {
        setBooleanPref("isPurchaseInitiated", isPurchaseInitiated);
    }

    public void setNeverShowAgain(boolean neverShowAgain) {
        setBooleanPref("isNeverShowAgain", neverShowAgain);
    }

    public void setAppInstalledFirstTime(boolean appInstalledFirstTime) {
        setBooleanPref("isAppInstalledFirstTime", appInstalledFirstTime);
    }

    public void setRemoveBannerAdsInPaid(boolean removeBannerAdsInPaid) {
        setBooleanPref("removeBannerAdsInPaid", removeBannerAdsInPaid);
    }

    public void setAppVersionCodeNumberEventLogged(int appVersionCodeNumberEventLogged) {
        getPreferences().edit().putInt("appVersionCodeNumberEventLogged", appVersionCodeNumberEventLogged).apply();
    }

    public void setSplashCount(int numberOfTimeSplashShown) {
        getPreferences().edit().putInt("splashCount", numberOfTimeSplashShown).apply();
    }

    //SERVER VERSION
    public void setServerVersion(String fileName, int version) {
        String key = serverVersionKeyPrefix + fileName;
        // Goes through setIntPref, so the write is logged, unlike the direct counter setters.
        setIntPref(key, version);
    }

    //CURRENT APP VERSION
    public void setAppVersion(String fileName, int version) {

        String key = appVersionKeyPrefix + fileName;
        setIntPref(key, version);
    }

    public void setAppOpeningCount(int appOpeningCount) {
        getPreferences().edit().putInt("appOpeningCount", appOpeningCount).apply();

    }

    public void setInternalStorageOpenCount(int appOpeningCount) {
        getPreferences().edit().putInt("internalStorageOpenCount", appOpeningCount).apply();
    }


    public void setSaveFileForFuture(int saveFileForFuture) {
        getPreferences().edit().putInt("saveFileForFuture", saveFileForFuture).apply();
    }

    public void setNewChangesText(String changesText) {
        getPreferences().edit().putString("newChangesText", changesText).commit();
    }

    public void setNewChangesUpdatedDate(String newChangesUpdatedDate) {
        getPreferences().edit().putString("newChangesUpdatedDate", newChangesUpdatedDate).commit();
    }

    public void setNewChangesShownCount(int newChangesShownCount) {
        getPreferences().edit().putInt("newChangesShownCount", newChangesShownCount).apply();
    }

    public void setNewChangesDateLastShown(String newChangesDateLastShown) {
        getPreferences().edit().putString("newChangesDateLastShown", newChangesDateLastShown).commit();
    }

    public void setCountBeforeRateUs(int countBeforeRateUs) {
        getPreferences().edit().putInt("countBeforeRateUs", countBeforeRateUs).apply();
    }

    public void setMyPngOpenCount(int myPngOpenCount) {
        getPreferences().edit().putInt("myPngOpenCount", myPngOpenCount).apply();
    }

    public void setUseFbAds(boolean useFbAds) {
        // Stored under "isUseFbAds" and written with commit, so it is on disk before this returns.
        getPreferences().edit().putBoolean("isUseFbAds", useFbAds).commit();
    }

    public void setLastPromoAdShownId(int lastPromoAdShownId) {
        getPreferences().edit().putInt("lastPromoAdShownId", lastPromoAdShownId).apply();
    }

    public void setPurchaseToken(String purchaseToken){
        setStringPref("purchaseToken",purchaseToken);
    }

    public long getAdHideTimestamp()
    {
        // Returns 0 when no timestamp has been stored.
        return getPreferences().getLong("ad_hide_timestamp", 0L);
    }


    /**
     * Synchronized on this Prefs object only, so other instances are not locked against it, and
     * apply still finishes the disk write in the background.
     */
    public synchronized void setSubPurchased(boolean isPurchased) {
        getPreferences().edit().putBoolean("isSubPurchased", isPurchased).apply();
    }

    public boolean isSubPurchased() {
        // Defaults to false, so isFreeVersion treats a fresh install as unsubscribed.
        return getPreferences().getBoolean("isSubPurchased", false);

    }

}
