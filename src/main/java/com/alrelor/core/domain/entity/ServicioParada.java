/*
 * A bean for one stop with getters and setters only. Every field is text, times and coordinates
 * alike, so callers parse times with the yyyy-MM-dd'T'HH:mm:ss pattern and coordinates as decimals
 * before using them.
 */
package com.alrelor.core.domain.entity;

/**
 * One stop of a service: type "S" (simple) or "M" (multiple), start and end as
 * yyyy-MM-dd'T'HH:mm:ss text, and the positions as text.
 */
public class ServicioParada {
    /**
     * Only S and M are described as types, but the setter accepts any text and nothing here checks
     * it.
     */
    private String paradaTipo;
    /**
     * Start and end share a fixed-width pattern, so for complete values text order matches time
     * order, and a string comparison tells which comes first.
     */
    private String paradaFechaHoraIni;
    private String paradaFechaHoraFin;
    private String paradaLatitudIni;
    private String paradaLongitudIni;
    private String paradaLatitudFin;
    private String paradaLongitudFin;

    public String getParadaTipo() {
        return paradaTipo;
    }

    public void setParadaTipo(String paradaTipo) {
        this.paradaTipo = paradaTipo;
    }

    public String getParadaFechaHoraIni() {
        return paradaFechaHoraIni;
    }

    public void setParadaFechaHoraIni(String paradaFechaHoraIni) {
        this.paradaFechaHoraIni = paradaFechaHoraIni;
    }

    public String getParadaFechaHoraFin() {
        return paradaFechaHoraFin;
    }

    public void setParadaFechaHoraFin(String paradaFechaHoraFin) {
        this.paradaFechaHoraFin = paradaFechaHoraFin;
    }

    public String getParadaLatitudIni() {
        return paradaLatitudIni;
    }

    public void setParadaLatitudIni(String paradaLatitudIni) {
        this.paradaLatitudIni = paradaLatitudIni;
    }

    public String getParadaLongitudIni() {
        return paradaLongitudIni;
    }

    public void setParadaLongitudIni(String paradaLongitudIni) {
        this.paradaLongitudIni = paradaLongitudIni;
    }

    public String getParadaLatitudFin() {
        return paradaLatitudFin;
    }

    public void setParadaLatitudFin(String paradaLatitudFin) {
        this.paradaLatitudFin = paradaLatitudFin;
    }

    public String getParadaLongitudFin() {
        return paradaLongitudFin;
    }

    public void setParadaLongitudFin(String paradaLongitudFin) {
        this.paradaLongitudFin = paradaLongitudFin;
    }
}
