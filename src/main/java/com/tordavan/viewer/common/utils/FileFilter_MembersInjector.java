/*
 * Static setters that write FileFilter's two package-visible injected fields, one field per
 * method, with no checks.
 */
package com.tordavan.viewer.common.utils;

import dagger.MembersInjector;

public abstract class FileFilter_MembersInjector implements MembersInjector<FileFilter> {
  public static void injectFunctionUtils(FileFilter instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectSdCardUtils(FileFilter instance, SdCardUtils sdCardUtils) {
    instance.sdCardUtils = sdCardUtils;
  }
}
