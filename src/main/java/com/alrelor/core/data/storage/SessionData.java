/*
 * Keeps shared session state as public mutable fields with no accessors or synchronization, so any
 * holder of an instance reads and writes them directly. Object and list fields start null; every
 * flag starts false except primerloginUser, which starts true.
 */
package com.alrelor.core.data.storage;

import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Usuario;

import java.util.List;

public class SessionData {

    public Usuario currentUsuario = null;
    public Servicio currentServicio;
    public ServicioLite currentServicioLite;
    public Conductor currentBusquedaConductor;
    public Establecimiento currentEstablecimiento;
    public Configuracion currentConfiguracion;
    /**
     * Starts null rather than empty, so code iterating it must check for null first.
     */
    public List<PagoServicio> currentLstPagos;
    public boolean conServicioCalle = false;
    public boolean viewLiquidacionCobros = false;

    public boolean sinchServiceActivated = false;
    public boolean sinchServiceLogged = false;

    public boolean primerloginUser = true;

    public List<General> motivosCalifica;
    public List<General> motivosCancela;

    public boolean cancelarServicio = false;

}
