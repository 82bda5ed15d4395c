/*
 * Binds a PermissionsUtil to one activity, so callers can check storage access and ask for it
 * without passing the activity each time. The app component fills the injected field when the
 * helper is built.
 */
package com.tordavan.viewer.framework.helper.tasks;

import android.app.Activity;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.PermissionsUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import javax.inject.Inject;

/**
 * Storage permission check and request for one activity, through PermissionsUtil (request code
 * 1009).
 */
public class PermissionsHelper {
    @Inject
    StorageChangesUtil storageChangesUtil;
    public Activity activity;
    /**
     * Created for each helper rather than injected, so every helper has its own PermissionsUtil.
     */
    public PermissionsUtil permissionsUtil = new PermissionsUtil();

    public PermissionsHelper(Activity activity) {
        ViewerApplication.getAppComponent().injectPermissionsHelper(this);
        this.activity = activity;
    }

    public boolean hasStoragePermission() {
        return permissionsUtil.hasStorageAccess(activity);
    }

    public void requestPermissions() {
        permissionsUtil.requestPermission(null, activity);
    }
}
