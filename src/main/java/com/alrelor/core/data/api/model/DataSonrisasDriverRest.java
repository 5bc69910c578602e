/*
 * Holds the server's sync reply: a result id, server message, suspension flag, configuration, and
 * three lists of General records.
 */
package com.alrelor.core.data.api.model;

import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.General;

import java.util.List;

public class DataSonrisasDriverRest {
    public int sincronizacionRptaID;
    public String sincronizacionMsgServidor;
    public boolean movilSuspendida;
    public Configuracion configuracion;
    public List<General> generales;
    public List<General> motivos;
    public List<General> motivosCancel;
}
