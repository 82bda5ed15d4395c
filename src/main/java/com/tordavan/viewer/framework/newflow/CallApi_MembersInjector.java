/*
 * Fills the dependency fields of a CallApi object for Dagger. Five providers are captured at
 * construction. Each injectMembers call asks every provider for a value and hands it to the
 * matching static setter, which writes straight into the CallApi field. The static setters can
 * also be called one at a time to set a single field.
 */
package com.tordavan.viewer.framework.newflow;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.newflow.modals.ApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallApi_MembersInjector implements MembersInjector<CallApi> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<DbOperations> dbOperationsProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public CallApi_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<ApiClient> apiClientProvider, Provider<FunctionUtils> functionUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<DbOperations> dbOperationsProvider) {
    this.prefsProvider = prefsProvider;
    this.apiClientProvider = apiClientProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.dbOperationsProvider = dbOperationsProvider;
  }

  public static MembersInjector<CallApi> create(Provider<Prefs> prefsProvider,
      Provider<ApiClient> apiClientProvider, Provider<FunctionUtils> functionUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider, Provider<DbOperations> dbOperationsProvider) {
    return new CallApi_MembersInjector(prefsProvider, apiClientProvider, functionUtilsProvider, dialogUtilsProvider, dbOperationsProvider);
  }

  /**
   * Calls get() on each provider on every call, so whether two injected CallApi objects share an
   * instance depends on how each binding is scoped. Fields are set in the listed order, so a
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(CallApi instance) {
    injectPrefs(instance, prefsProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectDbOperations(instance, dbOperationsProvider.get());
  }

  public static void injectPrefs(CallApi instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectApiClient(CallApi instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectFunctionUtils(CallApi instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectDialogUtils(CallApi instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectDbOperations(CallApi instance, DbOperations dbOperations) {
    instance.dbOperations = dbOperations;
  }
}
