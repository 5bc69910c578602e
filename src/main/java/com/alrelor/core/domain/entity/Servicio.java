/*
 * Holds the data of one service record as a mutable bean: identifiers, client and address text,
 * state codes, amounts kept as strings, and a timestamp with latitude, longitude and sometimes
 * speed for each of several named stages (Confirma, Sube, Punto, Cancela, Perdido, Finaliza,
 * PorFinalizar). Two constructors build it. The no-argument one starts with an empty stop list and
 * fresh origin and destination General objects. The ServicioLite one copies a handful of fields,
 * fills fixed literals and leaves origin and destination null. The stop list is the only state the
 * computed methods read: getParadasTS and getParadasTM count stops by type code, and
 * getSegundosParadaTipo adds up seconds between each matching stop's start and end strings.
 */
package com.alrelor.core.domain.entity;

import android.util.Log;

import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.ElapsedTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member other than the constructors and the three stop methods is a plain getter or setter
 * with no validation, so any value, including null, can be stored in any reference field.
 */
public class Servicio {
    /**
     * Kept apart from servicioID; nothing in this class copies one into the other or keeps them in
     * step.
     */
    private int id;
    /**
     * Declared long, but the ServicioLite constructor fills it through Integer.parseInt, so
     * records built that way only ever hold values in the int range.
     */
    private long servicioID;
    private String servicioIDTipo;
    private String servicioNombreTipo;
    private String servicioIDCliente;
    private String servicioNombreCliente;
    private String servicioIncremento;
    /**
     * The only amount held as a number; the other Monto fields below are strings, so callers must
     * parse them before doing arithmetic.
     */
    private double servicioMontoIncremento;
    private String servicioDireccion;
    private String servicioReferencia;
    private String servicioModoEmp;
    private boolean servicioXHoras;
    private boolean servicioExterno;
    private boolean servicioDelivery;
    private String servicioIDEstado;
    private String servicioNomEstado;
    private String servicioIDUnidad;
    private String servicioUsuario;
    private String servicioNotaPedido;
    private String servicioTelefono;
    /**
     * Coordinates are held as text with no format check, so a blank or non-numeric value is stored
     * as given.
     */
    private String servicioLatitudOrigen;
    private String servicioLongitudOrigen;
    private String servicioLatitudDestino;
    private String servicioLongitudDestino;
    /**
     * Date fields stay null until set; the ServicioLite constructor fills only servicioFechaOrigen
     * and servicioFechaConfirma.
     */
    private Date servicioFechaRecepcion;
    private Date servicioFechaOrigen;
    private Date servicioFechaConfirma;
    private String servicioLatConfirma;
    private String servicioLonConfirma;
    private Date servicioFechaSube;
    private String servicioLatSube;
    private String servicioLonSube;
    /**
     * Speed strings exist only for the Sube, Punto, Finaliza and PorFinalizar stages; the
     * Confirma, Cancela and Perdido stages have a time and coordinates but no speed field.
     */
    private String servicioVelSube;
    private Date servicioFechaRechazo;
    private Date servicioFechaPunto;
    private String servicioLatPunto;
    private String servicioLonPunto;
    private String servicioVelPunto;
    private Date servicioFechaCancela;
    private String servicioLatCancela;
    private String servicioLonCancela;
    private Date servicioFechaPerdido;
    private String servicioLatPerdido;
    private String servicioLonPerdido;
    private Date servicioFechaFinaliza;
    private String servicioLatFinaliza;
    private String servicioLonFinaliza;
    private String servicioVelFinaliza;
    private Date servicioFechaPorFinalizar;
    private String servicioLatPorFinalizar;
    private String servicioLonPorFinalizar;
    private String servicioVelPorFinalizar;
    /**
     * Boolean flags start false in both constructors, since neither assigns them.
     */
    private boolean servicioEnviado;
    private boolean servicioAutomatico;
    private String servicioMontoBultos;
    private String servicioMontoTicket;
    private String servicioMontoEspera;
    private String servicioMontoParadasS;
    private String servicioMontoDelivery;
    private String servicioMontoCompra;
    private String servicioMontoServicio;
    private String servicioFormaPago;
    private String servicioSerieRecibo;
    private String servicioNroRecibo;
    private String servicioProcedencia;
    private String servicioDireccionDest;
    private boolean servicioCompra;
    private String servicioCalificacion;
    private String servicioMontoTarifa;
    private boolean servicioAplicaTExceso;
    private boolean servicioFacturado;
    private String servicioIDMovil;
    private String servicioIDConductor;
    private String servicioZona;
    /**
     * Time values here are stored strings; getSegundosParadaTipo neither reads nor writes them, so
     * they can disagree with the sums computed from the stops.
     */
    private String servicioTiempoEspera;
    private String servicioTiempoServicio;
    private String servicioHoraAtencion;
    private String servicioMsgServer;
    private String servicioUsuarioRecep;
    private String servicioClaveSecreta;
    private String servicioMotivoCalificacion;
    private String servicioMotivoCalificacionText;
    private String servicioIDMotivoCancel;
    private String servicioComentarioCancel;

