/*
 * Single static setter for ShowEpsViewPagerFragment's functionUtils, which onPageLoaded and
 * onFileRenamed use to write the page render into the cache.
 */
package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class ShowEpsViewPagerFragment_MembersInjector implements MembersInjector<ShowEpsViewPagerFragment> {
  public static void injectFunctionUtils(ShowEpsViewPagerFragment instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
