/*
 * Static setters that fill FbAdsUtil's own functionUtils and appSecurity fields. Its constructor
 * uses functionUtils right after injection, and appSecurity is read each time a placement id is
 * built.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class FbAdsUtil_MembersInjector implements MembersInjector<FbAdsUtil> {
  public static void injectFunctionUtils(FbAdsUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectAppSecurity(FbAdsUtil instance, AppSecurity appSecurity) {
    instance.appSecurity = appSecurity;
  }
}
