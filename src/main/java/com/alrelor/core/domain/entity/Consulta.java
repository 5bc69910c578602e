/*
 * Defines Consulta as a holder of three text values, datoconsulta, tipoconsulta and tipoconsulta2,
 * each with an unchecked getter and setter; all read null until set and nothing links them.
 */
package com.alrelor.core.domain.entity;

public class Consulta {

    private String datoconsulta;
    private String tipoconsulta;
    private String tipoconsulta2;

    public String getDatoconsulta() {
        return datoconsulta;
    }

    public void setDatoconsulta(String datoconsulta) {
        this.datoconsulta = datoconsulta;
    }

    public String getTipoconsulta() {
        return tipoconsulta;
    }

    public void setTipoconsulta(String tipoconsulta) {
        this.tipoconsulta = tipoconsulta;
    }

    public String getTipoconsulta2() {
        return tipoconsulta2;
    }

    public void setTipoconsulta2(String tipoconsulta2) {
        this.tipoconsulta2 = tipoconsulta2;
    }
}
