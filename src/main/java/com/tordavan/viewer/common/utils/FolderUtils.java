package com.tordavan.viewer.common.utils;

import java.io.File;
import java.io.IOException;

public class FolderUtils {

    /**
     * Copies the folder with all its content; false when the source is missing or the copy fails.
     */
    public static boolean copyFolder(File src, File dst) {
        // A missing source or a plain file returns false without creating dst.
        if (!src.isDirectory()) {
            return false;
        }
        try {
            // Creates dst as needed; files already in dst with the same names are overwritten.
            org.apache.commons.io.FileUtils.copyDirectory(src, dst);
            return true;
        } catch (IOException e) {
            FabricUtil.logException(e);
            return false;
        }
    }

    public static void deleteRecursively(File file) {
        // Never throws. A null or missing file is ignored.
        org.apache.commons.io.FileUtils.deleteQuietly(file);
    }

    public static void noOp(String path) {
    }
}
