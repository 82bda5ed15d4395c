/*
 * Static setters that each assign one dependency directly to the matching @Inject field of
 * DatabaseRefUtil, with one method per injected field. Those fields are package-private rather
 * than private, which is why these setters live in the same package. No argument is checked, so
 * passing null leaves that field null, and for firebaseDatabase that breaks the DatabaseRefUtil
 * constructor.
 */
package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.ads.AdsDisableUtil;
import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;

public abstract class DatabaseRefUtil_MembersInjector implements MembersInjector<DatabaseRefUtil> {

  public static void injectFirebaseDatabase(DatabaseRefUtil instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectPrefs(DatabaseRefUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFunctionUtils(DatabaseRefUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectFirebaseUtil(DatabaseRefUtil instance, FirebaseUtil firebaseUtil) {
    instance.firebaseUtil = firebaseUtil;
  }

  public static void injectAlternateAppUtils(DatabaseRefUtil instance, AlternateAppUtils alternateAppUtils) {
    instance.alternateAppUtils = alternateAppUtils;
  }

  public static void injectAdsDisableUtil(DatabaseRefUtil instance, AdsDisableUtil adsDisableUtil) {
    instance.adsDisableUtil = adsDisableUtil;
  }

  public static void injectRewardUtil(DatabaseRefUtil instance, RewardUtil rewardUtil) {
    instance.rewardUtil = rewardUtil;
  }
}
