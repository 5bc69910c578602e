/*
 * Exposes invoicing to the UI: looking up an invoice, validating a customer RUC, listing a user's
 * invoices, registering a new one and deleting stored invoices by date. Each method delegates to a
 * FacturacionRepository built from the application and the database supplied by the nested
 * Factory. Only the delete call builds its own argument, from today's date.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.sonrisasdriver.repository.FacturacionRepository;
import com.alrelor.sonrisasdriver.repository.FacturacionRepositoryImp;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class FacturacionViewModel extends AndroidViewModel {

    private static final String TAG = FacturacionViewModel.class.getSimpleName();

    /**
     * Set once in the constructor, and every public method delegates to it.
     */
    private FacturacionRepository mFacturacionRepository;

    public FacturacionViewModel(@NonNull Application application, AppDatabase database) {
        super(application);
        mFacturacionRepository = FacturacionRepositoryImp.getInstance(application, database);
    }

    public Single<Resource<Facturacion>> consultaFactura(Facturacion facturacion) {
        return mFacturacionRepository.consultaFactura(facturacion);
    }

    /**
     * The public name differs from the repository's validaRucCliente. The ruc string is passed as
     * given.
     */
    public Single<Resource<Facturacion>> validaRuc(String ruc) {
        return mFacturacionRepository.validaRucCliente(ruc);
    }

    public Completable eliminarFacturasByFecha() {
        // The yyyyMMdd date is taken at call time, so a Completable that is stored and subscribed
        // later still targets the day it was created.
        return mFacturacionRepository.eliminarFacturasByFecha(DateUtil.getDateNowFormat("yyyyMMdd"));
    }

    public Flowable<Resource<List<Facturacion>>> reporteFacturacion(Usuario usuario){
        return mFacturacionRepository.reporteFacturacion(usuario);
    }

    public Single<Resource<Map<String, Object>>> registrarFacturacion(Facturacion facturacion){
        return mFacturacionRepository.registrarFacturacion(facturacion);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Fetched once per factory and shared by every FacturacionViewModel that the factory
         * creates.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * create always returns a FacturacionViewModel whatever modelClass asks for, because the
         * cast to T is unchecked.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new FacturacionViewModel(mApplication, mDatabase);
        }
    }

}
