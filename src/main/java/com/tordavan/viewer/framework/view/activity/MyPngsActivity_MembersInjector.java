/*
 * Static setters the Dagger component uses to fill MyPngsActivity's Prefs and IsShowAdUtil fields,
 * each assigning its argument as given.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.IsShowAdUtil;

import dagger.MembersInjector;

public abstract class MyPngsActivity_MembersInjector implements MembersInjector<MyPngsActivity> {
  public static void injectPrefs(MyPngsActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectIsShowAdUtil(MyPngsActivity instance, IsShowAdUtil isShowAdUtil) {
    instance.isShowAdUtil = isShowAdUtil;
  }
}
