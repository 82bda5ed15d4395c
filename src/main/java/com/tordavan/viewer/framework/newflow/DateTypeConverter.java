/*
 * Room converters between Date and epoch milliseconds held as a Long; a null on either side maps
 * to null.
 */
package com.tordavan.viewer.framework.newflow;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateTypeConverter {

    @TypeConverter
    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toLong(Date value) {
        return value == null ? null : value.getTime();
    }
}
