/*
 * Holds one position reading as plain fields with a getter and setter for each. It stores a
 * timestamp as a Date, and coordinates, speed and unit, mobile and driver IDs as text, with no
 * validation or conversion.
 */
package com.alrelor.core.domain.entity;

import java.util.Date;

public class Ubicacion {

    /**
     * An int that defaults to 0 until setUbicacionID is called.
     */
    private int ubicacionID;

    /**
     * Stored and returned by reference. Date is mutable, so changing the object passed to the
     * setter or returned by the getter changes this reading's time.
     */
    private Date ubicacionFechaHora;

    /**
     * Latitude, longitude and speed are strings passed through unchanged. No numeric range is
     * enforced.
     */
    private String ubicacionLatitud;
    private String ubicacionLongitud;
    private String ubicacionVelocidad;
    private String ubicacionIdUnidad;
    private String ubicacionIdMovil;
    private String ubicacionIdConductor;
    /**
     * Defaults to false. Only setUbicacionEnviado changes it.
     */
    private boolean ubicacionEnviado;

    public String getUbicacionLatitud() {
        return ubicacionLatitud;
    }

    public void setUbicacionLatitud(String ubicacionLatitud) {
        this.ubicacionLatitud = ubicacionLatitud;
    }

    public String getUbicacionLongitud() {
        return ubicacionLongitud;
    }

    public void setUbicacionLongitud(String ubicacionLongitud) {
        this.ubicacionLongitud = ubicacionLongitud;
    }

    public String getUbicacionVelocidad() {
        return ubicacionVelocidad;
    }

    public void setUbicacionVelocidad(String ubicacionVelocidad) {
        this.ubicacionVelocidad = ubicacionVelocidad;
    }

    public String getUbicacionIdUnidad() {
        return ubicacionIdUnidad;
    }

    public void setUbicacionIdUnidad(String ubicacionIdUnidad) {
        this.ubicacionIdUnidad = ubicacionIdUnidad;
    }

    public String getUbicacionIdMovil() {
        return ubicacionIdMovil;
    }

    public void setUbicacionIdMovil(String ubicacionIdMovil) {
        this.ubicacionIdMovil = ubicacionIdMovil;
    }

    public String getUbicacionIdConductor() {
        return ubicacionIdConductor;
    }

    public void setUbicacionIdConductor(String ubicacionIdConductor) {
        this.ubicacionIdConductor = ubicacionIdConductor;
    }

    public boolean isUbicacionEnviado() {
        return ubicacionEnviado;
    }

    public void setUbicacionEnviado(boolean ubicacionEnviado) {
        this.ubicacionEnviado = ubicacionEnviado;
    }

    public int getUbicacionID() {
        return ubicacionID;
    }

    public void setUbicacionID(int ubicacionID) {
        this.ubicacionID = ubicacionID;
    }

    public Date getUbicacionFechaHora() {
        return ubicacionFechaHora;
    }

    public void setUbicacionFechaHora(Date ubicacionFechaHora) {
        this.ubicacionFechaHora = ubicacionFechaHora;
    }

}
