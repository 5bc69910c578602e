/*
 * Declares the service operations. These cover local cleanup and pending reads, remote queries,
 * assignment checks, updates, ratings, notifications, messages and fares. Most results come
 * wrapped in Resource, and the map-shaped results use keys chosen by the implementation.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface ServicioRepository {

    Completable eliminarServiciosByFecha(String fecha);

    Single<List<Servicio>> serviciosPendientes();

    Single<Resource<Servicio>> consultarServicioAsignado(Usuario usuario);

    Single<Resource<Servicio>> consultarServicioAtencion(Usuario usuario);

    Single<Resource<Servicio>> consultarAsignacion(ServicioLite servicioLite);

    /**
     * The answer is read from the map under validacion.
     */
    Single<Resource<Map<String, Object>>> validarAsignacion(Servicio servicio);

    Single<Resource<Map<String, Object>>> actualizarServicio(Servicio servicio);

    Single<Resource<Map<String, Object>>> calificaServicio(Servicio servicio);

    Single<Resource<Map<String, Object>>> notificaCliente(Servicio servicio);

    Single<Resource<List<Mensaje>>> consultarMensajes(Usuario usuario);

    /**
     * Fares for an origin and destination within the group idgrupo.
     */
    Single<Resource<List<Tarifa>>> consultarTarifa(String origen,
                                                   String destino,
                                                   long idgrupo);

    /**
     * Sends every locally pending service in one request.
     */
    Single<Resource<Map<String, Object>>> enviarServiciosPendientes();

}
