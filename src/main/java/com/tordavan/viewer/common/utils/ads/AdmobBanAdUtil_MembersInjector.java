/*
 * Static setters that write each dependency of AdmobBanAdUtil straight into its package-visible
 * fields: the ad request, function utils, context and app security. Each one only assigns, so they
 * can run in any order, and a null argument leaves that field null.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class AdmobBanAdUtil_MembersInjector implements MembersInjector<AdmobBanAdUtil> {
  public static void injectAdRequest(AdmobBanAdUtil instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectFunctionUtils(AdmobBanAdUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectContext(AdmobBanAdUtil instance, Context context) {
    instance.context = context;
  }

  public static void injectAppSecurity(AdmobBanAdUtil instance, AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }
}
