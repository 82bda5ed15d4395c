/*
 * Static setter the Dagger component uses to put DialogUtils into LanguageActivity's injected
 * field.
 */
package com.tordavan.viewer.framework.view.activity;

import com.tordavan.viewer.common.utils.DialogUtils;

import dagger.MembersInjector;

public abstract class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
  public static void injectDialogUtils(LanguageActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
