/*
 * Static setters that write each dependency straight into the matching field of a
 * ConvertedFilesGridRecycler, one method per field, so those fields must be reachable from this
 * package.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.content.Context;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ShareUtil;

import dagger.MembersInjector;

public abstract class ConvertedFilesGridRecycler_MembersInjector implements MembersInjector<ConvertedFilesGridRecycler> {
  /**
   * Each setter overwrites the field without any check, so a later call replaces an earlier value
   * and a null argument leaves the field null.
   */
  public static void injectContext(ConvertedFilesGridRecycler instance, Context context) {
    instance.context = context;
  }

  public static void injectDialogUtils(ConvertedFilesGridRecycler instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectFunctionUtils(ConvertedFilesGridRecycler instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPrefs(ConvertedFilesGridRecycler instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectShareUtil(ConvertedFilesGridRecycler instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }
}
