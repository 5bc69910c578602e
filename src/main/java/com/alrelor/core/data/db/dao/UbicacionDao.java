/*
 * Declares Room queries for m_ubicacion: clearing it, listing rows with ubicacion_enviado 0, and
 * counting its rows.
 */
package com.alrelor.core.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrelor.core.data.entity.UbicacionEntity;

import java.util.List;

@Dao
public interface UbicacionDao extends BaseDao<UbicacionEntity> {

    @Query("DELETE FROM m_ubicacion")
    void truncateTable();

    @Query("SELECT * FROM m_ubicacion WHERE ubicacion_enviado=0")
    List<UbicacionEntity> getUbicaciones();

    /**
     * COUNT(m_id) skips rows whose m_id is NULL.
     */
    @Query("SELECT COUNT(m_id) FROM m_ubicacion")
    Integer obtenerUbicaciones();
}
