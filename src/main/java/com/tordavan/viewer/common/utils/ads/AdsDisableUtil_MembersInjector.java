/*
 * A single static setter that writes the Prefs dependency straight into AdsDisableUtil's
 * package-visible field.
 */
package com.tordavan.viewer.common.utils.ads;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class AdsDisableUtil_MembersInjector implements MembersInjector<AdsDisableUtil> {
  public static void injectPrefs(AdsDisableUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
