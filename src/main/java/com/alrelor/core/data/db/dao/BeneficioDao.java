/*
 * Room queries on the beneficios table that add clear-all, date-matched delete and select, and
 * today's rows with estado 1 to BaseDao's insert, update and delete.
 */
package com.alrelor.core.data.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrelor.core.data.entity.BeneficioEntity;

import java.util.List;

@Dao
public interface BeneficioDao extends BaseDao<BeneficioEntity> {

    @Query("DELETE FROM beneficios")
    void truncateTable();

    /**
     * Callers supply any % wildcards in fecha; without them, only exact matches are deleted.
     */
    @Query("DELETE FROM beneficios WHERE fechaEmision LIKE :fecha")
    void deleteBeneficiosByFecha(String fecha);

    @Query("SELECT * FROM beneficios WHERE fechaEmision LIKE :fecha ORDER BY fechaEmision DESC")
    List<BeneficioEntity> getBeneficiosXFecha(String fecha);

    /**
     * LIKE with no wildcards needs the whole fechaEmision to equal today's local date as
     * YYYY-MM-DD, so a value with a time part never matches.
     */
    @Query("SELECT * FROM beneficios WHERE estado=1 " +
            "AND fechaEmision LIKE strftime(\"%Y-%m-%d\", date('now', 'localtime'))")
    List<BeneficioEntity> getBeneficiosPendientes();
}
