/*
 * Declares the Room queries for m_servicio: clearing it, listing one date's rows by servicioHora
 * or the unsent ones, pruning other dates, and looking up one row by servicioID.
 */
package com.alrelor.core.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrelor.core.data.entity.ServicioEntity;

import java.util.List;

@Dao
public interface ServicioDao extends BaseDao<ServicioEntity> {

    @Query("DELETE FROM m_servicio")
    void truncateTable();

    @Query("SELECT * FROM m_servicio where servicioFecha=:fecha order by servicioHora ASC")
    List<ServicioEntity> getServiciosXFecha(String fecha);

    @Query("SELECT * FROM m_servicio where servicioEnviado=0")
    List<ServicioEntity> getServiciosPendientes();

    /**
     * Keeps only the rows dated fecha; rows whose servicioFecha is NULL also stay.
     */
    @Query("DELETE FROM m_servicio where servicioFecha<>:fecha")
    void deleteServiciosFecha(String fecha);

    @Query("SELECT * FROM m_servicio where servicioID=:num")
    ServicioEntity getServicioXID(String num);
}
