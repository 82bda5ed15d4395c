/*
 * Single-method callback through which a found File is handed to the listener.
 */
package com.tordavan.viewer.common.listeners;

import java.io.File;

public interface NewMatchingFileExtensionFoundListener {
    void onFileFound(File file);
}
