/*
 * Holds prefs and remote config, filled from the app component in the constructor, so the
 * component must exist before this is built.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;

import javax.inject.Inject;

public class IsShowAdUtil {

    @Inject
    Prefs prefs;
    @Inject
    RemoteConfig remoteConfig;

    public IsShowAdUtil() {
        ViewerApplication.getAppComponent().injectIsShowAdUtil(this);
    }
}
