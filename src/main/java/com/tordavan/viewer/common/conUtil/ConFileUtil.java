/*
 * Defines the output folder for each format under the app's internal conversion folder, and moves
 * files from a source folder into them once, in the background. startCopy runs doCopy on the
 * RxJava io scheduler, and doCopy picks the PNG or PDF move from its flag. The error and success
 * callbacks store the outcome in a preference flag. The copy methods read that flag to skip a move
 * that is already done. It also has helpers that return a file name with or without its extension.
 */
package com.tordavan.viewer.common.conUtil;

import android.text.TextUtils;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FolderUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.storagechanges.IPathUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ConFileUtil {

    public static final String TAG = "ConFileUtil";
    /**
     * Root of all converted output. It already ends with a separator, and each format's folder
     * sits directly below it.
     */
    public static final String CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE =
            FileUtils.APP_FOLDER_INTERNAL_STORAGE + File.separator + "ConFile" + File.separator;

    public static final String PDF_PATH = CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE + "PDF";
    public static final String PNG_PATH = CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE + "PNG";
    public static final String JPG_PATH = CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE + "JPG";
    public static final String WEBP_PATH = CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE + "WEBP";

    /**
     * isFree becomes doCopy's folder flag, so it decides whether the PNG or the PDF folder is
     * moved. The empty subscribe handlers are needed so that an error, already handled by
     * onCopyError, is not rethrown by RxJava as an unhandled error.
     */
    public static void startCopy(Prefs prefs, FunctionUtils functionUtils, boolean isFree) {
        Single.fromCallable(() -> doCopy(isFree, prefs, functionUtils)).doOnError(error -> onCopyError(isFree, prefs, error)).doOnSuccess(result -> onCopySuccess(isFree, prefs, result)).subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { });
    }

    public static void copyPdfFiles(Prefs prefs, FunctionUtils functionUtils) {
        // Once the success callback has stored true under this key, later calls skip the copy.
        boolean copiedValue = prefs.getBooleanPref("isConPdfFilesCopied", false);
        // The source folder path is empty, so this returns before copying anything.
        String internalPdfPath = "";
        if (TextUtils.isEmpty(internalPdfPath)) {
            return;
        }

        if (!copiedValue) {
            File file = new File(internalPdfPath);
            if (FolderUtils.copyFolder(file, new File(PDF_PATH))) {
                LogAnalyticsEvents.trackSanitized("PdfCopySuccess");
                FolderUtils.noOp(internalPdfPath);
                FolderUtils.deleteRecursively(file);
                FolderUtils.noOp(internalPdfPath);
            } else {
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        LogAnalyticsEvents.trackSanitized("WarnPdfCopyFailed");
                    }
                }
            }
        } else {
            FolderUtils.noOp(internalPdfPath);
        }

    }

    public static void copyPngFiles(Prefs prefs, FunctionUtils functionUtils) {
        boolean copiedValue = prefs.getBooleanPref("isConPngFilesCopied", false);
        String internalPngPath = IPathUtils.INT_CON_PNG_FOL_PATH;

        // The source folder is deleted only after copyFolder reports success. On failure, a
        // warning is logged only when the source still holds files, so an empty or absent folder
        // logs nothing.
        if (!copiedValue) {
            File file = new File(internalPngPath);
            if (FolderUtils.copyFolder(file, new File(PNG_PATH))) {
                LogAnalyticsEvents.trackSanitized("PngCopySuccess");
                FolderUtils.deleteRecursively(file);
                FolderUtils.noOp(internalPngPath);
            } else {
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if ((files != null) && (files.length > 0)) {
                        LogAnalyticsEvents.trackSanitized("WarnPngCopyFailed");
                    }
                }
            }
        } else {
            FolderUtils.noOp(internalPngPath);
        }
    }

    /**
     * A true flag runs the PNG move and a false flag runs the PDF move. It returns true even when
     * a copy fails inside, because those methods report failure only through analytics and do not
     * throw.
     */
    public static Boolean doCopy(boolean isPdfFile, Prefs prefs, FunctionUtils functionUtils) {
        if (isPdfFile) {
            copyPngFiles(prefs, functionUtils);
        } else {
            copyPdfFiles(prefs, functionUtils);
        }
        return true;
    }

    /**
     * Clears the matching copied flag, so the next startCopy tries the move again.
     */
    public static void onCopyError(boolean isPdfFile, Prefs prefs, Throwable throwable) {
        LogUtil.logInfo(TAG, "onError");
        if (isPdfFile) {
            LogAnalyticsEvents.trackSanitized("PngCopyFailed");
            prefs.setBooleanPref("isConPngFilesCopied", false);
        } else {
            LogAnalyticsEvents.trackSanitized("PdfCopyFailed");
            prefs.setBooleanPref("isConPdfFilesCopied", false);
        }
    }

    /**
     * Marks the matching folder as copied, so later runs skip it.
     */
    public static void onCopySuccess(boolean isPdfFile, Prefs prefs, Boolean isSuccess) {
        LogUtil.logInfo(TAG, "onSuccess");
        if (isPdfFile) {
            LogAnalyticsEvents.trackSanitized("PngCopySuccess");
            prefs.setBooleanPref("isConPngFilesCopied", true);
        } else {
            LogAnalyticsEvents.trackSanitized("PdfCopySuccess");
            prefs.setBooleanPref("isConPdfFilesCopied", true);
        }
    }

    /**
     * Returns the last path segment. It returns an empty string for a null or empty path, or when
     * an exception is caught and logged.
     */
    public static String getFileName(String destinationFilePath) {
        String fileName = "";
        try {
            if (!TextUtils.isEmpty(destinationFilePath)) {
                File file = new File(destinationFilePath);
                fileName = file.getName();
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        return fileName;
    }

    /**
     * Return filename without extension.
     *
     * @param file file
     * @return filename
     */
    public static String getFileNameWithoutExtension(File file) {
        LogUtil.logInfo(TAG, "start");
        String filename = file.getName();
        // Cuts at the last dot only when the first dot is not at index 0. For example, "a.b.pdf"
        // gives "a.b", while ".hidden" stays whole.
        if (filename.indexOf(".") > 0) {
            filename = filename.substring(0, filename.lastIndexOf("."));
        }
        LogUtil.logInfo(TAG, "filename:" + filename);
        return filename;
    }

}
