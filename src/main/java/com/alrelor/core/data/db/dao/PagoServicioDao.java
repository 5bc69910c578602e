/*
 * Declares the Room queries for m_pagoservicio beyond the inherited BaseDao operations: clearing
 * the table, listing all rows or only those with pago_enviado 0, and looking up one row by
 * pago_idservicio.
 */
package com.alrelor.core.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrelor.core.data.entity.PagoServicioEntity;

import java.util.List;

@Dao
public interface PagoServicioDao extends BaseDao<PagoServicioEntity> {

    @Query("DELETE FROM m_pagoservicio")
    void truncateTable();

    @Query("SELECT * FROM m_pagoservicio where pago_enviado=0")
    List<PagoServicioEntity> getPendientes();

    @Query("SELECT * FROM m_pagoservicio")
    List<PagoServicioEntity> getAll();

    @Query("SELECT * FROM m_pagoservicio where pago_idservicio=:idServicio")
    PagoServicioEntity getPagoServicio(String idServicio);
}
