/*
 * Static setters that write a Context and a Prefs straight into AppSecurity's package-visible
 * fields, the two fields isUseTestAds reads.
 */
package com.tordavan.viewer.framework.security;

import android.content.Context;
import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class AppSecurity_MembersInjector implements MembersInjector<AppSecurity> {
  public static void injectContext(AppSecurity instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefs(AppSecurity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
