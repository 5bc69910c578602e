package com.alrelor.sonrisasdriver.ui.contract;

/**
 * Usado para el lado del taxi cuando cancela el servicio
 */
public interface ICancelService {
    /**
     * The comment arrives as Object, so implementations check or cast its type themselves.
     */
    void cancelarServicio(Object comentario);
}
