/*
 * Holds a code, group and description triple keyed by m_id.
 */
package com.alrelor.core.data.entity;

public class GeneralEntity {

    public int m_id;
    public String codigo;
    public String grupo;
    public String descripcion;
}
