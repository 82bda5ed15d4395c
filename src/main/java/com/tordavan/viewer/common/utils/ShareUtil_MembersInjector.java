/*
 * Sets ShareUtil's package-private Prefs field directly, as the Dagger MembersInjector for that
 * class.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class ShareUtil_MembersInjector implements MembersInjector<ShareUtil> {
    public static void injectPrefs(ShareUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
