/*
 * Data holder for version and feature settings. Package-private fields are read through getters,
 * public fields are accessed directly, and a nested MyConfig carries the larger configuration
 * tree. The package-private fields have no setters, so only code in this package or
 * reflection-based tools such as JSON mappers can fill them. Every boolean defaults to false and
 * every int to 0 until something sets them.
 */
package com.tordavan.viewer.common.modals;

public class AppVersionModel {
    int appVersionCode;
    String newChanges;
    int newChangesAppVersionCode;
    String newChangesClassToOpen;
    boolean forceUpgrade;
    String ngViewerUrlPrefix;
    String ngViewerUrlSufix;
    String viewerUrl;
    String newChangesUpdatedDate;
    boolean showIntSavePng;

    public boolean isAdsNetworkIsUseFb() {
        return adsNetworkIsUseFb;
    }

    boolean adsNetworkIsUseFb;

    public String playStorePkgName;

    public int fileVerAdUnit;
    public int fileVerOtherApps;
    public boolean splashDismissFromOpenAd;
    public boolean splashShowOpenAds;
    public int splashOpenAdsIntLimit;
    public String splashOpenAdsBefInstallDate;
    public boolean adaptiveBanBottomE;
    public boolean appSecurityE;
    public boolean openAdsE;
    public boolean adsFbE;
    public boolean adsAdmobE;
    public String openAdsShowBefInstallDate;
    public MyConfig myConfig;

    public int getNewChangesAppVersionCode() {
        return newChangesAppVersionCode;
    }

    public String getNewChanges() {
        return newChanges;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public String getNewChangesClassToOpen() {
        return newChangesClassToOpen;
    }

    public String getNgViewerUrlPrefix() {
        return ngViewerUrlPrefix;
    }

    public String getNgViewerUrlSufix() {
        return ngViewerUrlSufix;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getViewerUrl() {
        return viewerUrl;
    }

    /**
     * Unlike the other getters, this one has no get prefix, so bean-style tools that look for getX
     * methods will not treat it as a property.
     */
    public String newChangesUpdatedDate() {
        return newChangesUpdatedDate;
    }

    public boolean isShowIntSavePng() {
        return showIntSavePng;
    }
}
