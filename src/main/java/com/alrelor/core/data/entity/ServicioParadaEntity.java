package com.alrelor.core.data.entity;

/**
 * Declared in AppDatabase's entity list. The schema in use (AppDatabase_Impl) keeps the stops as
 * JSON in m_servicio.servicio_paradas, so no table is made for this class.
 */
public class ServicioParadaEntity {

    public int m_id;

}
