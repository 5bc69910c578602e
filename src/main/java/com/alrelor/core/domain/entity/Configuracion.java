/*
 * Defines Configuracion as a plain holder of eleven settings with one getter and setter each and
 * no range or format checks. Numeric fields default to zero and text fields to null, so code
 * reading an instance that was never filled gets those values rather than an error.
 */
package com.alrelor.core.domain.entity;

public class Configuracion {
    private int id;
    /**
     * A long with no unit fixed here; a 0 from an unset instance passes straight to whatever uses
     * it.
     */
    private long frecuenciaGPS;
    private String codigoCredito;
    /**
     * Stored as a plain double; nothing here says whether 10 means ten percent or a factor of ten,
     * so the reader of the value sets the scale.
     */
    private double porcentajeNoche;
    private double costoXHora;
    /**
     * initurnoNoche and finturnoNoche are free text in whatever format the setter receives, with
     * no parsing and no check that they form a valid range.
     */
    private String finturnoNoche;
    private String initurnoNoche;
    private double incrementoCompra;
    private double incrementoDelivery;
    private double incrementoTEspera;
    private String tiempoLimite;

    public String getTiempoLimite() {
        return tiempoLimite;
    }

    public void setTiempoLimite(String tiempoLimite) {
        this.tiempoLimite = tiempoLimite;
    }

    public double getIncrementoTEspera() {
        return incrementoTEspera;
    }

    public void setIncrementoTEspera(double incrementoTEspera) {
        this.incrementoTEspera = incrementoTEspera;
    }

    public double getIncrementoDelivery() {
        return incrementoDelivery;
    }

    public void setIncrementoDelivery(double incrementoDelivery) {
        this.incrementoDelivery = incrementoDelivery;
    }

    public double getIncrementoCompra() {
        return incrementoCompra;
    }

    public void setIncrementoCompra(double incrementoCompra) {
        this.incrementoCompra = incrementoCompra;
    }

    public String getIniturnoNoche() {
        return initurnoNoche;
    }

    public void setIniturnoNoche(String initurnoNoche) {
        this.initurnoNoche = initurnoNoche;
    }

    public String getFinturnoNoche() {
        return finturnoNoche;
    }

    public void setFinturnoNoche(String finturnoNoche) {
        this.finturnoNoche = finturnoNoche;
    }

    public double getCostoXHora() {
        return costoXHora;
    }

    public void setCostoXHora(double costoXHora) {
        this.costoXHora = costoXHora;
    }

    public double getPorcentajeNoche() {
        return porcentajeNoche;
    }

    public void setPorcentajeNoche(double porcentajeNoche) {
        this.porcentajeNoche = porcentajeNoche;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFrecuenciaGPS() {
        return frecuenciaGPS;
    }

    public void setFrecuenciaGPS(long frecuenciaGPS) {
        this.frecuenciaGPS = frecuenciaGPS;
    }

    public String getCodigoCredito() {
        return codigoCredito;
    }

    public void setCodigoCredito(String codigoCredito) {
        this.codigoCredito = codigoCredito;
    }
}
