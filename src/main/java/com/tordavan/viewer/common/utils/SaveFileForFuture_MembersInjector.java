/*
 * Static setters that assign the two @Inject fields of SaveFileForFuture, functionUtils and
 * remoteConfig. prefs has no setter here, so callers set it themselves.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;

import dagger.MembersInjector;

public abstract class SaveFileForFuture_MembersInjector implements MembersInjector<SaveFileForFuture> {
  public static void injectFunctionUtils(SaveFileForFuture instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectRemoteConfig(SaveFileForFuture instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
