/*
 * Single static setter for functionUtils, which onCreateView needs before it subscribes to the
 * shared page subject.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class ShowPagesViewPagerFragmentNew_MembersInjector implements MembersInjector<ShowPagesViewPagerFragmentNew> {
  public static void injectFunctionUtils(ShowPagesViewPagerFragmentNew instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
