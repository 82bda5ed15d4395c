/*
 * Static helpers for file names and display text: extracting an extension, testing for a null or
 * empty string, formatting a byte count in 1024 steps and picking a remaining-time string
 * resource.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;

import com.viewer.eps.R;

import java.text.DecimalFormat;

public class Utility {

    /**
     * @param fileName
     *
     * This method extracts the extension of input file Path as String
     */
    public static String getFileExtension(String fileName) {

        if (Utility.isNullOrEmpty(fileName)) {
            return null;
        }
        int extensionStartIndex = fileName.lastIndexOf(".");
        // Takes what follows the last dot: "archive.tar.gz" gives "gz", and "README" gives null.
        return (extensionStartIndex != -1) ? fileName.substring(extensionStartIndex + 1) : null;
    }

    public static boolean isNullOrEmpty(String string) {
        return (string == null || string.length() == 0);
    }

    public static String formatFileSize(long filelength) {

        // Returns before log10, which is undefined for zero and negative sizes.
        if (filelength <= 0) return "0";

        final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};

        // Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so the result is
        // 1536/1024 = "1.5 KB".
        int digitGroups = (int) (Math.log10(filelength) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(filelength / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String formatRemainingTime(Context context, long remainingMillis) {

        if (remainingMillis < 10000) { // less than 10 sec
            return context.getString(R.string.few_second_remaining);
        } else if (remainingMillis >= 10000 && remainingMillis < 60000) { // at least 10 sec but less than 1 min
            return context.getString(R.string.seconds_remaining, remainingMillis / 1000);
        } else if (remainingMillis >= 60000 && remainingMillis < 3600000) { // at least 1 min but less than 1 hr
            return context.getString(R.string.mins_remaining, remainingMillis / 60000);
        } else {
            return context.getString(R.string.hours_remaining, remainingMillis / 3600000);
        }
    }
}
