/*
 * Static setters for field injection into AlternateAppUtils; each writes one dependency, prefs or
 * resources, directly into the matching package-private field.
 */
package com.tordavan.viewer.common.utils;

import android.content.res.Resources;

import com.tordavan.viewer.common.prefs.Prefs;

import dagger.MembersInjector;

public abstract class AlternateAppUtils_MembersInjector implements MembersInjector<AlternateAppUtils> {
  public static void injectPrefs(AlternateAppUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(AlternateAppUtils instance, Resources resources) {
    instance.resources = resources;
  }
}
