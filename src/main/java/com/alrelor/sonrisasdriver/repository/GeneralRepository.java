/*
 * Reads locally cached general rows for one group, and the stored configuration.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.General;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface GeneralRepository {

    Flowable<List<General>> getTablaGeneral(String idtgrupo);

    Single<Configuracion> getConfiguracion();

}
