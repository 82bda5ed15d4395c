/*
 * Static setters, one for each @Inject field of StorageChangesUtil. They assign the
 * package-private fields directly, so those fields cannot be private.
 */
package com.tordavan.viewer.storagechanges;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class StorageChangesUtil_MembersInjector implements MembersInjector<StorageChangesUtil> {
  public static void injectFunctionUtils(StorageChangesUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPrefs(StorageChangesUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectGson(StorageChangesUtil instance, Gson gson) {
    instance.gson = gson;
  }
}
