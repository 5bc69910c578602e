/*
 * Holds a configuration record as public fields; ConfiguracionMapper copies every one to and from
 * the domain Configuracion, with m_id becoming its id.
 */
package com.alrelor.core.data.entity;

public class ConfiguracionEntity {

    public int m_id;
    public String tiempoLimite;
    public double incrementoTEspera;
    public double incrementoDelivery;
    public double incrementoCompra;
    public String initurnoNoche;
    public String finturnoNoche;
    public double costoXHora;
    public double porcentajeNoche;
    public long frecuenciaGPS;
    public String codigoCredito;

}
