/*
 * Gets the app's cache directory from the context and creates it on disk when it is missing.
 */
package com.tordavan.viewer.common.cache;

import android.content.Context;

import java.io.File;

public class FileCache {

    public File cacheDir;

    public FileCache(final Context context) {
        cacheDir = context.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
