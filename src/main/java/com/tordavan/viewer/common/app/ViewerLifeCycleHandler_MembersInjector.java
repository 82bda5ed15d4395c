/*
 * Static setter that fills ViewerLifeCycleHandler's prefs field, which handleClearTop reads.
 */
package com.tordavan.viewer.common.app;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class ViewerLifeCycleHandler_MembersInjector implements MembersInjector<ViewerLifeCycleHandler> {
    public static void injectPrefs(ViewerLifeCycleHandler instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
