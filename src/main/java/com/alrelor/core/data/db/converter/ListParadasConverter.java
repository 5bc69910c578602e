/*
 * Stores a list of ServicioParada as Gson JSON text and rebuilds it on read.
 */
package com.alrelor.core.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrelor.core.domain.entity.ServicioParada;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListParadasConverter {

    @TypeConverter
    public static List<ServicioParada> fromString(String value) {
        // A null column yields Collections.emptyList(), which is immutable, so adding to that
        // result throws.
        if (value == null) {
            return Collections.emptyList();
        } else {
            // The TypeToken subclass keeps the element type, so Gson builds ServicioParada
            // objects, not maps.
            Type listType = new TypeToken<List<ServicioParada>>() {
            }.getType();
            return new Gson().fromJson(value, listType);
        }
    }

    @TypeConverter
    public static String listToString(List<ServicioParada> paradas) {
        return (new Gson()).toJson(paradas);
    }

}
