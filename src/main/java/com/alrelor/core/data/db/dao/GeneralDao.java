/*
 * Extends BaseDao for GeneralEntity and declares truncateTable, plus getAllXGrupo, which takes a
 * group string and returns a list.
 */
package com.alrelor.core.data.db.dao;

import com.alrelor.core.data.entity.GeneralEntity;

import java.util.List;

public interface GeneralDao extends BaseDao<GeneralEntity> {
    void truncateTable();

    List<GeneralEntity> getAllXGrupo(String grupo);
}
