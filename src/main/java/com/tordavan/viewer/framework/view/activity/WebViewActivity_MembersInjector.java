/*
 * Static setters that assign DialogUtils and Prefs into WebViewActivity's package-visible fields,
 * which initViews reads right after requesting injection.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;

import dagger.MembersInjector;

public abstract class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    public static void setDialogUtils(WebViewActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void setPrefs(WebViewActivity instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
