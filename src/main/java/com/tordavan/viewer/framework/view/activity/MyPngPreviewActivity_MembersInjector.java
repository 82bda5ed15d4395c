/*
 * Static setters the Dagger component uses to put ShareUtil and IsShowAdUtil into
 * MyPngPreviewActivity's injected fields; each assigns its argument as given, with no null check.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.common.utils.ShareUtil;

import dagger.MembersInjector;

public abstract class MyPngPreviewActivity_MembersInjector implements MembersInjector<MyPngPreviewActivity> {
  public static void injectShareUtil(MyPngPreviewActivity instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectIsShowAdUtil(MyPngPreviewActivity instance, IsShowAdUtil isShowAdUtil) {
    instance.isShowAdUtil = isShowAdUtil;
  }
}
