/*
 * Dagger members injector that fills the five @Inject fields of a PromoUtils. The create factory
 * and the constructor store one Provider per field. injectMembers then asks each provider for a
 * value and assigns it through the matching static setter, in the order remote config, prefs,
 * function utils, Firebase util, promo. The static setters write the fields directly, so those
 * fields must stay non-private and in this package.
 */
package com.tordavan.viewer.common.modals;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PromoUtils_MembersInjector implements MembersInjector<PromoUtils> {
  public static MembersInjector<PromoUtils> create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> mPrefProvider,
      Provider<FunctionUtils> mFunctionalUtilsProvider,
      Provider<FirebaseUtil> firebaseUtilProvider,
      Provider<Promo> mPromoProvider) {
    return new PromoUtils_MembersInjector(
        remoteConfigProvider, mPrefProvider, mFunctionalUtilsProvider, firebaseUtilProvider, mPromoProvider);
  }
  private final Provider<RemoteConfig> remoteConfigProvider;
  private final Provider<Prefs> mPrefProvider;
  private final Provider<FunctionUtils> mFunctionalUtilsProvider;
  private final Provider<FirebaseUtil> firebaseUtilProvider;
  private final Provider<Promo> mPromoProvider;
  public PromoUtils_MembersInjector(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> mPrefProvider,
      Provider<FunctionUtils> mFunctionalUtilsProvider,
      Provider<FirebaseUtil> firebaseUtilProvider,
      Provider<Promo> mPromoProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.mPrefProvider = mPrefProvider;
    this.mFunctionalUtilsProvider = mFunctionalUtilsProvider;
    this.firebaseUtilProvider = firebaseUtilProvider;
    this.mPromoProvider = mPromoProvider;
  }
  /**
   * Gets a value from every provider on each call, so an already injected instance is overwritten
   * when injected again.
   */
  @Override
  public void injectMembers(PromoUtils instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectMPref(instance, mPrefProvider.get());
    injectMFunctionalUtils(instance, mFunctionalUtilsProvider.get());
    injectFirebaseUtil(instance, firebaseUtilProvider.get());
    injectMPromo(instance, mPromoProvider.get());
  }
  /**
   * Each setter can also be called on its own to set a single field, for example in a test.
   */
  public static void injectRemoteConfig(
      PromoUtils instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
  public static void injectMPref(
      PromoUtils instance,
      Prefs mPref) {
    instance.mPref = mPref;
  }
  public static void injectMFunctionalUtils(
      PromoUtils instance,
      FunctionUtils mFunctionalUtils) {
    instance.mFunctionalUtils = mFunctionalUtils;
  }
  public static void injectFirebaseUtil(
      PromoUtils instance,
      FirebaseUtil firebaseUtil) {
    instance.firebaseUtil = firebaseUtil;
  }
  public static void injectMPromo(
      PromoUtils instance,
      Promo mPromo) {
    instance.mPromo = mPromo;
  }
}
