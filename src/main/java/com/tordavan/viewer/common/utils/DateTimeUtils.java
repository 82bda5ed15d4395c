/*
 * Formats an epoch-millisecond time with the given SimpleDateFormat pattern in the device's
 * default locale, and logs the text before returning it.
 */
package com.tordavan.viewer.common.utils;

import static com.tordavan.viewer.common.utils.LogUtil.logInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String formatTimestamp(String format, long timeMS) {
        Date date = new Date(timeMS);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        String time = sdf.format(date);
        logInfo("Application","TimeStamp "+time);
        return time;
    }
}
