package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Beneficio;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Driver benefits: the establishments that offer them and the benefits taken, stored on the
 * device and sent to the server.
 */
public interface BeneficiosRepository {

    Single<Resource<Integer>> tieneBeneficios(Usuario usuario);

    Completable eliminarBeneficiosByFecha(String fecha);

    Flowable<Resource<List<Establecimiento>>> beneficiosDisponibles(Usuario usuario);

    Single<Resource<Map<String, Object>>> registrarBeneficio(Beneficio beneficio);

}
