/*
 * Writes the StorageChangesUtil dependency straight into InfoFragment's package-private field,
 * with no null check.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {

  public static void injectStorageChangesUtil(InfoFragment instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
