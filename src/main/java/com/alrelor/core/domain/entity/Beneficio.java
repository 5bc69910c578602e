/*
 * Defines Beneficio as a plain data holder of ten fields with one getter and one setter each; no
 * accessor validates, converts or copies what it receives, and nothing links the two identifier
 * pairs. Unset String and Date fields read as null and beneficioID reads as 0.
 */
package com.alrelor.core.domain.entity;

import java.util.Date;

public class Beneficio {

    private String beneficioIDEmpresa;
    private String beneficioNombreEmpresa;
    private String beneficioIDConductor;
    private String beneficioDniConductor;
    /**
     * Latitude and longitude are kept as text, so any parsing to numbers, range checks or handling
     * of a null or malformed value falls to the code that reads them.
     */
    private String beneficioLatitud;
    private String beneficioLongitud;
    /**
     * The setter stores and the getter returns the same Date instance, so mutating the returned
     * object changes this record too.
     */
    private Date beneficioFechaRegistro;
    /**
     * Unlike the String identifiers, this is a primitive int, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int beneficioID;
    private String beneficioComentarios;
    private String beneficioTelefonoSMS;

    public String getBeneficioIDEmpresa() {
        return beneficioIDEmpresa;
    }

    public void setBeneficioIDEmpresa(String beneficioIDEmpresa) {
        this.beneficioIDEmpresa = beneficioIDEmpresa;
    }

    public String getBeneficioNombreEmpresa() {
        return beneficioNombreEmpresa;
    }

    public void setBeneficioNombreEmpresa(String beneficioNombreEmpresa) {
        this.beneficioNombreEmpresa = beneficioNombreEmpresa;
    }

    public String getBeneficioIDConductor() {
        return beneficioIDConductor;
    }

    public void setBeneficioIDConductor(String beneficioIDConductor) {
        this.beneficioIDConductor = beneficioIDConductor;
    }

    public String getBeneficioDniConductor() {
        return beneficioDniConductor;
    }

    public void setBeneficioDniConductor(String beneficioDniConductor) {
        this.beneficioDniConductor = beneficioDniConductor;
    }

    public String getBeneficioLatitud() {
        return beneficioLatitud;
    }

    public void setBeneficioLatitud(String beneficioLatitud) {
        this.beneficioLatitud = beneficioLatitud;
    }

    public String getBeneficioLongitud() {
        return beneficioLongitud;
    }

    public void setBeneficioLongitud(String beneficioLongitud) {
        this.beneficioLongitud = beneficioLongitud;
    }

    public Date getBeneficioFechaRegistro() {
        return beneficioFechaRegistro;
    }

    public void setBeneficioFechaRegistro(Date beneficioFechaRegistro) {
        this.beneficioFechaRegistro = beneficioFechaRegistro;
    }

    public String getBeneficioTelefonoSMS() {
        return beneficioTelefonoSMS;
    }

    public void setBeneficioTelefonoSMS(String beneficioTelefonoSMS) {
        this.beneficioTelefonoSMS = beneficioTelefonoSMS;
    }

    public int getBeneficioID() {
        return beneficioID;
    }

    public void setBeneficioID(int beneficioID) {
        this.beneficioID = beneficioID;
    }

    public String getBeneficioComentarios() {
        return beneficioComentarios;
    }

    public void setBeneficioComentarios(String beneficioComentarios) {
        this.beneficioComentarios = beneficioComentarios;
    }
}
