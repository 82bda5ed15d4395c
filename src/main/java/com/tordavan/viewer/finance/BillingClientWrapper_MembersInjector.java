/*
 * Sets the three injected fields of a BillingClientWrapper by direct assignment, with one static
 * method per field for the dependency-injection component to call.
 */
package com.tordavan.viewer.finance;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;

import dagger.MembersInjector;

/**
 * Has no instance members; all of its work is in the static methods.
 */
public abstract class BillingClientWrapper_MembersInjector implements MembersInjector<BillingClientWrapper> {

    public static void injectPrefs(BillingClientWrapper instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectDialogUtils(BillingClientWrapper instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectFunctionUtils(BillingClientWrapper instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }
}
