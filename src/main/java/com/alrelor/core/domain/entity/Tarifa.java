package com.alrelor.core.domain.entity;

/**
 * One fare between two points: its label and its price. The lookup lists the day fare first and
 * the night fare second.
 */
public class Tarifa {
    private String tarifa;
    private double precio;

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }
}
