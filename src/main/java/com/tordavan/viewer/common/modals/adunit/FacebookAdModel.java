/*
 * Holds the placement ids for eleven ad slots, each a package-private string with an initial value
 * and a read-only getter. AdDetailsModel reads it from the "facebookAdUnit" key, so each field is
 * matched by its own name and keeps its initial value when that key is absent. A fresh instance
 * with every initial value is also what AdDetailsModel returns when the whole object is missing
 * from the JSON.
 */
package com.tordavan.viewer.common.modals.adunit;

public class FacebookAdModel {

    String nativePage = "YOUR_FB_PLACEMENT_ID_NATIVE_PAGE";
    String bannerOS = "YOUR_FB_PLACEMENT_ID_BANNER_OS";
    String bannerBottom = "YOUR_FB_PLACEMENT_ID_BANNER_BOTTOM";
    String nativeBannerHt120 = "YOUR_FB_PLACEMENT_ID_NATIVE_BANNER_120";
    String mediumRect = "YOUR_FB_PLACEMENT_ID_MEDIUM_RECT";
    String nativeBannerHt50 = "YOUR_FB_PLACEMENT_ID_NATIVE_BANNER_50";
    String nativeHt300 = "YOUR_FB_PLACEMENT_ID_NATIVE_300";
    String fbIntFileOpen = "YOUR_FB_PLACEMENT_ID_INT_FILE_OPEN";
    String bannerPage = "YOUR_FB_PLACEMENT_ID_BANNER_PAGE";
    String bannerPageSecLevel = "YOUR_FB_PLACEMENT_ID_BANNER_PAGE_SEC_LEVEL";
    String intOnAdmobFail = "YOUR_FB_PLACEMENT_ID_INT_ON_ADMOB_FAIL";


    public String getBannerBottom() {
        return bannerBottom;
    }

    public String getBannerOS() {
        return bannerOS;
    }

    public String getBannerPage() {
        return bannerPage;
    }

    public String getBannerPageSecLevel() {
        return bannerPageSecLevel;
    }

    public String getFbIntFileOpen() {
        return fbIntFileOpen;
    }

    public String getIntOnAdmobFail() {
        return intOnAdmobFail;
    }

    public String getMediumRect() {
        return mediumRect;
    }

    public String getNativeBannerHt120() {
        return nativeBannerHt120;
    }

    public String getNativeBannerHt50() {
        return nativeBannerHt50;
    }

    public String getNativeHt300() {
        return nativeHt300;
    }

    public String getNativePage() {
        return nativePage;
    }
}
