/*
 * Static setter that writes AppSecurity into NativeAdsUtil. buildAdLoader reads it to choose
 * between the stored ad unit id and the fixed test id.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class NativeAdsUtil_MembersInjector implements MembersInjector<NativeAdsUtil> {
  public static void injectAppSecurity(NativeAdsUtil instance, AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }
}
