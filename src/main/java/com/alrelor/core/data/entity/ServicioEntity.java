/*
 * Holds one service record as public mutable fields: IDs and client data, amounts mostly as
 * strings, a Date with latitude and longitude strings for each lifecycle step, and origin,
 * destination and stops held as domain-layer objects.
 */
package com.alrelor.core.data.entity;

import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.ServicioParada;

import java.util.Date;
import java.util.List;

public class ServicioEntity {

    /**
     * m_id and servicioID are separate fields, and nothing here links them.
     */
    public int m_id;
    public long servicioID;
    public String servicioZona;
    public String servicioIDTipo;
    public String servicioNombreTipo;
    public String servicioNroRecibo;
    public String servicioSerieRecibo;
    public boolean servicioXHoras;
    public String servicioMontoBultos;
    public String servicioUsuario;
    public String servicioIDCliente;
    public Date servicioFechaRecepcion;
    public String servicioNombreCliente;
    public String servicioTelefono;
    public String servicioMontoTicket;
    public String servicioIncremento;//Porcentaje de incremento
    public String servicioIDMovil;//ID  de la Movil
    public String servicioIDUnidad;//ID de la unidad
    public String servicioIDConductor;//ID del condutor
    public boolean servicioDelivery;
    public String servicioMontoDelivery;
    public String servicioMontoCompra;
    public String servicioMontoEspera;
    public boolean servicioExterno;
    public String servicioModoEmp;
    public boolean servicioAutomatico;
    /**
     * Origin and destination use the domain General type, not GeneralEntity.
     */
    public General servicioOrigen;
    public Date servicioFechaOrigen;
    public String servicioLatitudOrigen;
    public String servicioLongitudOrigen;
    public String servicioDireccion;
    public String servicioMontoParadasS;
    public String servicioReferencia;
    /**
     * Holds domain ServicioParada objects and stays null until assigned, because no initializer or
     * constructor sets it.
     */
    public List<ServicioParada> servicioParadas;
    public General servicioDestino;
    public String servicioLatitudDestino;
    public String servicioLongitudDestino;
    /**
     * Each step from here on pairs a Date with latitude and longitude strings; sube, punto and
     * finaliza also keep a speed, confirma, cancela and perdido do not, and rechazo keeps only its
     * Date.
     */
    public Date servicioFechaSube;
    public String servicioLatSube;
    public String servicioLonSube;
    public String servicioVelSube;
    public Date servicioFechaPunto;
    public String servicioLatPunto;
    public String servicioLonPunto;
    public String servicioVelPunto;
    public Date servicioFechaConfirma;
    public String servicioLatConfirma;
    public String servicioLonConfirma;
    public Date servicioFechaFinaliza;
    public String servicioLatFinaliza;
    public String servicioLonFinaliza;
    public String servicioVelFinaliza;
    /**
     * This is the only amount held as a double; the other monto fields are strings.
     */
    public double servicioMontoIncremento;
    public String servicioMontoServicio;
    public Date servicioFechaCancela;
    public String servicioLatCancela;
    public String servicioLonCancela;
    public Date servicioFechaRechazo;
    public Date servicioFechaPerdido;
    public String servicioLatPerdido;
    public String servicioLonPerdido;
    public String servicioFormaPago;
    public String servicioIDEstado;
    public String servicioNomEstado;
    public boolean servicioEnviado;
    public String servicioNotaPedido;

    /**
     * Sets nothing, so references start null, numbers 0 and flags false.
     */
    public ServicioEntity() {

    }


}
