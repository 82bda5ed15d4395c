/*
 * Writes the given Prefs into the package-private prefs field of a ConvertFileToImageUtil, which
 * is why this class shares its package.
 */
package com.tordavan.viewer.common.conUtil;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class ConvertFileToImageUtil_MembersInjector implements MembersInjector<ConvertFileToImageUtil> {

  public static void injectPrefs(ConvertFileToImageUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
