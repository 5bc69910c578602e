/*
 * Holds one group, code and description row with plain getters and setters. toString returns only
 * the description, so any list adapter that renders items through toString shows that text.
 */
package com.alrelor.core.domain.entity;

/**
 * One row of a general table (group, code, description). Spinners show the description.
 */
public class General {
    private String codigo;
    private String grupo;
    private String descripcion;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public String toString() {
        return descripcion;
    }
}
