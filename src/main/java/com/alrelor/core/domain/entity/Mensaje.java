/*
 * Defines Mensaje as a plain holder of an id, a date as text, the content and a mensajeUltimo
 * flag, with unchecked accessors.
 */
package com.alrelor.core.domain.entity;

public class Mensaje {
    private long id;
    private String mensajeFecha;
    private String mensajeContenido;
    private boolean mensajeUltimo;

    /**
     * Returns the content alone, so anything that renders this object through toString shows just
     * the text; with no content set it returns null.
     */
    @Override
    public String toString() {
        return mensajeContenido;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMensajeFecha() {
        return mensajeFecha;
    }

    public void setMensajeFecha(String mensajeFecha) {
        this.mensajeFecha = mensajeFecha;
    }

    public String getMensajeContenido() {
        return mensajeContenido;
    }

    public void setMensajeContenido(String mensajeContenido) {
        this.mensajeContenido = mensajeContenido;
    }

    public boolean isMensajeUltimo() {
        return mensajeUltimo;
    }

    public void setMensajeUltimo(boolean mensajeUltimo) {
        this.mensajeUltimo = mensajeUltimo;
    }
}
