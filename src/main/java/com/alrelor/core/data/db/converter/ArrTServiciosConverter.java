package com.alrelor.core.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// Convert an ArrayList<String> to a String that can be stored in database and back
public class ArrTServiciosConverter {
    /**
     * For null or empty text, Gson returns null, not an empty list.
     */
    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken keeps the generic type, so elements are read as String.
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }
}
