/*
 * Holds one user record as a mutable bean: each field is private and is reached only through a
 * plain getter and setter pair. The accessors do no validation, set no defaults and check no field
 * against another, so whatever a caller stores comes back unchanged. Numeric and flag fields start
 * at zero or false, and every reference field starts null until it is set. Text such as
 * usuarioFecha, the coordinates and the device fields is kept as String, so parsing and formatting
 * are left to callers.
 */
package com.alrelor.core.domain.entity;

import java.util.ArrayList;

public class Usuario {

    /**
     * Kept apart from usuarioID: this class never keeps the two long fields in step. Both read 0
     * until their setters run, so a 0 here cannot tell an unset id from a stored one.
     */
    private long id;
    /**
     * Reachable only through getUsuarioIDServer and setUsuarioIDServer, whose names differ from
     * this field's name, so a search by the field name will not find its accessors.
     */
    private long usuarioID;
    /**
     * Kept as a raw String; this class neither parses it nor checks its format.
     */
    private String usuarioFecha;
    private String usuarioIDMovil;
    private String usuarioIDConductor;
    private String usuarioIDUnidad;
    private String usuarioNombres;
    private String usuarioDNI;
    private String usuarioUrlFoto;
    /**
     * usuarioLatitud and usuarioLongitud are held as text with no numeric conversion or range
     * check, so callers must parse them and handle null or malformed values themselves.
     */
    private String usuarioLatitud;
    private String usuarioLongitud;
    private String usuarioIDServicio;
    private String usuarioUltimoEstado;
    private String usuarioToken;
    private String usuarioIDFirebase;
    private String usuarioVersionApp;
    private String usuarioPassword;
    /**
     * Set independently of usuarioPasswordNew; nothing here requires a new password value to be
     * present when this flag is true.
     */
    private boolean usuarioCambioPass;
    private String usuarioPasswordNew;
    private String usuarioCorreo;
    private String usuarioNumCores;
    private String usuarioMarcaPhone;
    private String usuarioModeloPhone;
    private String usuarioImeiPhone;
    private String usuarioCelular;
    private String usuarioOperadorPhone;
    private String usuarioApps;
    /**
     * Primitive booleans start false, so isUsuarioEnServicio, isUsuarioActivo,
     * isUsuarioPrimerAcceso, isUsuarioSuspendido and isUsuarioCambioPass all return false on a new
     * object until they are set.
     */
    private boolean usuarioEnServicio;
    private boolean usuarioActivo;
    /**
     * Plain String with no link to any other field; no setter here clears it, so a value stays in
     * place when the same object is reused.
     */
    private String mensajeRpta;
    private String usuarioSecretKey;
    private boolean usuarioPrimerAcceso;
    /**
     * Holds the Mensaje reference exactly as it was passed in, and getUsuarioMensajeDia returns
     * that same object, so changes made through the returned object show up here.
     */
    private Mensaje usuarioMensajeDia;
    private String usuarioTokenFB;
    /**
     * Primitive int, so it reads 0 until it is set; no bounds are enforced.
     */
    private int usuarioPrioridad;
    private String usuarioSede;
    private String usuarioCodMovil;
    /**
     * Null until setUsuarioTipoServicios is called, so callers must null-check it before
     * iterating.
     */
    private ArrayList<String> usuarioTipoServicios;
    private boolean usuarioSuspendido;

