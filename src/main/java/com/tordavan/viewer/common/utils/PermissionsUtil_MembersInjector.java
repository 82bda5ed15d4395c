/*
 * Assigns the package-private @Inject StorageChangesUtil field of a given PermissionsUtil
 * instance, without checking for null.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class PermissionsUtil_MembersInjector implements MembersInjector<PermissionsUtil> {
    public static void injectStorageChangesUtil(PermissionsUtil instance,
                                                StorageChangesUtil storageChangesUtil) {
        instance.storageChangesUtil = storageChangesUtil;
    }
}
