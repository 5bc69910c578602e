/*
 * Four report queries take the user and return a Flowable of a Resource wrapping a list.
 * consultaConductor instead returns a Single and takes a lookup type and a value to match. Each
 * result is wrapped in Resource, so callers check for data before using it.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Server reports of the driver and the driver lookup by unit or plate.
 */
public interface ConsultasRepository {

    Flowable<Resource<List<Servicio>>> reporteServicios(Usuario usuario);

    Flowable<Resource<List<Compromiso>>> reporteCompromisos(Usuario usuario);

    Flowable<Resource<List<Suspension>>> reporteSuspensiones(Usuario usuario);

    Flowable<Resource<List<PagoServicio>>> reportePagoServicios(Usuario usuario);

    Single<Resource<Conductor>> consultaConductor(String tipo, String dato);

}
