/*
 * Gives typed access to remote configuration values. Each method reads one fixed key as a boolean,
 * long or string through RemoteConfigUtil. Nothing is cached here, so every call asks
 * RemoteConfigUtil again and gets whatever value it holds at that moment. The class keeps no
 * state, so all instances behave the same.
 */
package com.tordavan.viewer.common.app;

import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;

/**
 * Boolean keys keep their method's is prefix. Long and string keys drop get and lowercase the next
 * letter, so getDelayTimeInMillis reads delayTimeInMillis.
 */
public class RemoteConfig {
    public boolean isAllowedToConPngIfFreeVer() {
        return RemoteConfigUtil.getRemoteBoolean("isAllowedToConPngIfFreeVer");
    }

    public boolean isDelayFeatureEnabled() {
        return RemoteConfigUtil.getRemoteBoolean("isDelayFeatureEnabled");
    }

    /**
     * Both delay getters read separate keys. Nothing in this class picks between them or compares
     * a file size with getSmallFileSizeLimitInMB; the caller does that.
     */
    public long getDelayTimeInMillis() {
        return RemoteConfigUtil.getRemoteLong("delayTimeInMillis");
    }

    public long getDelayTimeInMillisForSmallerFileSize() {
        return RemoteConfigUtil.getRemoteLong("delayTimeInMillisForSmallerFileSize");
    }

    public boolean isFeatureExitOnDoubleBackPressEnabled() {
        return RemoteConfigUtil.getRemoteBoolean("isFeatureExitOnDoubleBackPressEnabled");
    }

    public boolean isFeatureCheckFileOnFirebaseEnabled() {
        return RemoteConfigUtil.getRemoteBoolean("isFeatureCheckFileOnFirebaseEnabled");
    }

    public boolean isFeatureUseOfflineActivityEnabled() {
        return RemoteConfigUtil.getRemoteBoolean("isFeatureUseOfflineActivityEnabled");
    }

    public boolean isLimitAppliedForPrint() {
        return RemoteConfigUtil.getRemoteBoolean("isLimitAppliedForPrint");
    }

    public boolean isNativeAdvAdsE() {
        return RemoteConfigUtil.getRemoteBoolean("isNativeAdvAdsE");
    }

    public boolean isPauseAdsAlertShow() {
        return RemoteConfigUtil.getRemoteBoolean("isPauseAdsAlertShow");
    }

    public boolean isFeatureShowPromoFromOtherAppList() {
        return RemoteConfigUtil.getRemoteBoolean("isFeatureShowPromoFromOtherAppList");
    }

    public boolean isScreenshotAllowed() {
        return RemoteConfigUtil.getRemoteBoolean("isScreenshotAllowed");
    }

    /**
     * The height and width factors come from two independent keys, so changing one never changes
     * the other.
     */
    public long getHtMulFacForComp() {
        return RemoteConfigUtil.getRemoteLong("htMulFacForComp");
    }

    public long getWtMulFacForComp() {
        return RemoteConfigUtil.getRemoteLong("wtMulFacForComp");
    }

    /**
     * Returned as a raw long. Turning it into an actual sample size or divisor is left to the
     * caller.
     */
    public long getInSampleBitmapPower() {
        return RemoteConfigUtil.getRemoteLong("inSampleBitmapPower");
    }

    public long getDivFacForRedBitmapSize() {
        return RemoteConfigUtil.getRemoteLong("divFacForRedBitmapSize");
    }

    public long getSmallFileSizeLimitInMB() {
        return RemoteConfigUtil.getRemoteLong("smallFileSizeLimitInMB");
    }

    public boolean isFeatureReduceBitmapSizeE() {
        return RemoteConfigUtil.getRemoteBoolean("isFeatureReduceBitmapSizeE");
    }

    public boolean isShowRewardVideoForPng() {
        return RemoteConfigUtil.getRemoteBoolean("isShowRewardVideoForPng");
    }

    /**
     * A retry count read as a long. No lower or upper bound is applied here.
     */
    public long getRetryCountForGettingJSONResponse() {
        return RemoteConfigUtil.getRemoteLong("retryCountForGettingJSONResponse");
    }

    /**
     * Five string getters, from here through getFirebaseAppSetupFolderName, return folder names
     * and a storage URL as given, with no trimming, joining or default applied in this class.
     */
    public String getFirebaseFileUploadPsParentFolderName() {
        return RemoteConfigUtil.getRemoteString("firebaseFileUploadPsParentFolderName");
    }

    public String getFirebaseFileUploadPsChildFolderNameRelease() {
        return RemoteConfigUtil.getRemoteString("firebaseFileUploadPsChildFolderNameRelease");
    }

    public String getFirebasePrimaryStorageURL() {
        return RemoteConfigUtil.getRemoteString("firebasePrimaryStorageURL");
    }

    public String getFirebaseFileUploadFolderName() {
        return RemoteConfigUtil.getRemoteString("firebaseFileUploadFolderName");
    }

    public String getFirebaseAppSetupFolderName() {
        return RemoteConfigUtil.getRemoteString("firebaseAppSetupFolderName");
    }

    public boolean isShowIntAdOnOpeningInternalStorage() {
        return RemoteConfigUtil.getRemoteBoolean("isShowIntAdOnOpeningInternalStorage");
    }

    /**
     * Like every flag here, this returns whatever RemoteConfigUtil currently reports for its key.
     */
    public boolean isGetFilesFromSdCard() {
        return RemoteConfigUtil.getRemoteBoolean("isGetFilesFromSdCard");
    }

    public boolean isShowPromotionCell() {
        return RemoteConfigUtil.getRemoteBoolean("isShowPromotionCell");
    }
}
