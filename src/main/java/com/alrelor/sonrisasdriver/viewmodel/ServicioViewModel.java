/*
 * Drives the service workflow for the UI, from querying and validating assignments, through
 * updating, rating and notifying the client, to fares, messages and pending services. Every method
 * delegates to a ServicioRepository built from the application and the database supplied by the
 * nested Factory. Only eliminarServiciosByFecha builds its own argument, and the others pass their
 * values through unchanged. No scheduler is applied here, so threading is left to the repository
 * or the caller.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.sonrisasdriver.repository.ServicioRepository;
import com.alrelor.sonrisasdriver.repository.ServicioRepositoryImp;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class ServicioViewModel extends AndroidViewModel {

    private static final String TAG = ServicioViewModel.class.getSimpleName();

    /**
     * Set once in the constructor, and all public methods delegate to it.
     */
    private ServicioRepository mServicioRepository;

    public ServicioViewModel(@NonNull Application application, AppDatabase database) {
        super(application);
        mServicioRepository = ServicioRepositoryImp.getInstance(application, database);
    }

    public Completable eliminarServiciosByFecha() {
        // The current date is formatted as yyyyMMdd when this method runs, not when the
        // Completable is subscribed.
        return mServicioRepository.eliminarServiciosByFecha(DateUtil.getDateNowFormat("yyyyMMdd"));
    }

    public Single<Resource<Servicio>> consultarServicioAsignado(Usuario usuario) {
        return mServicioRepository.consultarServicioAsignado(usuario);
    }

    public Single<Resource<Servicio>> consultarServicioAtencion(Usuario usuario) {
        return mServicioRepository.consultarServicioAtencion(usuario);
    }

    /**
     * Unlike the two lookups above, this one takes a ServicioLite instead of a Usuario.
     */
    public Single<Resource<Servicio>> consultarAsignacion(ServicioLite servicioLite) {
        return mServicioRepository.consultarAsignacion(servicioLite);
    }

    public Single<Resource<Map<String,Object>>> validarAsignacion(Servicio servicio) {
        return mServicioRepository.validarAsignacion(servicio);
    }

    public Single<Resource<Map<String, Object>>> actualizarServicio(Servicio servicio) {
        return mServicioRepository.actualizarServicio(servicio);
    }

    public Single<Resource<Map<String, Object>>> calificaServicio(Servicio servicio) {
        return mServicioRepository.calificaServicio(servicio);
    }

    public Single<Resource<Map<String, Object>>> notificaCliente(Servicio servicio) {
        return mServicioRepository.notificaCliente(servicio);
    }

    public Single<Resource<List<Mensaje>>> consultarMensajes(Usuario usuario){
        return mServicioRepository.consultarMensajes(usuario);
    }

    /**
     * tipoAplicacion is a primitive long, so it cannot be null. origen and destino are forwarded
     * as given.
     */
    public Single<Resource<List<Tarifa>>> consultarTarifa(String origen, String destino, final long tipoAplicacion) {
        return mServicioRepository.consultarTarifa(origen, destino, tipoAplicacion);
    }

    /**
     * Returns a plain list with no Resource wrapper, so callers get no status alongside the data.
     */
    public Single<List<Servicio>> serviciosPendientes() {
        return mServicioRepository.serviciosPendientes();
    }

    /**
     * Takes no argument, so the repository alone decides which services are sent.
     */
    public Single<Resource<Map<String, Object>>> enviarServiciosPendientes(){
        return mServicioRepository.enviarServiciosPendientes();
    }


    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Obtained once when the factory is constructed and reused for every ServicioViewModel it
         * builds.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * modelClass is ignored and the cast to T is unchecked, so this factory suits only
         * ServicioViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ServicioViewModel(mApplication, mDatabase);
        }
    }

}
