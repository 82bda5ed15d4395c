/*
 * Gates work behind storage permissions. requestPermission queues a callback, and then either asks
 * the system for write access or runs the queue straight away. On scoped-storage devices every
 * check returns true, so queued callbacks run at once. Callbacks queued while a request is open
 * stay in pendingCallbacks until runPendingCallbacks is called.
 */
package com.tordavan.viewer.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PermissionsUtil {
    public static final String TAG = PermissionsUtil.class.getSimpleName();
    @Inject
    StorageChangesUtil storageChangesUtil;
    public Activity activity;
    public boolean permissionPending = false;
    /**
     * FIFO queue of work waiting for storage access; it is filled by requestPermission and emptied
     * by runPendingCallbacks.
     */
    public List<Runnable> pendingCallbacks;

    public PermissionsUtil() {
        ViewerApplication.getAppComponent().injectPermissionsUtil(this);
        pendingCallbacks = new ArrayList<>();
    }

    /**
     * Callbacks run synchronously on the calling thread when access is already held. A null
     * callback is not queued, but any earlier queued callbacks still run.
     */
    public void requestPermission(Runnable callback, Activity activity) {
        this.activity = activity;
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        if (!hasStorageAccess(this.activity)) {
            // Asks only for write permission, with request code 1009, which the activity's
            // permission result handler receives.
            ActivityCompat.requestPermissions(this.activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1009);
        } else {
            runPendingCallbacks();
        }
    }

    /**
     * Always true, so isPermissionGranted returns false whenever the system check fails.
     */
    public boolean isRationaleNeeded() {
        return true;
    }

    /**
     * Also stores the given activity in the activity field as a side effect. Access needs both
     * read and write to be granted unless scoped storage is active.
     */
    public boolean hasStorageAccess(Activity activity) {
        this.activity = activity;
        if (storageChangesUtil.isScopedStorage()) {
            LogUtil.logInfo(TAG, "android 10 above");
            return true;
        }
        return isReadPermissionGranted() && isWritePermissionGranted();
    }

    public boolean isReadPermissionGranted() {
        boolean isReadGranted = isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        LogUtil.logInfo(TAG, "isReadPermissionGranted:" + isReadGranted);
        return isReadGranted;
    }

    public boolean isWritePermissionGranted() {
        boolean isWriteGranted = isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogUtil.logInfo(TAG, "isWritePermissionGranted:" + isWriteGranted);
        return isWriteGranted;
    }

    /**
     * Runs the callbacks in queue order, removing each one before it runs. A callback that queues
     * another one during the loop is also run, because the loop goes on until the queue is empty.
     */
    public final void runPendingCallbacks() {
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            LogUtil.logInfo(TAG, "start");
            while (!pendingCallbacks.isEmpty()) {
                Runnable run = pendingCallbacks.remove(0);
                if (run != null) {
                    run.run();
                }
            }
            pendingCallbacks.clear();
            LogUtil.logInfo(TAG, "end");
        }
    }

    /**
     * Checks against the application context instead of the stored activity, so it works even if
     * activity is null. Scoped storage short-circuits to true before any system check.
     */
    public final boolean isPermissionGranted(String permission) {
        if (storageChangesUtil.isScopedStorage()) {
            LogUtil.logInfo(TAG, "android 10 above");
            return true;
        }
        ViewerApplication application = ViewerApplication.getInstance();
        boolean permissionGranted = ContextCompat.checkSelfPermission(application, permission)
                == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            LogUtil.logInfo(TAG, "PermissionGranted:");
            return true;
        } else if (!isRationaleNeeded()) {
            LogUtil.logInfo(TAG, "PermissionGranted:");
            return true;
        }
        LogUtil.logInfo(TAG, "return");
        return false;
    }
}
