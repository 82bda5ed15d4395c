/*
 * Static setter that fills PromoView's injected FunctionUtils field, which its click listeners use
 * to open links.
 */
package com.tordavan.viewer.common.Promo;

import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

public abstract class PromoView_MembersInjector implements MembersInjector<PromoView> {
    public static void injectFunctionUtils(PromoView instance, FunctionUtils functionUtils) {
        instance.mFunctionUtils = functionUtils;
    }
}
