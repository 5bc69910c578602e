/*
 * Exposes benefit operations to the UI by passing each call to a BeneficiosRepository and
 * returning its RxJava stream unchanged. The repository is obtained in the constructor from the
 * application and the database supplied by the nested Factory, so screens should create this
 * ViewModel through Factory. Only the delete call builds its own argument, from the current date.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.domain.entity.Beneficio;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.sonrisasdriver.repository.BeneficiosRepository;
import com.alrelor.sonrisasdriver.repository.BeneficiosRepositoryImp;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class BeneficiosViewModel extends AndroidViewModel {

    private static final String TAG = BeneficiosViewModel.class.getSimpleName();

    /**
     * Set once in the constructor from BeneficiosRepositoryImp.getInstance, and every public
     * method delegates to it.
     */
    private BeneficiosRepository mBeneficiosRepository;

    public BeneficiosViewModel(@NonNull Application application, AppDatabase database) {
        super(application);
        mBeneficiosRepository = BeneficiosRepositoryImp.getInstance(application, database);
    }

    public Single<Resource<Integer>> tieneBeneficios(Usuario usuario) {
        return mBeneficiosRepository.tieneBeneficios(usuario);
    }

    public Completable eliminarBeneficiosByFecha() {
        // The date string is computed when this method is called, not when the Completable is
        // subscribed. A Completable kept past midnight still uses the earlier day.
        return mBeneficiosRepository.eliminarBeneficiosByFecha(DateUtil.getDateNowFormat("yyyyMMdd"));
    }

    public Flowable<Resource<List<Establecimiento>>> beneficiosDisponibles(Usuario usuario){
        return mBeneficiosRepository.beneficiosDisponibles(usuario);
    }

    public Single<Resource<Map<String, Object>>> registrarBeneficio(Beneficio beneficio) {
        return mBeneficiosRepository.registrarBeneficio(beneficio);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Obtained once when the factory is built and then passed to every ViewModel this factory
         * creates.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * create ignores modelClass and the cast to T is unchecked, so use this factory only to
         * obtain BeneficiosViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new BeneficiosViewModel(mApplication, mDatabase);
        }
    }

}
