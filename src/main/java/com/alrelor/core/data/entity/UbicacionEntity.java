/*
 * Holds one location sample: a Date, mobile, unit and driver IDs, plus latitude, longitude and
 * speed stored as strings.
 */
package com.alrelor.core.data.entity;

import java.util.Date;

public class UbicacionEntity {

    public int m_id;
    public Date ubicacionFechaHora;
    public String ubicacionIdMovil;
    public String ubicacionIdUnidad;
    public String ubicacionIdConductor;
    public String ubicacionLatitud;
    public String ubicacionLongitud;
    public String ubicacionVelocidad;
    public boolean ubicacionEnviado;

}
