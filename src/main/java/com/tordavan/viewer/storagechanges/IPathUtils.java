package com.tordavan.viewer.storagechanges;

import com.tordavan.viewer.common.utils.FileUtils;

import java.io.File;

/**
 * Folders inside the app's internal storage folder.
 */
public interface IPathUtils {
    /**
     * Older folder of saved PNG pages; ConFileUtil.copyPngFiles moves it into ConFile/PNG.
     */
    String INT_CON_PNG_FOL_PATH = FileUtils.APP_FOLDER_INTERNAL_STORAGE + File.separator + "PNG";
}
