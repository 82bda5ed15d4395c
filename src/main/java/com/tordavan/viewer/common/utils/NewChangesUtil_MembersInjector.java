/*
 * Assigns the two package-private @Inject fields of NewChangesUtil; each static method sets one
 * field on the instance it is given.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class NewChangesUtil_MembersInjector implements MembersInjector<NewChangesUtil> {
    /**
     * A plain assignment with no null check, so a null Prefs is stored as null.
     */
    public static void injectPrefs(NewChangesUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectStorageChangesUtil(NewChangesUtil instance,
                                                StorageChangesUtil storageChangesUtil) {
        instance.storageChangesUtil = storageChangesUtil;
    }
}
