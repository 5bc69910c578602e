/*
 * Holds one suspension entry as plain fields with a getter and setter for each, with no logic
 * beyond storing and returning values.
 */
package com.alrelor.core.domain.entity;

public class Suspension {
    /**
     * The date is kept as text and is not parsed or checked here.
     */
    private String suspensionFecha;
    private String suspensionCodigo;
    private String suspensionDescripcion;
    /**
     * Defaults to false until setSuspensionEfectiva is called.
     */
    private boolean suspensionEfectiva;
    /**
     * The cost is text as well, so any arithmetic on it needs parsing by the caller.
     */
    private String suspensionCosto;
    private String suspensionObservacion;

    public String getSuspensionFecha() {
        return suspensionFecha;
    }

    public void setSuspensionFecha(String suspensionFecha) {
        this.suspensionFecha = suspensionFecha;
    }

    public String getSuspensionCodigo() {
        return suspensionCodigo;
    }

    public void setSuspensionCodigo(String suspensionCodigo) {
        this.suspensionCodigo = suspensionCodigo;
    }

    public String getSuspensionDescripcion() {
        return suspensionDescripcion;
    }

    public void setSuspensionDescripcion(String suspensionDescripcion) {
        this.suspensionDescripcion = suspensionDescripcion;
    }

    public boolean isSuspensionEfectiva() {
        return suspensionEfectiva;
    }

    public void setSuspensionEfectiva(boolean suspensionEfectiva) {
        this.suspensionEfectiva = suspensionEfectiva;
    }

    public String getSuspensionCosto() {
        return suspensionCosto;
    }

    public void setSuspensionCosto(String suspensionCosto) {
        this.suspensionCosto = suspensionCosto;
    }

    public String getSuspensionObservacion() {
        return suspensionObservacion;
    }

    public void setSuspensionObservacion(String suspensionObservacion) {
        this.suspensionObservacion = suspensionObservacion;
    }

}
