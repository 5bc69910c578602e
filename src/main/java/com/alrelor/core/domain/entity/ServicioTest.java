/*
 * Holds the state of one service record as plain fields with a getter and setter for each, plus a
 * list of ServicioParada stops and three methods that read that list. Both constructors start the
 * stop list as an empty ArrayList. The ServicioLite constructor also copies the ID, client,
 * reference and origin coordinates, and fixes the type and state codes. getParadasTS and
 * getParadasTM count stops by type code, and getSegundosParadaTipo sums each matching stop's
 * start-to-end time in seconds. All three walk whatever list getLstServicioParadas returns, so the
 * list set last is the one they read.
 */
package com.alrelor.core.domain.entity;

import android.util.Log;

import com.alrelor.core.utis.ElapsedTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServicioTest {
    /**
     * An int kept apart from servicioID. Neither constructor sets it, so it stays 0 until setId is
     * called.
     */
    private int id;
    /**
     * Declared long, but the ServicioLite constructor fills it through Integer.parseInt, so values
     * from that path always fit in an int.
     */
    private long servicioID;
    private String servicioIDTipo;              //CALLE
    private String servicioNombreTipo;          //CALLE
    private String servicioIDCliente;
    private String servicioNombreCliente;
    /**
     * Kept as text, while the matching amount below is a double that defaults to 0.0 when never
     * set.
     */
    private String servicioIncremento;
    private double servicioMontoIncremento;
    private String servicioDireccion;
    private String servicioReferencia;
    private String servicioModoEmp;
    /**
     * These boolean flags default to false, and neither constructor changes them.
     */
    private boolean servicioXHoras;
    private boolean servicioExterno;
    private boolean servicioDelivery;
    /**
     * The ServicioLite constructor sets this to "01". The no-argument constructor leaves it null
     * until setServicioIDEstado is called.
     */
    private String servicioIDEstado;            //01
    private String servicioNomEstado;
    private String servicioIDUnidad;
    private String servicioUsuario;
    private String servicioNotaPedido;
    private String servicioTelefono;
    /**
     * All coordinates are kept as strings and stored and returned exactly as given, with no
     * parsing, format or range check in this class.
     */
    private String servicioLatitudOrigen;
    private String servicioLongitudOrigen;
    private String servicioLatConfirma;
    private String servicioLonConfirma;
    private String servicioLatPunto;
    private String servicioLonPunto;
    /**
     * Speeds are text as well, so any numeric use needs parsing by the caller.
     */
    private String servicioVelPunto;
    private String servicioLatSube;
    private String servicioLonSube;
    private String servicioVelSube;
    private String servicioLatCancela;
    private String servicioLonCancela;
    private String servicioLatPerdido;
    private String servicioLonPerdido;
    private String servicioLatFinaliza;
    private String servicioLonFinaliza;
    private String servicioVelFinaliza;
    private String servicioLatPorFinalizar;
    private String servicioLonPorFinalizar;
    private String servicioVelPorFinalizar;
    /**
     * Defaults to false. Only setServicioEnviado changes it.
     */
    private boolean servicioEnviado;
    private boolean servicioAutomatico;
    /**
     * Every amount except servicioMontoIncremento is held as text, and nothing in this class adds
     * or parses them.
     */
    private String servicioMontoBultos;
    private String servicioMontoTicket;
    private String servicioMontoEspera;
    private String servicioMontoParadasS;
    private String servicioMontoDelivery;
    private String servicioMontoCompra;
    private String servicioMontoTarifa;
    private String servicioMontoServicio;
    private String servicioFormaPago;
    /**
     * Origin and destination are held by reference as General objects and may be null until set.
     */
    private General servicioOrigen;
    private General servicioDestino;
    private String servicioSerieRecibo;
    private String servicioNroRecibo;
    private String servicioLatitudDestino;
    private String servicioLongitudDestino;
    private String servicioProcedencia;
    private String servicioDireccionDest;
    private boolean servicioCompra;
    private String servicioCalificacion;
    private boolean servicioAplicaTExceso;
    private String servicioIDMovil;
    private String servicioIDConductor;
    private boolean servicioFacturado;
    private String servicioZona;
    /**
     * Each of the three stop methods iterates this list directly, so it must not be null when they
     * run.
     */
    private List<ServicioParada> lstServicioParadas;

    /**
     * Starting with an empty list means the counting methods return 0 on a fresh object instead of
     * throwing.
     */
    public ServicioTest() {
        setLstServicioParadas(new ArrayList<ServicioParada>());
    }

    /**
     * Copies the ID, client ID and name, reference and origin coordinates from the lite record. It
     * fixes type and type name to "CALLE" and state to "01". Every other field keeps its default:
     * null, false or 0.
     */
    public ServicioTest(ServicioLite servicioLite) {
        // The ID text must parse as an int. For example, "125" gives 125L. Null, non-numeric or
        // out-of-int-range text throws NumberFormatException, and no object is built.
        this.servicioID = Integer.parseInt(servicioLite.getServicioID());
        this.servicioIDTipo = "CALLE";
        this.servicioNombreTipo = "CALLE";
        this.servicioIDCliente = servicioLite.getServicioIDCliente();
        this.servicioNombreCliente = servicioLite.getServicioNombreCliente();
        // Set to an empty string rather than copied. The destination address stays null.
        this.servicioDireccion = "";
        this.servicioReferencia = servicioLite.getServicioReferencia();
        this.servicioIDEstado = "01";
        this.servicioLatitudOrigen = servicioLite.getServicioLatitudOrigen();
        this.servicioLongitudOrigen = servicioLite.getServicioLongitudOrigen();
        // Gives this path the same empty stop list as the no-argument constructor.
        setLstServicioParadas(new ArrayList<ServicioParada>());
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
     * Returns the stored list itself, so adding or removing stops through it changes what the stop
     * methods of this object see.
     */
    public List<ServicioParada> getLstServicioParadas() {
        return lstServicioParadas;
    }

    /**
     * Stores the given reference without copying. A null here makes getParadasTS, getParadasTM and
     * getSegundosParadaTipo throw NullPointerException.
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

    public void setServicioMontoTarifa(String servicioMontoTarifa) {
        this.servicioMontoTarifa = servicioMontoTarifa;
    }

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
     * Counts stops whose type is exactly "S". For types S, M, S the result is 2, and an empty list
     * gives 0.
     */
    public int getParadasTS(){
        int paradasTS = 0;

        for (ServicioParada servicioParada : this.getLstServicioParadas()) {
            // equals is called on the stop's type, so a stop with a null type throws
            // NullPointerException. The match is case-sensitive, so "s" is not counted.
            if (servicioParada.getParadaTipo().equals("S")){
                paradasTS++;
            }
        }

        return paradasTS;
    }

    /**
     * Counts stops whose type is exactly "M". For types S, M, S the result is 1. A stop with any
     * other type is counted by neither method.
     */
    public int getParadasTM(){
        int paradasTM = 0;

        for (ServicioParada servicioParada : this.getLstServicioParadas()) {
            if (servicioParada.getParadaTipo().equals("M")){
                paradasTM++;
            }
        }

        return paradasTM;
    }

    /**
     * Sums elapsed seconds for every stop whose type equals tipoParada. An empty list gives 0. A
     * null argument also gives 0, because equals(null) is false for every stop.
     */
    public int getSegundosParadaTipo(String tipoParada){
        int segundosParada = 0;
        // One try covers the whole loop, so the first failure ends it. Failures include bad or
        // null date text, a null tipo or a non-numeric difference; they reach the caller instead
        // of a partial total.
        try {
            // A new formatter is built on each call, so no formatter instance is shared between
            // callers. Both start and end text must match this day/month/year and 24-hour time
            // pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            for (ServicioParada servicioParada : this.getLstServicioParadas()) {
                // Only matching stops have their dates parsed, so a stop of another type with bad
                // date text does not cause a failure.
                if (servicioParada.getParadaTipo().equals(tipoParada)) {
                    Date fIni = dateFormat.parse(servicioParada.getParadaFechaHoraIni());
                    Date fFin = dateFormat.parse(servicioParada.getParadaFechaHoraFin());
                    // The helper's result is text that Integer.parseInt must accept. A decimal or
                    // empty result sends control to the catch block.
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    int segundos = Integer.parseInt(elapsedTimer.calculateTimeSecondsDifference(fIni.getTime(), fFin.getTime()));
                    // For example, two matching stops whose differences come back as "120" and
                    // "45" give a total of 165.
                    segundosParada += segundos;
                }
            }
        }
        catch (Exception ex){
            // A warning is logged and the failure is thrown on, so no partial sum is returned.
            Log.w("Error Tiempo", ex.getMessage());
            // The original exception is kept as the cause, so a caller can tell a date parse
            // failure from a number parse failure.
            throw new IllegalArgumentException("Parada sin tipo u horas válidas", ex);
        }
        // Reached only when every matching stop parsed. Otherwise the method has already thrown.
        return segundosParada;
    }

}
