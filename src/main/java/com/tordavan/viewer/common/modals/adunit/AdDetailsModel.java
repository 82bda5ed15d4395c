/*
 * Holds one set of ad unit identifiers that Gson fills from JSON, plus two nested placement
 * models. Plain fields are matched by their own names and all start with the same default string,
 * which stays in place whenever the JSON omits that key. The nested models are built lazily with
 * their own defaults, so their getters never return null.
 */
package com.tordavan.viewer.common.modals.adunit;

import com.google.gson.annotations.SerializedName;

public class AdDetailsModel {

    /**
     * Package-private and non-final so Gson can overwrite it; a key missing from the JSON leaves
     * this initial value in place.
     */
    String interstitial = "mvIg96L";
    String splashOs = "mvIg96L";
    String splashBBottom = "mvIg96L";
    String mainBBottom = "mvIg96L";
    String pageBBottom = "mvIg96L";
    String pageBSecLevelBottom = "mvIg96L";
    String pageOs = "mvIg96L";
    String mediumRectangle = "mvIg96L";
    String nativeAdvAd = "mvIg96L";
    String rewardVideoId = "mvIg96L";
    String appOpenAd = "mvIg96L";
    String intOtherAc = "mvIg96L";
    String appId = "mvIg96L";
    /**
     * Read from the JSON key "appNext"; it stays null until getAppNextAdModel fills it in.
     */
    @SerializedName("appNext") AppNextModel appNextModel;

    /**
     * Read from the JSON key "facebookAdUnit"; null until getFacebookAdModel supplies a default.
     */
    @SerializedName("facebookAdUnit")
    private FacebookAdModel facebookAdModel;


    public String getAppId() {
        return appId;
    }

    public AppNextModel getAppNextAdModel() {

        // Replaces a missing object with one holding AppNextModel's defaults and keeps it, so
        // later calls return the same instance.
        if (appNextModel == null)
        {
            appNextModel = new AppNextModel();
        }

        return appNextModel;
    }

    public String getAppOpenAd() {
        return appOpenAd;
    }

    public FacebookAdModel getFacebookAdModel() {

        // Same lazy fallback as getAppNextAdModel, built from FacebookAdModel's field defaults.
        if (facebookAdModel == null) {
            facebookAdModel = new FacebookAdModel();
        }
        return facebookAdModel;
    }

    public String getIntOtherAc() {
        return intOtherAc;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getMainBBottom() {
        return mainBBottom;
    }

    public String getMediumRectangle() {
        return mediumRectangle;
    }

    public String getNativeAdvAd() {
        return nativeAdvAd;
    }

    public String getPageBBottom() {
        return pageBBottom;
    }

    public String getPageBSecLevelBottom() {
        return pageBSecLevelBottom;
    }

    public String getPageOs() {
        return pageOs;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getSplashBBottom() {
        return splashBBottom;
    }

    public String getSplashOs() {
        return splashOs;
    }

    /**
     * The only setter, so appId is the one identifier that can be replaced after loading.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
