/*
 * Gives the UI the report queries for services, commitments, suspensions and service payments,
 * plus a driver lookup, by passing each call to a ConsultasRepository. It is the only ViewModel
 * here whose repository is built from the application alone, so its nested Factory keeps no
 * database. The four reports return Flowable streams, while the driver lookup returns a Single.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.repository.ConsultasRepository;
import com.alrelor.sonrisasdriver.repository.ConsultasRepositoryImp;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class ConsultasViewModel extends AndroidViewModel {

    private static final String TAG = ConsultasViewModel.class.getSimpleName();

    /**
     * Set once in the constructor, and all five public methods delegate to it.
     */
    private ConsultasRepository mConsultasRepository;

    public ConsultasViewModel(@NonNull Application application) {
        super(application);
        mConsultasRepository = ConsultasRepositoryImp.getInstance(application);
    }

    public Flowable<Resource<List<Servicio>>> reporteServicios(Usuario usuario) {
        return mConsultasRepository.reporteServicios(usuario);
    }

    public Flowable<Resource<List<Compromiso>>> reporteCompromisos(Usuario usuario) {
        return mConsultasRepository.reporteCompromisos(usuario);
    }

    public Flowable<Resource<List<Suspension>>> reporteSuspensiones(Usuario usuario) {
        return mConsultasRepository.reporteSuspensiones(usuario);
    }

    public Flowable<Resource<List<PagoServicio>>> reportePagoServicios(Usuario usuario) {
        return mConsultasRepository.reportePagoServicios(usuario);
    }

    /**
     * tipo and flota go to the repository unchanged, and no validation happens here.
     */
    public Single<Resource<Conductor>> consultaConductor(String tipo, String flota) {
        return mConsultasRepository.consultaConductor(tipo, flota);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        /**
         * Only the application is kept. The ViewModel itself is not built until create is called.
         */
        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        /**
         * modelClass is not checked and the cast is unchecked, so request only ConsultasViewModel
         * from this factory.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ConsultasViewModel(mApplication);
        }
    }

}
