/*
 * Stores a General as Gson JSON text and reads it back.
 */
package com.alrelor.core.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrelor.core.domain.entity.General;

import java.lang.reflect.Type;

public class GeneralConverter {

    @TypeConverter
    public static General fromString(String value) {
        // A null column reads back as an empty General rather than null, so callers need no null
        // check.
        if (value == null) {
            return (new General());
        } else {
            Type generalType = new TypeToken<General>() {}.getType();
            return new Gson().fromJson(value, generalType);
        }
    }

    @TypeConverter
    public static String toString(General general) {
        return (new Gson()).toJson(general);
    }

}
