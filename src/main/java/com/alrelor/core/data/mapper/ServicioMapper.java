/*
 * Converts service records both ways between the data-layer ServicioEntity, whose values are
 * public fields, and the domain Servicio, which exposes setters and getters. Each list method
 * loops over its input and hands every element to the matching single-object method, so the
 * per-field mapping lives only in transformServicioEntity and transforServicio. The mapper holds
 * no state, so one instance can serve any number of calls in any order. Each value read in one
 * direction is written in the other, so a field added to both types has to be added to both
 * single-object methods to travel both ways.
 */
package com.alrelor.core.data.mapper;

import com.alrelor.core.data.entity.ServicioEntity;
import com.alrelor.core.domain.entity.Servicio;

import java.util.ArrayList;
import java.util.List;

public class ServicioMapper {

    /**
     * Builds a new list with one Servicio per input element, in input order. A null element is not
     * skipped: it becomes an empty Servicio, so the output size always equals the input size. For
     * example, three entities with the middle one null give three objects, the middle one holding
     * only constructor defaults.
     */
    public List<Servicio> transformListServicioEntityAtServicio(List<ServicioEntity> entities) {
        List<Servicio> lstServicios = new ArrayList<>();
        // A null list yields an empty, modifiable list instead of null, so callers can iterate the
        // result without a null check.
        if (entities== null) return lstServicios;
        for(ServicioEntity entity : entities) {
            lstServicios.add(transformServicioEntity(entity));
        }
        return lstServicios;
    }

    /**
     * Mirrors the list method above for the domain-to-entity direction. Each Servicio becomes a
     * ServicioEntity through transforServicio, a null element turns into a blank entity rather
     * than being dropped, and a null list gives an empty list.
     */
    public List<ServicioEntity> transformListServicioAtServicioEntity(List<Servicio> entities) {
        List<ServicioEntity> lstServicios = new ArrayList<>();
        if (entities== null) return lstServicios;
        for(Servicio entity : entities) {
            lstServicios.add(transforServicio(entity));
        }
        return lstServicios;
    }

