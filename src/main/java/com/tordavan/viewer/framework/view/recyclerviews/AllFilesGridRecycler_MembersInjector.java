/*
 * Sets the injected fields of AllFilesGridRecycler through static setters, one setter per @Inject
 * field, under Dagger's MembersInjector interface. Being abstract, it cannot be instantiated
 * directly, so callers pass the target recycler to each setter. The direct field writes work
 * because the fields are package-private and this class sits in the same package.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.content.Context;
import android.content.res.Resources;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public abstract class AllFilesGridRecycler_MembersInjector implements MembersInjector<AllFilesGridRecycler> {

    public static void setContext(AllFilesGridRecycler allFilesGridRecycler, Context context) {
        allFilesGridRecycler.context = context;
    }

    /**
     * A null promo is stored as is; shouldShowPromo then returns false and no promo cell appears.
     */
    public static void setPromo(AllFilesGridRecycler allFilesGridRecycler, Promo promo) {
        allFilesGridRecycler.promo = promo;
    }

    /**
     * shouldShowPromo dereferences remoteConfig whenever promo is non-null, so it must be set
     * along with promo.
     */
    public static void setRemoteConfig(AllFilesGridRecycler allFilesGridRecycler, RemoteConfig remoteConfig) {
        allFilesGridRecycler.remoteConfig = remoteConfig;
    }

    /**
     * The setter is named after InAppPurchaseHelper but writes the purchaseHelper field, which is
     * passed to the file-size dialog.
     */
    public static void setInAppPurchaseHelper(AllFilesGridRecycler allFilesGridRecycler, InAppPurchaseHelper inAppPurchaseHelper) {
        allFilesGridRecycler.purchaseHelper = inAppPurchaseHelper;
    }

    public static void setFunctionUtils(AllFilesGridRecycler allFilesGridRecycler, FunctionUtils functionUtils) {
        allFilesGridRecycler.functionUtils = functionUtils;
    }

    public static void setStorageChangesUtil(AllFilesGridRecycler allFilesGridRecycler, StorageChangesUtil storageChangesUtil) {
        allFilesGridRecycler.storageChangesUtil = storageChangesUtil;
    }

    public static void setPrefs(AllFilesGridRecycler allFilesGridRecycler, Prefs prefs) {
        allFilesGridRecycler.prefs = prefs;
    }

    public static void setDialogUtils(AllFilesGridRecycler allFilesGridRecycler, DialogUtils dialogUtils) {
        allFilesGridRecycler.dialogUtils = dialogUtils;
    }

    /**
     * These resources supply the reprocess dialog's title, message and button labels.
     */
    public static void setResources(AllFilesGridRecycler allFilesGridRecycler, Resources resources) {
        allFilesGridRecycler.resources = resources;
    }

    public static void setShareUtil(AllFilesGridRecycler allFilesGridRecycler, ShareUtil shareUtil) {
        allFilesGridRecycler.shareUtil = shareUtil;
    }

    /**
     * Used by deleteFile, which the reprocess dialog's yes button reaches.
     */
    public static void setDelRecycleUtil(AllFilesGridRecycler allFilesGridRecycler, DelRecycleUtil delRecycleUtil) {
        allFilesGridRecycler.delRecycleUtil = delRecycleUtil;
    }
}
