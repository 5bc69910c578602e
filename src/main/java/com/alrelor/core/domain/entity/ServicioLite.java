/*
 * A plain bean that can be built empty and then filled field by field through its setters.
 * Coordinates are kept as text and must be parsed before any distance math. compareTo looks only
 * at servicioDistancia, so sorting a list puts the smallest distance first and ignores every other
 * field.
 */
package com.alrelor.core.domain.entity;

/**
 * An open offer as published in the servicios collection and sent back when accepting it.
 * servicioFecha is a yyyyMMddHHmmss number for offers and epoch milliseconds for street services.
 * servicioRadio is in meters, servicioDistancia (set by the app) in km; offers sort nearest first.
 */
public class ServicioLite implements Comparable<ServicioLite> {
    private String servicioKey;
    private String servicioID;
    /**
     * Both formats fit in a long, but the same number means different moments in each, so callers
     * must know which kind of service this is before formatting or comparing the value.
     */
    private long servicioFecha;
    private String servicioIDCliente;
    private String servicioNombreCliente;
    private String servicioCalificacion;
    private String servicioDireccionOrigen;
    private String servicioDireccionDestino;
    private String servicioReferencia;
    private String servicioNotaPedido;
    private String servicioIDEstado;
    /**
     * Coordinates are text, so callers parse them, for example with Double.parseDouble, before
     * computing servicioDistancia. A null or non-numeric value makes that parse throw.
     */
    private String servicioLatitudOrigen;
    private String servicioLongitudOrigen;
    private String servicioLatitudDestino;
    private String servicioLongitudDestino;
    /**
     * The radius is in meters and the distance in km, so comparing them needs a conversion: a
     * radius of 1500 matches a distance of 1.5.
     */
    private int servicioRadio;
    /**
     * This stays 0.0 until the app sets it, so an offer with no measured distance sorts ahead of
     * every measured one.
     */
    private double servicioDistancia;
    private String servicioIDMovil;
    private String servicioIDUnidad;
    private String servicioIDConductor;

    public ServicioLite() {
    }

    public String getServicioKey() {
        return servicioKey;
    }

    public void setServicioKey(String servicioKey) {
        this.servicioKey = servicioKey;
    }

    public String getServicioID() {
        return servicioID;
    }

    public void setServicioID(String servicioID) {
        this.servicioID = servicioID;
    }

    public long getServicioFecha() {
        return servicioFecha;
    }

    public void setServicioFecha(long servicioFecha) {
        this.servicioFecha = servicioFecha;
    }

    public String getServicioIDCliente() {
        return servicioIDCliente;
    }

    public void setServicioIDCliente(String servicioIDCliente) {
        this.servicioIDCliente = servicioIDCliente;
    }

    public String getServicioNombreCliente() {
        return servicioNombreCliente;
    }

    public void setServicioNombreCliente(String servicioNombreCliente) {
        this.servicioNombreCliente = servicioNombreCliente;
    }

    public String getServicioCalificacion() {
        return servicioCalificacion;
    }

    public void setServicioCalificacion(String servicioCalificacion) {
        this.servicioCalificacion = servicioCalificacion;
    }

    public String getServicioDireccionOrigen() {
        return servicioDireccionOrigen;
    }

    public void setServicioDireccionOrigen(String servicioDireccionOrigen) {
        this.servicioDireccionOrigen = servicioDireccionOrigen;
    }

    public String getServicioDireccionDestino() {
        return servicioDireccionDestino;
    }

    public void setServicioDireccionDestino(String servicioDireccionDestino) {
        this.servicioDireccionDestino = servicioDireccionDestino;
    }

    public String getServicioReferencia() {
        return servicioReferencia;
    }

    public void setServicioReferencia(String servicioReferencia) {
        this.servicioReferencia = servicioReferencia;
    }

    public String getServicioNotaPedido() {
        return servicioNotaPedido;
    }

    public void setServicioNotaPedido(String servicioNotaPedido) {
        this.servicioNotaPedido = servicioNotaPedido;
    }

    public String getServicioIDEstado() {
        return servicioIDEstado;
    }

    public void setServicioIDEstado(String servicioIDEstado) {
        this.servicioIDEstado = servicioIDEstado;
    }

    public String getServicioLatitudOrigen() {
        return servicioLatitudOrigen;
    }

    public void setServicioLatitudOrigen(String servicioLatitudOrigen) {
        this.servicioLatitudOrigen = servicioLatitudOrigen;
    }

    public String getServicioLongitudOrigen() {
        return servicioLongitudOrigen;
    }

    public void setServicioLongitudOrigen(String servicioLongitudOrigen) {
        this.servicioLongitudOrigen = servicioLongitudOrigen;
    }

    public String getServicioLatitudDestino() {
        return servicioLatitudDestino;
    }

    public void setServicioLatitudDestino(String servicioLatitudDestino) {
        this.servicioLatitudDestino = servicioLatitudDestino;
    }

    public String getServicioLongitudDestino() {
        return servicioLongitudDestino;
    }

    public void setServicioLongitudDestino(String servicioLongitudDestino) {
        this.servicioLongitudDestino = servicioLongitudDestino;
    }

    public int getServicioRadio() {
        return servicioRadio;
    }

    public void setServicioRadio(int servicioRadio) {
        this.servicioRadio = servicioRadio;
    }

    public double getServicioDistancia() {
        return servicioDistancia;
    }

    public void setServicioDistancia(double servicioDistancia) {
        this.servicioDistancia = servicioDistancia;
    }

    public String getServicioIDMovil() {
        return servicioIDMovil;
    }

    public void setServicioIDMovil(String servicioIDMovil) {
        this.servicioIDMovil = servicioIDMovil;
    }

    public String getServicioIDUnidad() {
        return servicioIDUnidad;
    }

    public void setServicioIDUnidad(String servicioIDUnidad) {
        this.servicioIDUnidad = servicioIDUnidad;
    }

    public String getServicioIDConductor() {
        return servicioIDConductor;
    }

    public void setServicioIDConductor(String servicioIDConductor) {
        this.servicioIDConductor = servicioIDConductor;
    }

    @Override
    public int compareTo(ServicioLite other) {
        // Double.compare gives a total order, with NaN after every number, so sorting cannot fail
        // on odd values. For distances 2.4 and 0.8 it returns a positive result, which places the
        // 0.8 offer first.
        return Double.compare(servicioDistancia, other.servicioDistancia);
    }
}
