/*
 * Per-ad-type screen settings held as strings, each empty by default rather than null.
 */
package com.tordavan.viewer.common.modals;

public class DisableAdsScreen {
    public String openAds = "";
    public String banner = "";
    public String interstitial = "";
}