    /**
     * Copies each public field of the entity into the matching setter of a fresh Servicio. Names
     * line up one to one except for two renamings: m_id feeds setId and servicioParadas feeds
     * setLstServicioParadas.
     */
    public Servicio transformServicioEntity(ServicioEntity entity){
        Servicio servicio = new Servicio();
        // A null entity returns a Servicio from the no-argument constructor. Its values are only
        // that constructor's defaults, so callers cannot tell it apart from a record with unset
        // values by checking for null.
        if(entity== null) return servicio;
        servicio.setId(entity.m_id);
        servicio.setServicioID(entity.servicioID);
        servicio.setServicioIDTipo(entity.servicioIDTipo);
        servicio.setServicioNombreTipo(entity.servicioNombreTipo);
        servicio.setServicioIDCliente(entity.servicioIDCliente);
        servicio.setServicioNombreCliente(entity.servicioNombreCliente);
        servicio.setServicioIncremento(entity.servicioIncremento);
        servicio.setServicioMontoIncremento(entity.servicioMontoIncremento);
        servicio.setServicioDireccion(entity.servicioDireccion);
        servicio.setServicioReferencia(entity.servicioReferencia);
        servicio.setServicioZona(entity.servicioZona);
        servicio.setServicioFechaRecepcion(entity.servicioFechaRecepcion);
        servicio.setServicioModoEmp(entity.servicioModoEmp);
        // XHoras, Externo and Delivery here, and Enviado and Automatico further down, are read
        // back in transforServicio through is-prefixed getters rather than get-prefixed ones.
        servicio.setServicioXHoras(entity.servicioXHoras);
        servicio.setServicioExterno(entity.servicioExterno);
        servicio.setServicioDelivery(entity.servicioDelivery);
        servicio.setServicioIDEstado(entity.servicioIDEstado);
        servicio.setServicioNomEstado(entity.servicioNomEstado);
        servicio.setServicioIDUnidad(entity.servicioIDUnidad);
        servicio.setServicioIDMovil(entity.servicioIDMovil);
        servicio.setServicioIDConductor(entity.servicioIDConductor);
        servicio.setServicioUsuario(entity.servicioUsuario);
        servicio.setServicioNotaPedido(entity.servicioNotaPedido);
        servicio.setServicioTelefono(entity.servicioTelefono);
        servicio.setServicioFechaOrigen(entity.servicioFechaOrigen);
        servicio.setServicioLatitudOrigen(entity.servicioLatitudOrigen);
        servicio.setServicioLongitudOrigen(entity.servicioLongitudOrigen);
        servicio.setServicioLatitudDestino(entity.servicioLatitudDestino);
        servicio.setServicioLongitudDestino(entity.servicioLongitudDestino);
        servicio.setServicioFechaConfirma(entity.servicioFechaConfirma);
        servicio.setServicioLatConfirma(entity.servicioLatConfirma);
        servicio.setServicioLonConfirma(entity.servicioLonConfirma);
        servicio.setServicioFechaPunto(entity.servicioFechaPunto);
        servicio.setServicioLatPunto(entity.servicioLatPunto);
        servicio.setServicioLonPunto(entity.servicioLonPunto);
        servicio.setServicioVelPunto(entity.servicioVelPunto);
        servicio.setServicioFechaSube(entity.servicioFechaSube);
        servicio.setServicioLatSube(entity.servicioLatSube);
        servicio.setServicioLonSube(entity.servicioLonSube);
        servicio.setServicioVelSube(entity.servicioVelSube);
        servicio.setServicioFechaRechazo(entity.servicioFechaRechazo);
        servicio.setServicioFechaCancela(entity.servicioFechaCancela);
        servicio.setServicioLatCancela(entity.servicioLatCancela);
        servicio.setServicioLonCancela(entity.servicioLonCancela);
        servicio.setServicioFechaPerdido(entity.servicioFechaPerdido);
        servicio.setServicioLatPerdido(entity.servicioLatPerdido);
        servicio.setServicioLonPerdido(entity.servicioLonPerdido);
        servicio.setServicioFechaFinaliza(entity.servicioFechaFinaliza);
        servicio.setServicioLatFinaliza(entity.servicioLatFinaliza);
        servicio.setServicioLonFinaliza(entity.servicioLonFinaliza);
        servicio.setServicioVelFinaliza(entity.servicioVelFinaliza);
        servicio.setServicioEnviado(entity.servicioEnviado);
        servicio.setServicioAutomatico(entity.servicioAutomatico);
        servicio.setServicioMontoBultos(entity.servicioMontoBultos);
        servicio.setServicioMontoTicket(entity.servicioMontoTicket);
        servicio.setServicioMontoEspera(entity.servicioMontoEspera);
        servicio.setServicioMontoParadasS(entity.servicioMontoParadasS);
        servicio.setServicioMontoDelivery(entity.servicioMontoDelivery);
        servicio.setServicioMontoCompra(entity.servicioMontoCompra);
        servicio.setServicioMontoServicio(entity.servicioMontoServicio);
        servicio.setServicioFormaPago(entity.servicioFormaPago);
        servicio.setServicioOrigen(entity.servicioOrigen);
        servicio.setServicioDestino(entity.servicioDestino);
        servicio.setServicioSerieRecibo(entity.servicioSerieRecibo);
        servicio.setServicioNroRecibo(entity.servicioNroRecibo);
        // The stop list is passed to the setter as the very object the entity holds, and this
        // method makes no copy of it. Unless the setter copies it, a change made through one
        // object shows up in the other.
        servicio.setLstServicioParadas(entity.servicioParadas);
        return servicio;
    }

