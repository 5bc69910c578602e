/*
 * Holds one service-payment record as public mutable fields; PagoServicioMapper copies every field
 * to and from PagoServicio, with m_id becoming pagoID.
 */
package com.alrelor.core.data.entity;

public class PagoServicioEntity {

    public int m_id;
    public String pagoIDServicio;
    public String pagoClienteServicio;
    public String pagoDireccionServicio;
    public String pagoTiempoServicio;
    public String pagoFechaSubePasajero;
    public double pagoMontoServicio;
    public double pagoMontoLiquidar;
    public double pagoMontoFacturar;
    public String pagoTipoServicio;
    public boolean pagoEnviado;

}
