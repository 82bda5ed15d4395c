/*
 * updateNetworkState works out whether the active network is Wi-Fi or mobile data and copies that
 * result into the application's ready flag. copyUriToFile streams the content behind a Uri into a
 * given file.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.tordavan.viewer.common.app.ViewerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class NetworkUtil {

    public static boolean updateNetworkState(Context applicationContext) {
        ConnectivityManager cm = (ConnectivityManager) applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        // With no active network both flags stay false. Only the type names "WIFI" and "MOBILE"
        // (case ignored) count, so any other network type also gives false.
        if (activeNetwork != null) {
            // connected to the internet
            wifiAvailable = activeNetwork.getTypeName().equalsIgnoreCase("WIFI")
                    && activeNetwork.isConnectedOrConnecting();
            mobileAvailable =
                    activeNetwork.getTypeName().equalsIgnoreCase("MOBILE") && activeNetwork.isConnectedOrConnecting();
        }

        boolean deviceAvailable = wifiAvailable || mobileAvailable;
        // The ready flag is updated only when the application instance exists; the result is
        // returned either way.
        if (ViewerApplication.getInstance() != null) {
            ViewerApplication.getInstance().setReady(deviceAvailable);
        }

        return deviceAvailable;
    }


    public static File copyUriToFile(Context context, Uri uri, File copyFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and then no file is written and null is returned.
            if (null == inputStream) return null;
            OutputStream out = new FileOutputStream(copyFile);
            IOUtils.copy(inputStream, out);
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(out);
            // On success this returns the same File object that was passed in. Any Throwable in
            // the steps above is printed and gives null.
            return copyFile;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
