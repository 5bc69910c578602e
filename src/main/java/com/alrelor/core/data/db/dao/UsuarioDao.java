/*
 * Declares user queries on top of BaseDao: listing all users, a login lookup taking four string
 * identifiers, and clearing the table.
 */
package com.alrelor.core.data.db.dao;

import com.alrelor.core.data.entity.UsuarioEntity;

import java.util.List;

public interface UsuarioDao extends BaseDao<UsuarioEntity> {

    List<UsuarioEntity> getAll();

    UsuarioEntity login(String usuarioIdMovil, String usuarioIdConductor, String usuarioImei, String usuarioCorreo);

    void truncateTable();
}
