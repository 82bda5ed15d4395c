/*
 * Holds app-wide fixed values: the app's folder paths on shared storage, the languages the app can
 * switch to with their locale codes, and one shared date format.
 */
package com.tordavan.viewer.common.constants;

import android.os.Environment;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Constants {

    /**
     * The app's folder on shared storage, with its PNG and PDF subfolders.
     */
    public static final String APP_FOLDER_EXT_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "EpsViewer";
    /**
     * Both paths are built once when the class loads, e.g. "<storage root>/EpsViewer/PNG"; they
     * are only strings, and nothing here creates the folders.
     */
    public static final String PNG_STORE_FOLDER_PATH = APP_FOLDER_EXT_STORAGE + File.separator + "PNG";
    public static final String PDF_STORE_FOLDER_PATH = APP_FOLDER_EXT_STORAGE + File.separator + "PDF";

    public enum LangLocale {
        english("en"), korean("ko"), spanish("es"), french("fr");

        public String localeCode;

        LangLocale(String localeCode) {
            this.localeCode = localeCode;
        }

        public String getLocaleCode() {
            return localeCode;
        }
    }

    public static class DateTime {
        /**
         * Formats day, month and four-digit year with two-digit day and month, so day 5 of month 3
         * gives "05/03/" followed by the year.
         */
        public static final DateFormat DdMmYyyy = new SimpleDateFormat("dd/MM/yyyy");
    }
}
