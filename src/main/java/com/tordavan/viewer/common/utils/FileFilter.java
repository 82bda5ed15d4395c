/*
 * Collects readable, non-hidden files whose extension names a SupportedFileFormat constant,
 * walking directories depth-first. The constructor picks the starting set: the children of the
 * external storage root, or in recent mode the files of saved recent entries. getFiles feeds those
 * roots, and outside recent mode the sdCardUtils storage list, through accept. accept recurses
 * into directories via scanDirectory and, for each match, appends it to acceptedFiles and calls
 * listener.onFileFound. acceptedFiles is shared state that grows across calls and is returned
 * directly.
 */
package com.tordavan.viewer.common.utils;

import android.os.Environment;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.listeners.NewMatchingFileExtensionFoundListener;
import com.tordavan.viewer.common.modals.Recent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FileFilter implements java.io.FileFilter {
    public static final String TAG = "com.tordavan.viewer.common.utils.FileFilter";


    public boolean recentMode;
    public SupportedFileFormat format;
    public NewMatchingFileExtensionFoundListener listener;
    /**
     * Never cleared, so each getFiles call adds to earlier results, and a file reached twice is
     * listed twice.
     */
    public ArrayList acceptedFiles = new ArrayList();
    public File[] rootFiles;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    SdCardUtils sdCardUtils;


    public FileFilter(SupportedFileFormat format, NewMatchingFileExtensionFoundListener listener, boolean recentMode) {
        // Must run before the recent-mode branch below, which reads functionUtils filled in by
        // this injection.
        ViewerApplication.getAppComponent().injectFileFilter(this);

        this.recentMode = recentMode;
        if (!recentMode) {
            // listFiles returns null when the directory cannot be read; getFiles allows for this.
            rootFiles = Environment.getExternalStorageDirectory().listFiles();

        } else {
            // Each recent entry with a path becomes a starting point, and a recent entry that is a
            // directory is walked in full by getFiles.
            List<Recent> recents = functionUtils.loadRecentFiles();
            List<File> files = new ArrayList();
            for (Recent recent : recents) {
                if (recent.getFilePath() != null && recent.getFilePath().length() > 0) {
                    files.add(new File(recent.getFilePath()));
                }

            }
            // When no recent entry has a path, rootFiles stays null and getFiles finds nothing
            // from it.
            if (files.size() > 0) {
                rootFiles = files.toArray(new File[files.size()]);
            }
        }

        this.format = format;
        this.listener = listener;
    }


    /**
     * A null directory or a null (unreadable) listing ends quietly. Each child goes back through
     * accept, so the depth of nested folders sets the depth of recursion.
     */
    public final void scanDirectory(File directory) {
        if (directory == null) {
            return;
        }

        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                accept(file);
            }
        }
    }


    @Override
    public boolean accept(File file) {

        LogUtil.logInfo(TAG, "accept() start");
        // Checked before the directory test, so hidden or unreadable directories are never
        // descended.
        if (file.isHidden() || !file.canRead()) {
            LogUtil.logInfo(TAG, "accept() hidden or cant read");
            return false;
        }

        boolean isExistingNoMediaFile = file.isFile() && file.getName().equals(".nomedia");
        if (isExistingNoMediaFile) {
            LogUtil.logInfo(TAG, "accept() .nomedia");
            return false;
        }

        // Directories are reported as rejected, and their matching contents have already been
        // recorded by scanDirectory.
        if (file.isDirectory()) {
            scanDirectory(file);
            return false;
        } else {
            return isSupportedFile(file);

        }
    }

    public final boolean isSupportedFile(File file) {
        String ext = getFileExtension(file);
        if (ext == null && format != null) {
            LogUtil.logInfo(TAG, "checkFileExtension() ext is null");
            return false;
        } else {
            try {

                LogUtil.logInfo(TAG, "checkFileExtension() ext value" + ext);
                normalizeFormat(format);

                // valueOf matches the upper-cased extension to a constant name and throws
                // IllegalArgumentException when none fits. "report.eps" gives EPS and is recorded,
                // while "notes.txt" gives TXT, throws, and returns false.
                if (SupportedFileFormat.valueOf(ext.toUpperCase()) != null) {
                    LogUtil.logInfo(TAG, "checkFileExtension() new supported list" + file.getName());
                    acceptedFiles.add(file);
                    listener.onFileFound(file);
                    return true;
                }
            } catch (IllegalArgumentException e) {

                return false;
            }
        }
        return false;
    }

    /**
     * Every input maps to EPS, the only constant.
     */
    public final SupportedFileFormat normalizeFormat(SupportedFileFormat format) {
        SupportedFileFormat replacement;
        switch (format) {
            case EPS:
                replacement = SupportedFileFormat.EPS;
                break;

            default:

                replacement = SupportedFileFormat.EPS;

        }

        return replacement;
    }

    public enum SupportedFileFormat {
        EPS("eps");

        /**
         * Holds the lower-case suffix, while isSupportedFile matches on the constant's name
         * instead.
         */
        public String extension;

        SupportedFileFormat(String value) {
            this.extension = value;
        }

        public static SupportedFileFormat[] allFormats() {
            return new SupportedFileFormat[]{EPS};
        }
    }


    public final String getFileExtension(File file) {
        String extension = getExtensionOfName(file.getName());

        return extension;
    }

    public final String getExtensionOfName(String name) {

        String extension = Utility.getFileExtension(name);
        return extension;


    }


    /**
     * Visits the roots first and then, outside recent mode, each storage file, and returns the
     * shared acceptedFiles list itself.
     */
    public ArrayList getFiles() {

        LogUtil.logInfo(TAG, "getFiles() start");

        LogUtil.logInfo("TAG", " break point for files lenght :: ");

        if (rootFiles != null) {
            for (int i = 0; i < rootFiles.length; i++) {
                accept(rootFiles[i]);
            }
        }

        if (!recentMode) {
            ArrayList<File> list = sdCardUtils.getStorageFiles();
            if (list != null) {
                for (File file : list) {
                    accept(file);
                }
            }
        }
        return acceptedFiles;
    }

}
