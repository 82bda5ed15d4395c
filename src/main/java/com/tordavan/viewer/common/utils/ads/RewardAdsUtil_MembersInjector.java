/*
 * Static setters that assign RewardAdsUtil's two @Inject fields directly, which works because
 * those fields are package-private in this same package.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.security.AppSecurity;

import dagger.MembersInjector;

public abstract class RewardAdsUtil_MembersInjector
    implements MembersInjector<RewardAdsUtil> {

  public static void injectSecurity(RewardAdsUtil instance, AppSecurity security) {
    instance.security = security;
  }

  public static void injectPrefs(RewardAdsUtil instance, Prefs prefs) {
    instance.prefs4 = prefs;
  }
}
