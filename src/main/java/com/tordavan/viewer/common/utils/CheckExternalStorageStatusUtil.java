/*
 * Reports whether shared storage is mounted and, between registerReceiver and unregisterReceiver,
 * posts a "reloadGridFiles" event on each mount, removal or unmount broadcast. The one static
 * receiver is shared by all callers, so each register must be paired with one unregister on the
 * same context; Android throws IllegalArgumentException when unregistering a receiver that isn't
 * registered.
 */
package com.tordavan.viewer.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

/**
 * Tells whether shared storage is mounted, and while registered reloads the file grid when it is
 * mounted or removed.
 */
public class CheckExternalStorageStatusUtil {

    public static final BroadcastReceiver storageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts the same way to every action in the filter; the intent is not inspected.
            FunctionUtils.postEvent("reloadGridFiles");
        }
    };

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: URI for the volume, so without this data scheme the
        // filter would match none of them.
        filter.addDataScheme("file");
        context.registerReceiver(storageReceiver, filter);
    }

    public static void unregisterReceiver(Context context) {
        context.unregisterReceiver(storageReceiver);
    }
}
