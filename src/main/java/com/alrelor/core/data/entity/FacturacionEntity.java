/*
 * Holds one billing record as public mutable fields, with the amount as a double and the date as a
 * Date; FacturacionMapper copies every field to and from the domain Facturacion.
 */
package com.alrelor.core.data.entity;

import java.util.Date;

public class FacturacionEntity {

    public int m_id;
    public String facturacionIDServicio;
    public String facturacionTipoServicio;
    public String facturacionIDCliente;
    public String facturacionRUCCliente;
    public String facturacionNroDocumento;
    public String facturacionIDConductor;
    public String facturacionIDMovil;
    public Date facturacionFecha;
    public String facturacionRazonSocial;
    public String facturacionDireccion;
    public String facturacionGlosa;
    public String facturacionCorreo;
    public double facturacionImporte;
    public boolean facturacionEnviada;

}
