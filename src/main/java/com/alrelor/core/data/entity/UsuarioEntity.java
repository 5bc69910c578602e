package com.alrelor.core.data.entity;

import java.util.ArrayList;

/**
 * Plain holder with public fields. References start null and flags start false.
 */
public class UsuarioEntity {

    /**
     * Local row key, kept apart from usuarioID, which is a long.
     */
    public int m_id;
    public long usuarioID;//ID del USUARIO
    public String usuarioIDFirebase;//ID DE FIREBASE..
    public String usuarioToken;
    public String usuarioNombres;//Nombres del USUARIO
    public String usuarioPassword;//Password
    public String usuarioDNI;//Nro de DNI del USUARIO
    public String usuarioCelular;//Celular
    public String usuarioCorreo;//Correo
    public String usuarioUrlFoto;
    public String usuarioIDUnidad;//ID de la unidad
    public String usuarioIDMovil;//ID de la Movil
    public String usuarioIDConductor;//ID del condutor
    public String usuarioIMEI;//IMEI DEL EQUIPO
    public String usuarioApps;//APPS USADAS
    public String usuarioOperadorPhone;//NETWORK OPERATOR NAME
    public String usuarioMarcaPhone;//BRAND OF THE MOBILE
    public String usuarioModeloPhone;//MODEL OF THE MOBILE
    public String usuarioNumCores;//Numero de Cores del Celular
    public String usuarioVersionApp;//Versionapp
    public String usuarioUltimoEstado;
    public boolean usuarioEnServicio;
    /**
     * Null until assigned, because nothing here creates the list.
     */
    public ArrayList<String> usuarioTServicios;
    public boolean usuarioActivo;

}
