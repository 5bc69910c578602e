/*
 * Defines NotificacionPago as three text fields with plain accessors that store and return values
 * unchanged; all read null until set.
 */
package com.alrelor.core.domain.entity;

public class NotificacionPago {

    private String notificacionIDServicio;
    private String notificacionCelular;
    /**
     * The amount is text, not a number, so parsing, decimal separator and validation are left to
     * the code that reads it.
     */
    private String notificacionMonto;

    public String getNotificacionIDServicio() {
        return notificacionIDServicio;
    }

    public void setNotificacionIDServicio(String notificacionIDServicio) {
        this.notificacionIDServicio = notificacionIDServicio;
    }

    public String getNotificacionCelular() {
        return notificacionCelular;
    }

    public void setNotificacionCelular(String notificacionCelular) {
        this.notificacionCelular = notificacionCelular;
    }

    public String getNotificacionMonto() {
        return notificacionMonto;
    }

    public void setNotificacionMonto(String notificacionMonto) {
        this.notificacionMonto = notificacionMonto;
    }
}
