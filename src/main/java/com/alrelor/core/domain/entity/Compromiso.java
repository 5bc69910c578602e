package com.alrelor.core.domain.entity;

/**
 * One payment commitment of the unit: its description and the balance due, as text.
 */
public class Compromiso {
    private String glosa;
    private String saldo;

    public String getGlosa() {
        return glosa;
    }

    public String getSaldo() {
        return saldo;
    }
}
