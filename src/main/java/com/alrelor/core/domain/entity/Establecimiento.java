/*
 * Defines Establecimiento as a plain holder of seven text fields and three int counters, each with
 * one getter and setter that store or return the value unchanged. Text fields read null and
 * counters read 0 until set.
 */
package com.alrelor.core.domain.entity;

public class Establecimiento {
    /**
     * The identifier is text rather than a number, so comparisons between records need equals, and
     * leading zeros or other formatting are kept as given.
     */
    private String establecimientoID;
    private String establecimientoNombre;
    private String establecimientoDireccion;
    private String establecimientoTelefono;
    /**
     * The three counters are independent ints; no accessor keeps establecimientoDiponibles plus
     * establecimientoUsados equal to establecimientoCupones, and negative values are accepted, so
     * any consistency among them depends on the callers that set them.
     */
    private int establecimientoCupones;
    private int establecimientoDiponibles;
    private int establecimientoUsados;
    private String establecimientoDescripcion;
    /**
     * Stored as given with no URL parsing; a null or malformed value reaches whatever loads the
     * logo.
     */
    private String establecimientoUrlLogo;
    /**
     * Separate from establecimientoTelefono, so the two numbers can differ and each must be set on
     * its own.
     */
    private String establecimientoTelefonoSMS;

    public String getEstablecimientoID() {
        return establecimientoID;
    }

    public void setEstablecimientoID(String establecimientoID) {
        this.establecimientoID = establecimientoID;
    }

    public String getEstablecimientoNombre() {
        return establecimientoNombre;
    }

    public void setEstablecimientoNombre(String establecimientoNombre) {
        this.establecimientoNombre = establecimientoNombre;
    }

    public String getEstablecimientoDireccion() {
        return establecimientoDireccion;
    }

    public void setEstablecimientoDireccion(String establecimientoDireccion) {
        this.establecimientoDireccion = establecimientoDireccion;
    }

    public String getEstablecimientoTelefono() {
        return establecimientoTelefono;
    }

    public void setEstablecimientoTelefono(String establecimientoTelefono) {
        this.establecimientoTelefono = establecimientoTelefono;
    }

    public int getEstablecimientoCupones() {
        return establecimientoCupones;
    }

    public void setEstablecimientoCupones(int establecimientoCupones) {
        this.establecimientoCupones = establecimientoCupones;
    }

    public int getEstablecimientoDiponibles() {
        return establecimientoDiponibles;
    }

    public void setEstablecimientoDiponibles(int establecimientoDiponibles) {
        this.establecimientoDiponibles = establecimientoDiponibles;
    }

    public int getEstablecimientoUsados() {
        return establecimientoUsados;
    }

    public void setEstablecimientoUsados(int establecimientoUsados) {
        this.establecimientoUsados = establecimientoUsados;
    }

    public String getEstablecimientoDescripcion() {
        return establecimientoDescripcion;
    }

    public void setEstablecimientoDescripcion(String establecimientoDescripcion) {
        this.establecimientoDescripcion = establecimientoDescripcion;
    }

    public String getEstablecimientoUrlLogo() {
        return establecimientoUrlLogo;
    }

    public void setEstablecimientoUrlLogo(String establecimientoUrlLogo) {
        this.establecimientoUrlLogo = establecimientoUrlLogo;
    }

    public String getEstablecimientoTelefonoSMS() {
        return establecimientoTelefonoSMS;
    }

    public void setEstablecimientoTelefonoSMS(String establecimientoTelefonoSMS) {
        this.establecimientoTelefonoSMS = establecimientoTelefonoSMS;
    }
}
