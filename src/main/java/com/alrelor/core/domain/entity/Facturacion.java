/*
 * Defines Facturacion as a plain holder of seventeen fields with one getter and setter each, none
 * of which validates, converts or copies its argument. Text fields read null, numbers 0 and
 * facturacionEnviada false until set, so a freshly built instance reads as not sent. Two separate
 * int identifiers exist, id and facturacionIDServidor, and this class never derives one from the
 * other.
 */
package com.alrelor.core.domain.entity;

import java.util.Date;

public class Facturacion {
    /**
     * Integer key kept apart from facturacionIDServidor; both start at 0, so an unset key and a
     * key of 0 look the same.
     */
    private int id;
    /**
     * The service, client, conductor and mobile references are Strings, unlike the int keys, so
     * they compare with equals and keep any formatting the source gave them.
     */
    private String facturacionIDServicio;
    private String facturacionTipoServicio;
    private String facturacionIDCliente;
    private String facturacionNroDocumento;
    private String facturacionIDConductor;
    private String facturacionIDMovil;
    private String facturacionRazonSocial;
    private String facturacionDireccion;
    private String facturacionGlosa;
    /**
     * No format check on the address; any text, empty or null value is stored as is.
     */
    private String facturacionCorreo;
    /**
     * A double, so amounts are binary approximations: 0.1 + 0.2 gives 0.30000000000000004, and
     * sums or equality tests on amounts see that rounding unless they round first.
     */
    private double facturacionImporte;
    private String facturacionRUCCliente;
    private int facturacionIDServidor;
    /**
     * Free text paired with facturacionIDServidor; nothing here ties a message to a particular ID
     * value.
     */
    private String facturacionMsgServidor;
    /**
     * The getter returns the stored Date itself, so changing the returned object changes this
     * record's date.
     */
    private Date facturacionFecha;
    private boolean facturacionEnviada;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFacturacionIDServicio() {
        return facturacionIDServicio;
    }

    public void setFacturacionIDServicio(String facturacionIDServicio) {
        this.facturacionIDServicio = facturacionIDServicio;
    }

    public String getFacturacionTipoServicio() {
        return facturacionTipoServicio;
    }

    public void setFacturacionTipoServicio(String facturacionTipoServicio) {
        this.facturacionTipoServicio = facturacionTipoServicio;
    }

    public String getFacturacionIDCliente() {
        return facturacionIDCliente;
    }

    public void setFacturacionIDCliente(String facturacionIDCliente) {
        this.facturacionIDCliente = facturacionIDCliente;
    }

    public String getFacturacionRUCCliente() {
        return facturacionRUCCliente;
    }

    public void setFacturacionRUCCliente(String facturacionRUCCliente) {
        this.facturacionRUCCliente = facturacionRUCCliente;
    }

    public String getFacturacionNroDocumento() {
        return facturacionNroDocumento;
    }

    public void setFacturacionNroDocumento(String facturacionNroDocumento) {
        this.facturacionNroDocumento = facturacionNroDocumento;
    }

    public String getFacturacionIDConductor() {
        return facturacionIDConductor;
    }

    public void setFacturacionIDConductor(String facturacionIDConductor) {
        this.facturacionIDConductor = facturacionIDConductor;
    }

    public String getFacturacionIDMovil() {
        return facturacionIDMovil;
    }

    public void setFacturacionIDMovil(String facturacionIDMovil) {
        this.facturacionIDMovil = facturacionIDMovil;
    }

    public String getFacturacionRazonSocial() {
        return facturacionRazonSocial;
    }

    public void setFacturacionRazonSocial(String facturacionRazonSocial) {
        this.facturacionRazonSocial = facturacionRazonSocial;
    }

    public String getFacturacionDireccion() {
        return facturacionDireccion;
    }

    public void setFacturacionDireccion(String facturacionDireccion) {
        this.facturacionDireccion = facturacionDireccion;
    }

    public String getFacturacionGlosa() {
        return facturacionGlosa;
    }

    public void setFacturacionGlosa(String facturacionGlosa) {
        this.facturacionGlosa = facturacionGlosa;
    }

    public String getFacturacionCorreo() {
        return facturacionCorreo;
    }

    public void setFacturacionCorreo(String facturacionCorreo) {
        this.facturacionCorreo = facturacionCorreo;
    }

    public double getFacturacionImporte() {
        return facturacionImporte;
    }

    public void setFacturacionImporte(double facturacionImporte) {
        this.facturacionImporte = facturacionImporte;
    }

    public int getFacturacionIDServidor() {
        return facturacionIDServidor;
    }

    public void setFacturacionIDServidor(int facturacionIDServidor) {
        this.facturacionIDServidor = facturacionIDServidor;
    }

    public String getFacturacionMsgServidor() {
        return facturacionMsgServidor;
    }

    public void setFacturacionMsgServidor(String facturacionMsgServidor) {
        this.facturacionMsgServidor = facturacionMsgServidor;
    }

    public Date getFacturacionFecha() {
        return facturacionFecha;
    }

    public void setFacturacionFecha(Date facturacionFecha) {
        this.facturacionFecha = facturacionFecha;
    }

    /**
     * Uses the is prefix, so JavaBeans-style tools see a boolean property named
     * facturacionEnviada.
     */
    public boolean isFacturacionEnviada() {
        return facturacionEnviada;
    }

    public void setFacturacionEnviada(boolean facturacionEnviada) {
        this.facturacionEnviada = facturacionEnviada;
    }
}
