/*
 * Static setters that write the FunctionUtils, IsShowAdUtil and StorageChangesUtil dependencies
 * straight into a FileChooserActivity's package-visible fields, each call overwriting the field;
 * openEpsFile needs functionUtils and storageChangesUtil to be set before any file is tapped.
 */
package com.tordavan.viewer.internalstorage;

import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class FileChooserActivity_MembersInjector implements MembersInjector<FileChooserActivity> {
  public static void injectFunctionUtils(FileChooserActivity instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectIsShowAdUtil(FileChooserActivity instance, IsShowAdUtil isShowAdUtil) {
    instance.isShowAdUtil = isShowAdUtil;
  }

  public static void injectStorageChangesUtil(FileChooserActivity instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
