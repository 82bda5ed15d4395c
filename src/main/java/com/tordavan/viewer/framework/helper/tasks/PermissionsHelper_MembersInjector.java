/*
 * One static setter that stores a StorageChangesUtil in PermissionsHelper's package-visible field,
 * without checking for null.
 */
package com.tordavan.viewer.framework.helper.tasks;

import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class PermissionsHelper_MembersInjector implements MembersInjector<PermissionsHelper> {
  public static void injectStorageChangesUtil(PermissionsHelper instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
