/*
 * Defines Conductor as a plain holder of eleven fields: text for the name, DNI, phone, photo path
 * and server message, five text vehicle descriptors, and an int server ID, each with one unchecked
 * getter and setter. Every String reads null until set.
 */
package com.alrelor.core.domain.entity;

public class Conductor {

    private String conductorNombre;
    /**
     * The field and its accessors getOnductorDNI and setOnductorDNI share the spelling onductor,
     * so renaming the field alone leaves the accessor names callers use unchanged, and renaming
     * the accessors breaks those callers.
     */
    private String onductorDNI;
    private String conductorTelefono;
    private String conductorPlacaVehiculo;
    private String conductorUnidadVehiculo;
    private String conductorMarcaVehiculo;
    private String conductorModeloVehiculo;
    private String conductorColorVehiculo;
    /**
     * Kept as plain text with no check that it points to an existing file or location; null or
     * empty values pass through unchanged.
     */
    private String conductorRutaFoto;
    /**
     * Primitive int, so before it is set it reads 0 rather than null, and that 0 cannot be told
     * apart from a real ID of 0.
     */
    private int conductorIDServidor;
    private String conductorMsgServidor;

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getOnductorDNI() {
        return onductorDNI;
    }

    public void setOnductorDNI(String onductorDNI) {
        this.onductorDNI = onductorDNI;
    }

    public String getConductorTelefono() {
        return conductorTelefono;
    }

    public void setConductorTelefono(String conductorTelefono) {
        this.conductorTelefono = conductorTelefono;
    }

    public String getConductorPlacaVehiculo() {
        return conductorPlacaVehiculo;
    }

    public void setConductorPlacaVehiculo(String conductorPlacaVehiculo) {
        this.conductorPlacaVehiculo = conductorPlacaVehiculo;
    }

    public String getConductorUnidadVehiculo() {
        return conductorUnidadVehiculo;
    }

    public void setConductorUnidadVehiculo(String conductorUnidadVehiculo) {
        this.conductorUnidadVehiculo = conductorUnidadVehiculo;
    }

    public String getConductorMarcaVehiculo() {
        return conductorMarcaVehiculo;
    }

    public void setConductorMarcaVehiculo(String conductorMarcaVehiculo) {
        this.conductorMarcaVehiculo = conductorMarcaVehiculo;
    }

    public String getConductorModeloVehiculo() {
        return conductorModeloVehiculo;
    }

    public void setConductorModeloVehiculo(String conductorModeloVehiculo) {
        this.conductorModeloVehiculo = conductorModeloVehiculo;
    }

    public String getConductorColorVehiculo() {
        return conductorColorVehiculo;
    }

    public void setConductorColorVehiculo(String conductorColorVehiculo) {
        this.conductorColorVehiculo = conductorColorVehiculo;
    }

    public String getConductorRutaFoto() {
        return conductorRutaFoto;
    }

    public void setConductorRutaFoto(String conductorRutaFoto) {
        this.conductorRutaFoto = conductorRutaFoto;
    }

    public int getConductorIDServidor() {
        return conductorIDServidor;
    }

    public void setConductorIDServidor(int conductorIDServidor) {
        this.conductorIDServidor = conductorIDServidor;
    }

    public String getConductorMsgServidor() {
        return conductorMsgServidor;
    }

    public void setConductorMsgServidor(String conductorMsgServidor) {
        this.conductorMsgServidor = conductorMsgServidor;
    }
}
