/*
 * Static setters that assign ShowPagesModel's four @Inject fields directly, which is possible
 * because they are package-private in this package. ShowPagesModel's constructor reads
 * remoteConfig right after its injection call, so that field must be set by then.
 */
package com.tordavan.viewer.common.utils.showpdf;

import android.content.Context;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class ShowPagesModel_MembersInjector
    implements MembersInjector<ShowPagesModel> {

  public static void injectFunctionUtils(ShowPagesModel instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectContext(ShowPagesModel instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefs(ShowPagesModel instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(ShowPagesModel instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
