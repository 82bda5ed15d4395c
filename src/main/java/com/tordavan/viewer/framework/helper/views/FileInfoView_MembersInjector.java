/*
 * Provides one static setter per injected FileInfoView field, following Dagger's MembersInjector
 * shape; each setter writes a single dependency straight into the matching field. Because the
 * setters assign the fields directly, those fields in FileInfoView must stay non-private and in
 * this package.
 */
package com.tordavan.viewer.framework.helper.views;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

/**
 * Abstract and without instance members, so it is used only through its static methods.
 */
public abstract class FileInfoView_MembersInjector implements MembersInjector<FileInfoView> {
  public static void injectPrefs(FileInfoView instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAdRequest(FileInfoView instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectFunctionUtils(FileInfoView instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectShareUtil(FileInfoView instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectRemoteConfig(FileInfoView instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectDelRecycleUtil(FileInfoView instance, DelRecycleUtil delRecycleUtil) {
    instance.delRecycleUtil = delRecycleUtil;
  }

  /**
   * Must run before bindFileInfo, which calls isScopedStorage on this field.
   */
  public static void injectStorageChangesUtil(FileInfoView instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
