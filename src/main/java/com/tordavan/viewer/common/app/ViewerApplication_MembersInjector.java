/*
 * Static setters that fill ViewerApplication's package-private injected fields. prefs and
 * statePrefs each have their own setter, and admobBanAdUtil has a third.
 */
package com.tordavan.viewer.common.app;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;

import dagger.MembersInjector;

public abstract class ViewerApplication_MembersInjector implements MembersInjector<ViewerApplication> {
    public static void injectPrefs(ViewerApplication instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectAdmobBanAdUtil(ViewerApplication instance, AdmobBanAdUtil admobBanAdUtil) {
        instance.admobBanAdUtil = admobBanAdUtil;
    }

    public static void injectStatePrefs(ViewerApplication instance, Prefs statePrefs) {
        instance.statePrefs = statePrefs;
    }
}
