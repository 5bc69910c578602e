/*
 * Holds one benefit record as public mutable fields, with coordinates as strings; BeneficioMapper
 * converts it to and from the domain Beneficio.
 */
package com.alrelor.core.data.entity;

import java.util.Date;

public class BeneficioEntity {

    public int m_id;
    public String beneficioIDEmpresa;
    public String beneficioNombreEmpresa;
    public String beneficioIDConductor;
    public String beneficioComentarios;
    public String beneficioDniConductor;
    public String beneficioLatitud;
    public String beneficioLongitud;
    public Date beneficioFechaRegistro;
    public String beneficioTelefonoSMS;
    public boolean beneficioEnviado;

}