    /**
     * Inverse of transformServicioEntity. It reads each value through the domain getters, writes
     * it straight into the public fields of a new entity, and returns a new entity on every call.
     */
    public ServicioEntity transforServicio(Servicio entity){
        ServicioEntity servicioEntity = new ServicioEntity();
        // A null Servicio yields an entity holding only its constructor defaults, never null,
        // matching the behaviour of the opposite direction.
        if(entity== null) return servicioEntity;
        // The domain id goes back into m_id, so an entity rebuilt from a Servicio keeps the
        // identifier the Servicio was created with.
        servicioEntity.m_id         = entity.getId();
        servicioEntity.servicioID   = entity.getServicioID();
        servicioEntity.servicioIDTipo   = entity.getServicioIDTipo();
        servicioEntity.servicioNombreTipo   = entity.getServicioNombreTipo();
        servicioEntity.servicioIDCliente   = entity.getServicioIDCliente();
        servicioEntity.servicioNombreCliente   = entity.getServicioNombreCliente();
        servicioEntity.servicioIncremento   = entity.getServicioIncremento();
        servicioEntity.servicioMontoIncremento   = entity.getServicioMontoIncremento();
        servicioEntity.servicioDireccion   = entity.getServicioDireccion();
        servicioEntity.servicioReferencia   = entity.getServicioReferencia();
        servicioEntity.servicioZona   = entity.getServicioZona();
        servicioEntity.servicioFechaRecepcion   = entity.getServicioFechaRecepcion();
        servicioEntity.servicioModoEmp   = entity.getServicioModoEmp();
        // These three values and the Enviado and Automatico values below are read through
        // is-prefixed getters, unlike the get-prefixed accessors used for the rest. A new value of
        // the same kind needs the same accessor form here.
        servicioEntity.servicioXHoras   = entity.isServicioXHoras();
        servicioEntity.servicioExterno   = entity.isServicioExterno();
        servicioEntity.servicioDelivery   = entity.isServicioDelivery();
        servicioEntity.servicioIDEstado   = entity.getServicioIDEstado();
        servicioEntity.servicioNomEstado   = entity.getServicioNomEstado();
        servicioEntity.servicioIDUnidad   = entity.getServicioIDUnidad();
        servicioEntity.servicioIDMovil   = entity.getServicioIDMovil();
        servicioEntity.servicioIDConductor   = entity.getServicioIDConductor();
        servicioEntity.servicioUsuario   = entity.getServicioUsuario();
        servicioEntity.servicioNotaPedido   = entity.getServicioNotaPedido();
        servicioEntity.servicioTelefono   = entity.getServicioTelefono();
        servicioEntity.servicioFechaOrigen   = entity.getServicioFechaOrigen();
        servicioEntity.servicioLatitudOrigen   = entity.getServicioLatitudOrigen();
        servicioEntity.servicioLongitudOrigen   = entity.getServicioLongitudOrigen();
        servicioEntity.servicioLatitudDestino   = entity.getServicioLatitudDestino();
        servicioEntity.servicioLongitudDestino   = entity.getServicioLongitudDestino();
        servicioEntity.servicioFechaConfirma   = entity.getServicioFechaConfirma();
        servicioEntity.servicioLatConfirma   = entity.getServicioLatConfirma();
        servicioEntity.servicioLonConfirma   = entity.getServicioLonConfirma();
        servicioEntity.servicioFechaPunto   = entity.getServicioFechaPunto();
        servicioEntity.servicioLatPunto   = entity.getServicioLatPunto();
        servicioEntity.servicioLonPunto   = entity.getServicioLonPunto();
        servicioEntity.servicioVelPunto   = entity.getServicioVelPunto();
        servicioEntity.servicioFechaSube   = entity.getServicioFechaSube();
        servicioEntity.servicioLatSube   = entity.getServicioLatSube();
        servicioEntity.servicioLonSube   = entity.getServicioLonSube();
        servicioEntity.servicioVelSube   = entity.getServicioVelSube();
        servicioEntity.servicioFechaRechazo   = entity.getServicioFechaRechazo();
        servicioEntity.servicioFechaCancela   = entity.getServicioFechaCancela();
        servicioEntity.servicioLatCancela   = entity.getServicioLatCancela();
        servicioEntity.servicioLonCancela   = entity.getServicioLonCancela();
        servicioEntity.servicioFechaPerdido   = entity.getServicioFechaPerdido();
        servicioEntity.servicioLatPerdido   = entity.getServicioLatPerdido();
        servicioEntity.servicioLonPerdido   = entity.getServicioLonPerdido();
        servicioEntity.servicioFechaFinaliza   = entity.getServicioFechaFinaliza();
        servicioEntity.servicioLatFinaliza   = entity.getServicioLatFinaliza();
        servicioEntity.servicioLonFinaliza   = entity.getServicioLonFinaliza();
        servicioEntity.servicioVelFinaliza   = entity.getServicioVelFinaliza();
        servicioEntity.servicioEnviado   = entity.isServicioEnviado();
        servicioEntity.servicioAutomatico   = entity.isServicioAutomatico();
        servicioEntity.servicioMontoBultos   = entity.getServicioMontoBultos();
        servicioEntity.servicioMontoTicket   = entity.getServicioMontoTicket();
        servicioEntity.servicioMontoEspera   = entity.getServicioMontoEspera();
        servicioEntity.servicioMontoParadasS   = entity.getServicioMontoParadasS();
        servicioEntity.servicioMontoDelivery   = entity.getServicioMontoDelivery();
        servicioEntity.servicioMontoCompra   = entity.getServicioMontoCompra();
        servicioEntity.servicioMontoServicio   = entity.getServicioMontoServicio();
        servicioEntity.servicioFormaPago   = entity.getServicioFormaPago();
        servicioEntity.servicioOrigen   = entity.getServicioOrigen();
        servicioEntity.servicioDestino   = entity.getServicioDestino();
        servicioEntity.servicioSerieRecibo   = entity.getServicioSerieRecibo();
        servicioEntity.servicioNroRecibo   = entity.getServicioNroRecibo();
        // The stop list is assigned as the same object the getter returns, with no copy made in
        // this method, so the entity and the Servicio may share one list.
        servicioEntity.servicioParadas   = entity.getLstServicioParadas();
        return servicioEntity;
    }

}
