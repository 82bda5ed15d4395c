package com.tordavan.viewer.framework.view.fragments;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;

import dagger.MembersInjector;

/**
 * Each method assigns one injected field directly, so the fields it touches must stay non-private
 * in this package.
 */
public abstract class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public static void injectFunctionUtils(BaseFragment instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPref(BaseFragment instance, Prefs pref) {
    instance.pref = pref;
  }

  public static void injectFirebaseUtil(BaseFragment instance, FirebaseUtil firebaseUtil) {
    instance.firebaseUtil = firebaseUtil;
  }

  public static void injectFbAdsUtil(BaseFragment instance, FbAdsUtil fbAdsUtil) {
    instance.fbAdsUtil = fbAdsUtil;
  }
}
