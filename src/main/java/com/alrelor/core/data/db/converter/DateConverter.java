/*
 * Maps Date columns to epoch-millisecond Long values and back for Room; null stays null in both
 * directions.
 */
package com.alrelor.core.data.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
