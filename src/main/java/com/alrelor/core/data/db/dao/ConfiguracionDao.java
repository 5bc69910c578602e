/*
 * Adds a list query and truncateTable to the BaseDao methods for ConfiguracionEntity.
 */
package com.alrelor.core.data.db.dao;

import com.alrelor.core.data.entity.ConfiguracionEntity;

import java.util.List;

public interface ConfiguracionDao extends BaseDao<ConfiguracionEntity> {

    List<ConfiguracionEntity> allConfiguracion();

    void truncateTable();
}
