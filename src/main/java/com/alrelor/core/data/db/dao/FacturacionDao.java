/*
 * Extends BaseDao for FacturacionEntity with fetch and delete by a fecha string, a pending-rows
 * query and table clearing.
 */
package com.alrelor.core.data.db.dao;

import com.alrelor.core.data.entity.FacturacionEntity;

import java.util.List;

public interface FacturacionDao extends BaseDao<FacturacionEntity> {
    List<FacturacionEntity> getFacturacionXFecha(String fecha);

    void deleteFacturacionByFecha(String fecha);

    List<FacturacionEntity> getFacturasPendientes();

    void truncateTable();
}
