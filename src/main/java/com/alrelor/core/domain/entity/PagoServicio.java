/*
 * Defines PagoServicio as a plain holder of one record with unchecked getters and setters;
 * SessionData keeps a list of these in currentLstPagos. Text fields read null, amounts 0.0, pagoID
 * 0 and pagoEnviado false until set, so a new instance reads as not sent.
 */
package com.alrelor.core.domain.entity;

public class PagoServicio {

    /**
     * Primitive int, so an unset ID reads 0.
     */
    private int pagoID;
    private String pagoIDServicio;
    private String pagoTipoServicio;
    private String pagoClienteServicio;
    private String pagoDireccionServicio;
    /**
     * pagoTiempoServicio and pagoFechaSubePasajero are text, so no ordering or arithmetic on them
     * works without parsing first.
     */
    private String pagoTiempoServicio;
    private String pagoFechaSubePasajero;
    /**
     * The three amounts are independent doubles; nothing here derives pagoMontoLiquidar or
     * pagoMontoFacturar from pagoMontoServicio, so each must be set by the caller, and as doubles
     * they carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double pagoMontoServicio;
    private double pagoMontoLiquidar;
    private double pagoMontoFacturar;
    /**
     * Defaults to false and changes only through setPagoEnviado; nothing here resets it.
     */
    private boolean pagoEnviado;

    public String getPagoIDServicio() {
        return pagoIDServicio;
    }

    public void setPagoIDServicio(String pagoIDServicio) {
        this.pagoIDServicio = pagoIDServicio;
    }

    public String getPagoClienteServicio() {
        return pagoClienteServicio;
    }

    public void setPagoClienteServicio(String pagoClienteServicio) {
        this.pagoClienteServicio = pagoClienteServicio;
    }

    public String getPagoDireccionServicio() {
        return pagoDireccionServicio;
    }

    public void setPagoDireccionServicio(String pagoDireccionServicio) {
        this.pagoDireccionServicio = pagoDireccionServicio;
    }

    public String getPagoTiempoServicio() {
        return pagoTiempoServicio;
    }

    public void setPagoTiempoServicio(String pagoTiempoServicio) {
        this.pagoTiempoServicio = pagoTiempoServicio;
    }

    public String getPagoFechaSubePasajero() {
        return pagoFechaSubePasajero;
    }

    public void setPagoFechaSubePasajero(String pagoFechaSubePasajero) {
        this.pagoFechaSubePasajero = pagoFechaSubePasajero;
    }

    public String getPagoTipoServicio() {
        return pagoTipoServicio;
    }

    public void setPagoTipoServicio(String pagoTipoServicio) {
        this.pagoTipoServicio = pagoTipoServicio;
    }

    public double getPagoMontoServicio() {
        return pagoMontoServicio;
    }

    public void setPagoMontoServicio(double pagoMontoServicio) {
        this.pagoMontoServicio = pagoMontoServicio;
    }

    public double getPagoMontoLiquidar() {
        return pagoMontoLiquidar;
    }

    public void setPagoMontoLiquidar(double pagoMontoLiquidar) {
        this.pagoMontoLiquidar = pagoMontoLiquidar;
    }

    public double getPagoMontoFacturar() {
        return pagoMontoFacturar;
    }

    public void setPagoMontoFacturar(double pagoMontoFacturar) {
        this.pagoMontoFacturar = pagoMontoFacturar;
    }

    public int getPagoID() {
        return pagoID;
    }

    public void setPagoID(int pagoID) {
        this.pagoID = pagoID;
    }

    public boolean isPagoEnviado() {
        return pagoEnviado;
    }

    public void setPagoEnviado(boolean pagoEnviado) {
        this.pagoEnviado = pagoEnviado;
    }
}
