/*
 * Static setters that assign each of the five injected fields of SaveToExtStorageUtils on a given
 * instance. They can write those fields directly only because the fields are not private and both
 * classes share a package.
 */
package com.tordavan.viewer.common.utils;

import android.content.res.Resources;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class SaveToExtStorageUtils_MembersInjector implements MembersInjector<SaveToExtStorageUtils> {
    public static void injectDialogUtils(SaveToExtStorageUtils instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectPrefs(SaveToExtStorageUtils instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectPermissionsUtil(SaveToExtStorageUtils instance, PermissionsUtil permissionsUtil) {
        instance.permissionsUtil = permissionsUtil;
    }

    public static void injectStorageChangesUtil(SaveToExtStorageUtils instance, StorageChangesUtil storageChangesUtil) {
        instance.storageChangesUtil = storageChangesUtil;
    }

    public static void injectResources(SaveToExtStorageUtils instance, Resources resources) {
        instance.resources = resources;
    }
}