    /**
     * Returns the usuarioNombres field directly, so it yields null rather than the text "null"
     * when no name has been set.
     */
    @Override
    public String toString() {
        return getUsuarioNombres();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Reads usuarioID under a different accessor name, so renaming either the field or this pair
     * must be done on both sides.
     */
    public long getUsuarioIDServer() {
        return usuarioID;
    }

    public void setUsuarioIDServer(long usuarioID) {
        this.usuarioID = usuarioID;
    }

    public String getUsuarioIDMovil() {
        return usuarioIDMovil;
    }

    public void setUsuarioIDMovil(String usuarioIDMovil) {
        this.usuarioIDMovil = usuarioIDMovil;
    }

    public String getUsuarioIDConductor() {
        return usuarioIDConductor;
    }

    public void setUsuarioIDConductor(String usuarioIDConductor) {
        this.usuarioIDConductor = usuarioIDConductor;
    }

    public String getUsuarioIDUnidad() {
        return usuarioIDUnidad;
    }

    public void setUsuarioIDUnidad(String usuarioIDUnidad) {
        this.usuarioIDUnidad = usuarioIDUnidad;
    }

    public String getUsuarioIDFirebase() {
        return usuarioIDFirebase;
    }

    public void setUsuarioIDFirebase(String usuarioIDFirebase) {
        this.usuarioIDFirebase = usuarioIDFirebase;
    }

    public String getUsuarioDNI() {
        return usuarioDNI;
    }

    public void setUsuarioDNI(String usuarioDNI) {
        this.usuarioDNI = usuarioDNI;
    }

    public String getUsuarioNombres() {
        return usuarioNombres;
    }

    public void setUsuarioNombres(String usuarioNombres) {
        this.usuarioNombres = usuarioNombres;
    }

    public String getUsuarioUrlFoto() {
        return usuarioUrlFoto;
    }

    public void setUsuarioUrlFoto(String usuarioUrlFoto) {
        this.usuarioUrlFoto = usuarioUrlFoto;
    }

    public String getUsuarioIDServicio() {
        return usuarioIDServicio;
    }

    public void setUsuarioIDServicio(String usuarioIDServicio) {
        this.usuarioIDServicio = usuarioIDServicio;
    }

    public String getUsuarioUltimoEstado() {
        return usuarioUltimoEstado;
    }

    public void setUsuarioUltimoEstado(String usuarioUltimoEstado) {
        this.usuarioUltimoEstado = usuarioUltimoEstado;
    }

    public String getUsuarioLatitud() {
        return usuarioLatitud;
    }

    public void setUsuarioLatitud(String usuarioLatitud) {
        this.usuarioLatitud = usuarioLatitud;
    }

    public String getUsuarioLongitud() {
        return usuarioLongitud;
    }

    public void setUsuarioLongitud(String usuarioLongitud) {
        this.usuarioLongitud = usuarioLongitud;
    }

    public String getUsuarioPassword() {
        return usuarioPassword;
    }

    public void setUsuarioPassword(String usuarioPassword) {
        this.usuarioPassword = usuarioPassword;
    }

    public String getUsuarioCorreo() {
        return usuarioCorreo;
    }

    public void setUsuarioCorreo(String usuarioCorreo) {
        this.usuarioCorreo = usuarioCorreo;
    }

    public String getUsuarioToken() {
        return usuarioToken;
    }

    public void setUsuarioToken(String usuarioToken) {
        this.usuarioToken = usuarioToken;
    }

    public String getUsuarioVersionApp() {
        return usuarioVersionApp;
    }

    public void setUsuarioVersionApp(String usuarioVersionApp) {
        this.usuarioVersionApp = usuarioVersionApp;
    }

    public String getUsuarioNumCores() {
        return usuarioNumCores;
    }

    public void setUsuarioNumCores(String usuarioNumCores) {
        this.usuarioNumCores = usuarioNumCores;
    }

    public String getUsuarioMarcaPhone() {
        return usuarioMarcaPhone;
    }

    public void setUsuarioMarcaPhone(String usuarioMarcaPhone) {
        this.usuarioMarcaPhone = usuarioMarcaPhone;
    }

    public String getUsuarioModeloPhone() {
        return usuarioModeloPhone;
    }

    public void setUsuarioModeloPhone(String usuarioModeloPhone) {
        this.usuarioModeloPhone = usuarioModeloPhone;
    }

    public String getUsuarioImeiPhone() {
        return usuarioImeiPhone;
    }

    public void setUsuarioImeiPhone(String usuarioImeiPhone) {
        this.usuarioImeiPhone = usuarioImeiPhone;
    }

    public String getUsuarioOperadorPhone() {
        return usuarioOperadorPhone;
    }

    public void setUsuarioOperadorPhone(String usuarioOperadorPhone) {
        this.usuarioOperadorPhone = usuarioOperadorPhone;
    }

    public String getUsuarioApps() {
        return usuarioApps;
    }

    public void setUsuarioApps(String usuarioApps) {
        this.usuarioApps = usuarioApps;
    }

    public boolean isUsuarioEnServicio() {
        return usuarioEnServicio;
    }

    public void setUsuarioEnServicio(boolean usuarioEnServicio) {
        this.usuarioEnServicio = usuarioEnServicio;
    }

    public boolean isUsuarioActivo() {
        return usuarioActivo;
    }

    public void setUsuarioActivo(boolean usuarioActivo) {
        this.usuarioActivo = usuarioActivo;
    }

    public String getMensajeRpta() {
        return mensajeRpta;
    }

    public void setMensajeRpta(String mensajeRpta) {
        this.mensajeRpta = mensajeRpta;
    }

    public String getUsuarioCelular() {
        return usuarioCelular;
    }

    public void setUsuarioCelular(String usuarioCelular) {
        this.usuarioCelular = usuarioCelular;
    }

    public String getUsuarioFecha() {
        return usuarioFecha;
    }

    public void setUsuarioFecha(String usuarioFecha) {
        this.usuarioFecha = usuarioFecha;
    }

    public String getUsuarioPasswordNew() {
        return usuarioPasswordNew;
    }

    public void setUsuarioPasswordNew(String usuarioPasswordNew) {
        this.usuarioPasswordNew = usuarioPasswordNew;
    }

    public boolean isUsuarioCambioPass() {
        return usuarioCambioPass;
    }

    public void setUsuarioCambioPass(boolean usuarioCambioPass) {
        this.usuarioCambioPass = usuarioCambioPass;
    }

    public String getUsuarioSecretKey() {
        return usuarioSecretKey;
    }

    public void setUsuarioSecretKey(String usuarioSecretKey) {
        this.usuarioSecretKey = usuarioSecretKey;
    }

    public boolean isUsuarioPrimerAcceso() {
        return usuarioPrimerAcceso;
    }

    public void setUsuarioPrimerAcceso(boolean usuarioPrimerAcceso) {
        this.usuarioPrimerAcceso = usuarioPrimerAcceso;
    }

    public Mensaje getUsuarioMensajeDia() {
        return usuarioMensajeDia;
    }

    public void setUsuarioMensajeDia(Mensaje usuarioMensajeDia) {
        this.usuarioMensajeDia = usuarioMensajeDia;
    }

    public int getUsuarioPrioridad() {
        return usuarioPrioridad;
    }

    public void setUsuarioPrioridad(int usuarioPrioridad) {
        this.usuarioPrioridad = usuarioPrioridad;
    }

    public String getUsuarioTokenFB() {
        return usuarioTokenFB;
    }

    public void setUsuarioTokenFB(String usuarioTokenFB) {
        this.usuarioTokenFB = usuarioTokenFB;
    }

    public String getUsuarioSede() {
        return usuarioSede;
    }

    public void setUsuarioSede(String usuarioSede) {
        this.usuarioSede = usuarioSede;
    }

    public String getUsuarioCodMovil() {
        return usuarioCodMovil;
    }

    public void setUsuarioCodMovil(String usuarioCodMovil) {
        this.usuarioCodMovil = usuarioCodMovil;
    }

    /**
     * Returns the stored list itself, so an add or remove on the result changes this user's list.
     */
    public ArrayList<String> getUsuarioTipoServicios() {
        return usuarioTipoServicios;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through getUsuarioTipoServicios.
     */
    public void setUsuarioTipoServicios(ArrayList<String> usuarioTipoServicios) {
        this.usuarioTipoServicios = usuarioTipoServicios;
    }

    public boolean isUsuarioSuspendido() {
        return usuarioSuspendido;
    }

    public void setUsuarioSuspendido(boolean usuarioSuspendido) {
        this.usuarioSuspendido = usuarioSuspendido;
    }
}
