/*
 * Dagger static helpers that assign the Context and Resources into GlideSwipeAdapter's
 * package-private @Inject fields, which is why they sit in the same package.
 */
package com.tordavan.viewer.framework.view.adapters;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

public abstract class GlideSwipeAdapter_MembersInjector implements MembersInjector<GlideSwipeAdapter> {
    public static void injectContext(GlideSwipeAdapter instance, Context context) {
        instance.context = context;
    }

    public static void injectResources(GlideSwipeAdapter instance, Resources resources) {
        instance.resources = resources;
    }
}
