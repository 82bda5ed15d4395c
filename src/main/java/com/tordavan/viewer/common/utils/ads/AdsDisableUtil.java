package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns interstitial and open ads off on the screens named in the comma-separated lists
 * "listAckDisAdInt" and "listAckDisAdOpen", while the "adDisableOnAckE" flag is on.
 */
public class AdsDisableUtil {

    @Inject
    Prefs prefs;

    public List<String> intAdScreens;
    public List<String> openAdScreens;

    public AdsDisableUtil() {
        // Injection must come first: updateDisableAdsScreens reads prefs, which is null until
        // then.
        ViewerApplication.getAppComponent().injectAdsDisableUtil(this);
        updateDisableAdsScreens();
    }

    /**
     * Reads the stored lists again; call it after they change.
     */
    public void updateDisableAdsScreens() {
        // Spaces around commas are dropped, so "MainActivity , ViewActivity" gives
        // ["MainActivity", "ViewActivity"]; Arrays.asList makes a fixed-size list.
        intAdScreens = Arrays.asList(prefs.getStringPref("listAckDisAdInt", "").split("\\s*,\\s*"));
        openAdScreens = Arrays.asList(prefs.getStringPref("listAckDisAdOpen", "").split("\\s*,\\s*"));
    }

    /**
     * @param activityName simple class name of the screen.
     * @return true if interstitials are off on that screen.
     */
    public boolean isAdDisabledFor(String activityName) {
        // The flag is read on every call, but the lists only change in updateDisableAdsScreens.
        // Names match exactly and are case-sensitive.
        return prefs.getBooleanPref("adDisableOnAckE", false) && intAdScreens.contains(activityName);
    }

    /**
     * @param activityName simple class name of the screen.
     * @return true if open ads are off on that screen.
     */
    public boolean isDisabledFor(String activityName) {
        return prefs.getBooleanPref("adDisableOnAckE", false) && openAdScreens.contains(activityName);
    }
}
