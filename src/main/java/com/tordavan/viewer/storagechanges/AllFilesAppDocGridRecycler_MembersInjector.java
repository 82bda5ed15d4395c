/*
 * Sets each injected field of AllFilesAppDocGridRecycler by direct assignment, following Dagger's
 * MembersInjector interface. Each static setter takes the target instance and one dependency and
 * stores it in the matching field. This works because both classes share a package and the fields
 * are package-private. The recycler's constructor triggers injection through the app component
 * before it attaches its adapter.
 */
package com.tordavan.viewer.storagechanges;

import android.content.Context;
import android.content.res.Resources;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;

import dagger.MembersInjector;

/**
 * Abstract and exposing only static helpers, so callers never instantiate it; they call the
 * setters with an existing recycler.
 */
public abstract class AllFilesAppDocGridRecycler_MembersInjector implements MembersInjector<AllFilesAppDocGridRecycler> {
  /**
   * Nothing is checked, so a null dependency is stored as it is.
   */
  public static void setContext(AllFilesAppDocGridRecycler instance, Context context) {
    instance.context = context;
  }

  public static void setDialogUtils(AllFilesAppDocGridRecycler instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void setInAppPurchaseHelper(AllFilesAppDocGridRecycler instance,
      InAppPurchaseHelper inAppPurchaseHelper) {
    instance.inAppPurchaseHelper = inAppPurchaseHelper;
  }

  public static void setFunctionUtils(AllFilesAppDocGridRecycler instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void setPrefs(AllFilesAppDocGridRecycler instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void setRemoteConfig(AllFilesAppDocGridRecycler instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setPromo(AllFilesAppDocGridRecycler instance, Promo promo) {
    instance.promo = promo;
  }

  public static void setResources(AllFilesAppDocGridRecycler instance, Resources resources) {
    instance.resources = resources;
  }

  public static void setShareUtil(AllFilesAppDocGridRecycler instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void setStorageChangesUtil(AllFilesAppDocGridRecycler instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
