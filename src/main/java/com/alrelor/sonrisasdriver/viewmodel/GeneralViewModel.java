/*
 * Reads the stored configuration and general lookup tables for the UI through a GeneralRepository
 * built from the database alone. Unlike the other ViewModels in this package, both methods return
 * plain values with no Resource wrapper.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.General;
import com.alrelor.sonrisasdriver.repository.GeneralRepository;
import com.alrelor.sonrisasdriver.repository.GeneralRepositoryImp;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class GeneralViewModel extends AndroidViewModel {

    private static final String TAG = GeneralViewModel.class.getSimpleName();

    /**
     * Set once in the constructor, and both public methods delegate to it.
     */
    private GeneralRepository mGeneralRepository;

    public GeneralViewModel(@NonNull Application application, AppDatabase database) {
        super(application);
        mGeneralRepository = GeneralRepositoryImp.getInstance(database);
    }

    public Single<Configuracion> getConfiguracion() {
        return mGeneralRepository.getConfiguracion();
    }

    /**
     * tabla selects which general table is read and is passed on unchanged.
     */
    public Flowable<List<General>> getTablaGeneral(String tabla) {
        return mGeneralRepository.getTablaGeneral(tabla);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Obtained once in the factory constructor and handed to each GeneralViewModel it creates.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * Ignores modelClass, and the unchecked cast means this factory should only be asked for
         * GeneralViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new GeneralViewModel(mApplication, mDatabase);
        }
    }

}