    /**
     * Read by getParadasTS, getParadasTM and getSegundosParadaTipo; those need it non-null and
     * need each stop's type to be non-null.
     */
    private List<ServicioParada> lstServicioParadas;

    /**
     * Non-null only after the no-argument constructor or an explicit setter call; the ServicioLite
     * constructor leaves both at null.
     */
    private General servicioOrigen;
    private General servicioDestino;

    /**
     * Leaves every scalar field at its Java default (0, false or null) and only prepares the list
     * and the two General holders, so stop counts start at 0.
     */
    public Servicio() {
        // A raw ArrayList is passed, which compiles with an unchecked warning; the setter just
        // assigns it, so this matches writing the field directly.
        setLstServicioParadas(new ArrayList());
        servicioOrigen = new General();
        servicioDestino = new General();
    }

    /**
     * Builds a record from the lighter ServicioLite form. Only the fields assigned below are
     * filled; all others keep their defaults.
     */
    public Servicio(ServicioLite servicioLite) {
        // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-int-range
        // string, so no object is built in that case; for example "42" is stored as 42L.
        this.servicioID = Integer.parseInt(servicioLite.getServicioID());
        // Type and origin codes are fixed literals here, whatever the ServicioLite holds.
        this.servicioIDTipo = "S";
        this.servicioProcedencia = "CALLE";
        this.servicioIDCliente = servicioLite.getServicioIDCliente();
        this.servicioNombreCliente = servicioLite.getServicioNombreCliente();

        // Fixed text, not copied from the source; the destination address stays null.
        this.servicioDireccion = "Servicio de calle";
        this.servicioReferencia = servicioLite.getServicioReferencia();

        this.servicioIDEstado = servicioLite.getServicioIDEstado();

        // The source's long time value is turned into a string by DateUtil.LongToFecha and parsed
        // back into a Date by DateUtil.formatISOToDate.
        this.servicioFechaOrigen = DateUtil.formatISOToDate(DateUtil.LongToFecha(servicioLite.getServicioFecha()));
        this.servicioLatitudOrigen = servicioLite.getServicioLatitudOrigen();
        this.servicioLongitudOrigen = servicioLite.getServicioLongitudOrigen();

        // The confirm time and coordinates reuse the same source values as the origin, so a record
        // built here shows its confirmation at the origin point and origin time.
        this.servicioFechaConfirma = DateUtil.formatISOToDate(DateUtil.LongToFecha(servicioLite.getServicioFecha()));
        this.servicioLatConfirma = servicioLite.getServicioLatitudOrigen();
        this.servicioLonConfirma = servicioLite.getServicioLongitudOrigen();

        // Only the stop list is initialised; unlike the no-argument constructor, servicioOrigen
        // and servicioDestino remain null, so callers of their getters must handle null.
        setLstServicioParadas(new ArrayList());
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getServicioID() {
        return servicioID;
    }

    public void setServicioID(long servicioID) {
        this.servicioID = servicioID;
    }

    public String getServicioIDTipo() {
        return servicioIDTipo;
    }

    public void setServicioIDTipo(String servicioIDTipo) {
        this.servicioIDTipo = servicioIDTipo;
    }

    public String getServicioNombreTipo() {
        return servicioNombreTipo;
    }

    public void setServicioNombreTipo(String servicioNombreTipo) {
        this.servicioNombreTipo = servicioNombreTipo;
    }

    public String getServicioIDCliente() {
        return servicioIDCliente;
    }

    public void setServicioIDCliente(String servicioIDCliente) {
        this.servicioIDCliente = servicioIDCliente;
    }

    public String getServicioNombreCliente() {
        return servicioNombreCliente;
    }

    public void setServicioNombreCliente(String servicioNombreCliente) {
        this.servicioNombreCliente = servicioNombreCliente;
    }

    public String getServicioIncremento() {
        return servicioIncremento;
    }

    public void setServicioIncremento(String servicioIncremento) {
        this.servicioIncremento = servicioIncremento;
    }

    public double getServicioMontoIncremento() {
        return servicioMontoIncremento;
    }

    public void setServicioMontoIncremento(double servicioMontoIncremento) {
        this.servicioMontoIncremento = servicioMontoIncremento;
    }

    public String getServicioDireccion() {
        return servicioDireccion;
    }

    public void setServicioDireccion(String servicioDireccion) {
        this.servicioDireccion = servicioDireccion;
    }

    public String getServicioReferencia() {
        return servicioReferencia;
    }

    public void setServicioReferencia(String servicioReferencia) {
        this.servicioReferencia = servicioReferencia;
    }

    public String getServicioModoEmp() {
        return servicioModoEmp;
    }

    public void setServicioModoEmp(String servicioModoEmp) {
        this.servicioModoEmp = servicioModoEmp;
    }

    public boolean isServicioXHoras() {
        return servicioXHoras;
    }

    public void setServicioXHoras(boolean servicioXHoras) {
        this.servicioXHoras = servicioXHoras;
    }

    public boolean isServicioExterno() {
        return servicioExterno;
    }

    public void setServicioExterno(boolean servicioExterno) {
        this.servicioExterno = servicioExterno;
    }

    public boolean isServicioDelivery() {
        return servicioDelivery;
    }

    public void setServicioDelivery(boolean servicioDelivery) {
        this.servicioDelivery = servicioDelivery;
    }

    public String getServicioIDEstado() {
        return servicioIDEstado;
    }

    public void setServicioIDEstado(String servicioIDEstado) {
        this.servicioIDEstado = servicioIDEstado;
    }

    public String getServicioNomEstado() {
        return servicioNomEstado;
    }

    public void setServicioNomEstado(String servicioNomEstado) {
        this.servicioNomEstado = servicioNomEstado;
    }

    public String getServicioIDUnidad() {
        return servicioIDUnidad;
    }

    public void setServicioIDUnidad(String servicioIDUnidad) {
        this.servicioIDUnidad = servicioIDUnidad;
    }

    public String getServicioUsuario() {
        return servicioUsuario;
    }

    public void setServicioUsuario(String servicioUsuario) {
        this.servicioUsuario = servicioUsuario;
    }

    public String getServicioNotaPedido() {
        return servicioNotaPedido;
    }

    public void setServicioNotaPedido(String servicioNotaPedido) {
        this.servicioNotaPedido = servicioNotaPedido;
    }

    public String getServicioTelefono() {
        return servicioTelefono;
    }

    public void setServicioTelefono(String servicioTelefono) {
        this.servicioTelefono = servicioTelefono;
    }

    public String getServicioLatitudOrigen() {
        return servicioLatitudOrigen;
    }

    public void setServicioLatitudOrigen(String servicioLatitudOrigen) {
        this.servicioLatitudOrigen = servicioLatitudOrigen;
    }

    public String getServicioLongitudOrigen() {
        return servicioLongitudOrigen;
    }

    public void setServicioLongitudOrigen(String servicioLongitudOrigen) {
        this.servicioLongitudOrigen = servicioLongitudOrigen;
    }

    public String getServicioLatConfirma() {
        return servicioLatConfirma;
    }

    public void setServicioLatConfirma(String servicioLatConfirma) {
        this.servicioLatConfirma = servicioLatConfirma;
    }

    public String getServicioLonConfirma() {
        return servicioLonConfirma;
    }

    public void setServicioLonConfirma(String servicioLonConfirma) {
        this.servicioLonConfirma = servicioLonConfirma;
    }

    public String getServicioLatPunto() {
        return servicioLatPunto;
    }

    public void setServicioLatPunto(String servicioLatPunto) {
        this.servicioLatPunto = servicioLatPunto;
    }

    public String getServicioLonPunto() {
        return servicioLonPunto;
    }

    public void setServicioLonPunto(String servicioLonPunto) {
        this.servicioLonPunto = servicioLonPunto;
    }

    public String getServicioVelPunto() {
        return servicioVelPunto;
    }

    public void setServicioVelPunto(String servicioVelPunto) {
        this.servicioVelPunto = servicioVelPunto;
    }

    public String getServicioLatSube() {
        return servicioLatSube;
    }

    public void setServicioLatSube(String servicioLatSube) {
        this.servicioLatSube = servicioLatSube;
    }

    public String getServicioLonSube() {
        return servicioLonSube;
    }

    public void setServicioLonSube(String servicioLonSube) {
        this.servicioLonSube = servicioLonSube;
    }

    public String getServicioVelSube() {
        return servicioVelSube;
    }

    public void setServicioVelSube(String servicioVelSube) {
        this.servicioVelSube = servicioVelSube;
    }

    public String getServicioLatCancela() {
        return servicioLatCancela;
    }

    public void setServicioLatCancela(String servicioLatCancela) {
        this.servicioLatCancela = servicioLatCancela;
    }

    public String getServicioLonCancela() {
        return servicioLonCancela;
    }

    public void setServicioLonCancela(String servicioLonCancela) {
        this.servicioLonCancela = servicioLonCancela;
    }

    public String getServicioLatPerdido() {
        return servicioLatPerdido;
    }

    public void setServicioLatPerdido(String servicioLatPerdido) {
        this.servicioLatPerdido = servicioLatPerdido;
    }

    public String getServicioLonPerdido() {
        return servicioLonPerdido;
    }

    public void setServicioLonPerdido(String servicioLonPerdido) {
        this.servicioLonPerdido = servicioLonPerdido;
    }

    public String getServicioLatFinaliza() {
        return servicioLatFinaliza;
    }

    public void setServicioLatFinaliza(String servicioLatFinaliza) {
        this.servicioLatFinaliza = servicioLatFinaliza;
    }

    public String getServicioLonFinaliza() {
        return servicioLonFinaliza;
    }

    public void setServicioLonFinaliza(String servicioLonFinaliza) {
        this.servicioLonFinaliza = servicioLonFinaliza;
    }

    public String getServicioVelFinaliza() {
        return servicioVelFinaliza;
    }

    public void setServicioVelFinaliza(String servicioVelFinaliza) {
        this.servicioVelFinaliza = servicioVelFinaliza;
    }

    public boolean isServicioEnviado() {
        return servicioEnviado;
    }

    public void setServicioEnviado(boolean servicioEnviado) {
        this.servicioEnviado = servicioEnviado;
    }

    public boolean isServicioAutomatico() {
        return servicioAutomatico;
    }

    public void setServicioAutomatico(boolean servicioAutomatico) {
        this.servicioAutomatico = servicioAutomatico;
    }

    public String getServicioMontoBultos() {
        return servicioMontoBultos;
    }

    public void setServicioMontoBultos(String servicioMontoBultos) {
        this.servicioMontoBultos = servicioMontoBultos;
    }

    public String getServicioMontoTicket() {
        return servicioMontoTicket;
    }

    public void setServicioMontoTicket(String servicioMontoTicket) {
        this.servicioMontoTicket = servicioMontoTicket;
    }

    public String getServicioMontoEspera() {
        return servicioMontoEspera;
    }

    public void setServicioMontoEspera(String servicioMontoEspera) {
        this.servicioMontoEspera = servicioMontoEspera;
    }

    public String getServicioMontoParadasS() {
        return servicioMontoParadasS;
    }

    public void setServicioMontoParadasS(String servicioMontoParadasS) {
        this.servicioMontoParadasS = servicioMontoParadasS;
    }

    public String getServicioMontoDelivery() {
        return servicioMontoDelivery;
    }

    public void setServicioMontoDelivery(String servicioMontoDelivery) {
        this.servicioMontoDelivery = servicioMontoDelivery;
    }

    public String getServicioMontoCompra() {
        return servicioMontoCompra;
    }

    public void setServicioMontoCompra(String servicioMontoCompra) {
        this.servicioMontoCompra = servicioMontoCompra;
    }

    public String getServicioMontoServicio() {
        return servicioMontoServicio;
    }

    public void setServicioMontoServicio(String servicioMontoServicio) {
        this.servicioMontoServicio = servicioMontoServicio;
    }

    public String getServicioFormaPago() {
        return servicioFormaPago;
    }

    public void setServicioFormaPago(String servicioFormaPago) {
        this.servicioFormaPago = servicioFormaPago;
    }

    /**
     * Returns the stored General reference itself, so changes made through it show up in this
     * record.
     */
    public General getServicioOrigen() {
        return servicioOrigen;
    }

    public void setServicioOrigen(General servicioOrigen) {
        this.servicioOrigen = servicioOrigen;
    }

    public General getServicioDestino() {
        return servicioDestino;
    }

    public void setServicioDestino(General servicioDestino) {
        this.servicioDestino = servicioDestino;
    }

    public String getServicioSerieRecibo() {
        return servicioSerieRecibo;
    }

    public void setServicioSerieRecibo(String servicioSerieRecibo) {
        this.servicioSerieRecibo = servicioSerieRecibo;
    }

    public String getServicioNroRecibo() {
        return servicioNroRecibo;
    }

    public void setServicioNroRecibo(String servicioNroRecibo) {
        this.servicioNroRecibo = servicioNroRecibo;
    }

    /**
     * Returns the stored list itself, so stops added or removed by a caller change the results of
     * the three stop methods.
     */
    public List<ServicioParada> getLstServicioParadas() {
        return lstServicioParadas;
    }

    /**
     * Stores the given reference as is. Passing null makes getParadasTS and getParadasTM throw
     * NullPointerException, while getSegundosParadaTipo catches it and returns 0.
     */
    public void setLstServicioParadas(List<ServicioParada> lstServicioParadas) {
        this.lstServicioParadas = lstServicioParadas;
    }

    public String getServicioLatitudDestino() {
        return servicioLatitudDestino;
    }

    public void setServicioLatitudDestino(String servicioLatitudDestino) {
        this.servicioLatitudDestino = servicioLatitudDestino;
    }

    public String getServicioLongitudDestino() {
        return servicioLongitudDestino;
    }

    public void setServicioLongitudDestino(String servicioLongitudDestino) {
        this.servicioLongitudDestino = servicioLongitudDestino;
    }

    public Date getServicioFechaRecepcion() {
        return servicioFechaRecepcion;
    }

    public void setServicioFechaRecepcion(Date servicioFechaRecepcion) {
        this.servicioFechaRecepcion = servicioFechaRecepcion;
    }

    public Date getServicioFechaOrigen() {
        return servicioFechaOrigen;
    }

    public void setServicioFechaOrigen(Date servicioFechaOrigen) {
        this.servicioFechaOrigen = servicioFechaOrigen;
    }

    public Date getServicioFechaConfirma() {
        return servicioFechaConfirma;
    }

    public void setServicioFechaConfirma(Date servicioFechaConfirma) {
        this.servicioFechaConfirma = servicioFechaConfirma;
    }

    public Date getServicioFechaSube() {
        return servicioFechaSube;
    }

    public void setServicioFechaSube(Date servicioFechaSube) {
        this.servicioFechaSube = servicioFechaSube;
    }

    public Date getServicioFechaRechazo() {
        return servicioFechaRechazo;
    }

    public void setServicioFechaRechazo(Date servicioFechaRechazo) {
        this.servicioFechaRechazo = servicioFechaRechazo;
    }

    public Date getServicioFechaPerdido() {
        return servicioFechaPerdido;
    }

    public void setServicioFechaPerdido(Date servicioFechaPerdido) {
        this.servicioFechaPerdido = servicioFechaPerdido;
    }

    public Date getServicioFechaFinaliza() {
        return servicioFechaFinaliza;
    }

    public void setServicioFechaFinaliza(Date servicioFechaFinaliza) {
        this.servicioFechaFinaliza = servicioFechaFinaliza;
    }

    public Date getServicioFechaPunto() {
        return servicioFechaPunto;
    }

    public void setServicioFechaPunto(Date servicioFechaPunto) {
        this.servicioFechaPunto = servicioFechaPunto;
    }

    public Date getServicioFechaCancela() {
        return servicioFechaCancela;
    }

    public void setServicioFechaCancela(Date servicioFechaCancela) {
        this.servicioFechaCancela = servicioFechaCancela;
    }

    public String getServicioProcedencia() {
        return servicioProcedencia;
    }

    public void setServicioProcedencia(String servicioProcedencia) {
        this.servicioProcedencia = servicioProcedencia;
    }

    public String getServicioDireccionDest() {
        return servicioDireccionDest;
    }

    public void setServicioDireccionDest(String servicioDireccionDest) {
        this.servicioDireccionDest = servicioDireccionDest;
    }

    public boolean isServicioCompra() {
        return servicioCompra;
    }

    public void setServicioCompra(boolean servicioCompra) {
        this.servicioCompra = servicioCompra;
    }

    public Date getServicioFechaPorFinalizar() {
        return servicioFechaPorFinalizar;
    }

    public void setServicioFechaPorFinalizar(Date servicioFechaPorFinalizar) {
        this.servicioFechaPorFinalizar = servicioFechaPorFinalizar;
    }

    public String getServicioLatPorFinalizar() {
        return servicioLatPorFinalizar;
    }

    public void setServicioLatPorFinalizar(String servicioLatPorFinalizar) {
        this.servicioLatPorFinalizar = servicioLatPorFinalizar;
    }

    public String getServicioLonPorFinalizar() {
        return servicioLonPorFinalizar;
    }

    public void setServicioLonPorFinalizar(String servicioLonPorFinalizar) {
        this.servicioLonPorFinalizar = servicioLonPorFinalizar;
    }

    public String getServicioVelPorFinalizar() {
        return servicioVelPorFinalizar;
    }

    public void setServicioVelPorFinalizar(String servicioVelPorFinalizar) {
        this.servicioVelPorFinalizar = servicioVelPorFinalizar;
    }

    public String getServicioCalificacion() {
        return servicioCalificacion;
    }

    public void setServicioCalificacion(String servicioCalificacion) {
        this.servicioCalificacion = servicioCalificacion;
    }

    public String getServicioMontoTarifa() {
        return servicioMontoTarifa;
    }

    public void setServicioMontoTarifa(String servicioMontoTarifa) { this.servicioMontoTarifa = servicioMontoTarifa; }

    public boolean isServicioAplicaTExceso() {
        return servicioAplicaTExceso;
    }

    public void setServicioAplicaTExceso(boolean servicioAplicaTExceso) {
        this.servicioAplicaTExceso = servicioAplicaTExceso;
    }

    public boolean isServicioFacturado() {
        return servicioFacturado;
    }

    public void setServicioFacturado(boolean servicioFacturado) {
        this.servicioFacturado = servicioFacturado;
    }

    public String getServicioIDMovil() {
        return servicioIDMovil;
    }

    public void setServicioIDMovil(String servicioIDMovil) {
        this.servicioIDMovil = servicioIDMovil;
    }

    public String getServicioIDConductor() {
        return servicioIDConductor;
    }

    public void setServicioIDConductor(String servicioIDConductor) {
        this.servicioIDConductor = servicioIDConductor;
    }

    public String getServicioZona() {
        return servicioZona;
    }

    public void setServicioZona(String servicioZona) {
        this.servicioZona = servicioZona;
    }

    /**
     * Counts stops whose type equals "S" exactly and case-sensitively, so "s" is not counted. An
     * empty list gives 0. A stop with a null type throws NullPointerException. Example: stop types
     * S, M, S give 2.
     */
    public int getParadasTS(){
        int regParadas=0;
        for (ServicioParada parada : this.getLstServicioParadas()){
            // Calling equals on the stop's type, not on the literal, is why a null type throws
            // here instead of being skipped.
            if(parada.getParadaTipo().equals("S")){
                regParadas++;
            }
        }
        return regParadas;
    }

    /**
     * Same count for type "M"; with stop types S, M, S it returns 1. Stops with any other code are
     * counted by neither method, so getParadasTS plus getParadasTM can be less than the list size.
     */
    public int getParadasTM(){
        int regParadas=0;
        for (ServicioParada parada : this.getLstServicioParadas()){
            if(parada.getParadaTipo().equals("M")){
                regParadas++;
            }
        }
        return regParadas;
    }

    // Sums the duration in seconds of all stops of the given type
    public int getSegundosParadaTipo(String sTipo) {
        // Accumulated across matching stops and returned even after a failure, so a partial sum
        // can come back instead of an error.
        int tiempoSegudos=0;
        try {
            // A new formatter is made on each call, so no formatter state is shared between calls.
            // The pattern has no zone, so both ends are read in the device's default time zone.
            // DateFormat.parse(String) reads from the start and may ignore trailing text, so a
            // value with fractional seconds after the seconds field still parses.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            // An empty list skips the loop and returns 0.
            for (ServicioParada parada : this.getLstServicioParadas()){
                // Matching uses equals on the stop type, so a null sTipo matches no stop and the
                // result is 0.
                if(parada.getParadaTipo().equals(sTipo)){
                    // A malformed string throws ParseException and a null one throws
                    // NullPointerException; both jump to the catch below.
                    Date dateI = sdf.parse(parada.getParadaFechaHoraIni());
                    Date dateF = sdf.parse(parada.getParadaFechaHoraFin());
                    ElapsedTimer timer = new ElapsedTimer();
                    // The timer returns a string that must parse as an int; a non-integer result
                    // throws NumberFormatException and ends the loop. Example: if the first of two
                    // matching stops adds 120 and the second fails to parse, 120 is returned.
                    tiempoSegudos = tiempoSegudos + Integer.parseInt(timer.calculateTimeSecondsDifference(dateI.getTime(),dateF.getTime()));
                }
            }
        }catch (Exception e){
            // The single catch wraps the whole loop, so the first failure skips every remaining
            // stop instead of just the bad one. The failure is only logged at warning level under
            // the tag "Error Tiempo" and never reaches the caller.
            Log.w("Error Tiempo",  e.getMessage());
        }
        // Total seconds over the matching stops processed before any failure; 0 when nothing
        // matched or the first matching stop failed.
        return tiempoSegudos;
    }

    public String getServicioTiempoEspera() {
        return servicioTiempoEspera;
    }

    public void setServicioTiempoEspera(String servicioTiempoEspera) {
        this.servicioTiempoEspera = servicioTiempoEspera;
    }

    public String getServicioTiempoServicio() {
        return servicioTiempoServicio;
    }

    public void setServicioTiempoServicio(String servicioTiempoServicio) {
        this.servicioTiempoServicio = servicioTiempoServicio;
    }

    public String getServicioHoraAtencion() {
        return servicioHoraAtencion;
    }

    public void setServicioHoraAtencion(String servicioHoraAtencion) {
        this.servicioHoraAtencion = servicioHoraAtencion;
    }

    public String getServicioMsgServer() {
        return servicioMsgServer;
    }

    public void setServicioMsgServer(String servicioMsgServer) {
        this.servicioMsgServer = servicioMsgServer;
    }

    public String getServicioUsuarioRecep() {
        return servicioUsuarioRecep;
    }

    public void setServicioUsuarioRecep(String servicioUsuarioRecep) {
        this.servicioUsuarioRecep = servicioUsuarioRecep;
    }

    public String getServicioClaveSecreta() {
        return servicioClaveSecreta;
    }

    public void setServicioClaveSecreta(String servicioClaveSecreta) {
        this.servicioClaveSecreta = servicioClaveSecreta;
    }

    public String getServicioMotivoCalificacion() {
        return servicioMotivoCalificacion;
    }

    public void setServicioMotivoCalificacion(String servicioMotivoCalificacion) {
        this.servicioMotivoCalificacion = servicioMotivoCalificacion;
    }

    public String getServicioMotivoCalificacionText() {
        return servicioMotivoCalificacionText;
    }

    public void setServicioMotivoCalificacionText(String servicioMotivoCalificacionText) {
        this.servicioMotivoCalificacionText = servicioMotivoCalificacionText;
    }

    /**
     * The cancellation reason and its comment are stored independently of servicioFechaCancela and
     * the cancel coordinates; nothing here requires them to be set together.
     */
    public String getServicioIDMotivoCancel() {
        return servicioIDMotivoCancel;
    }

    public void setServicioIDMotivoCancel(String servicioIDMotivoCancel) {
        this.servicioIDMotivoCancel = servicioIDMotivoCancel;
    }

    public String getServicioComentarioCancel() {
        return servicioComentarioCancel;
    }

    /**
     * Plain setter like the others; no cross-check against the other cancellation fields is made.
     */
    public void setServicioComentarioCancel(String servicioComentarioCancel) {
        this.servicioComentarioCancel = servicioComentarioCancel;
    }
}
