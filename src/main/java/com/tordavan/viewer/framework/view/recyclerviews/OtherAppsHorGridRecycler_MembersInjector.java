/*
 * Static setters that assign the FunctionUtils and Context dependencies directly into an
 * OtherAppsHorGridRecycler's package-visible fields, each call overwriting the previous value.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.content.Context;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class OtherAppsHorGridRecycler_MembersInjector implements MembersInjector<OtherAppsHorGridRecycler> {
  public static void injectFunctionUtils(OtherAppsHorGridRecycler instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectContext(OtherAppsHorGridRecycler instance, Context context) {
    instance.context = context;
  }
}
