/*
 * Fetches master data for the UI through a SincronizarRepository built from the application and
 * the database supplied by the nested Factory. obtenerDataMaestra is its single operation and
 * hands the inicial string straight to the repository's getDataMaestra.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.sonrisasdriver.repository.SincronizarRepository;
import com.alrelor.sonrisasdriver.repository.SincronizarRepositoryImp;

import io.reactivex.Single;

import java.util.Map;

public class SincronizarViewModel extends AndroidViewModel {

    private static final String TAG = SincronizarViewModel.class.getSimpleName();

    /**
     * Set once in the constructor and used by obtenerDataMaestra.
     */
    private SincronizarRepository mSincronizarRepository;

    public SincronizarViewModel(@NonNull Application application, AppDatabase database) {
        super(application);
        mSincronizarRepository = SincronizarRepositoryImp.getInstance(application, database);
    }

    /**
     * The result map is returned exactly as the repository builds it, and its keys are not
     * inspected here.
     */
    public Single<Resource<Map<String,Object>>> obtenerDataMaestra(final String inicial) {
        return mSincronizarRepository.getDataMaestra(inicial);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Fetched once per factory and passed into each SincronizarViewModel it creates.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * Any modelClass yields a SincronizarViewModel through an unchecked cast, so use this
         * factory only for that class.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SincronizarViewModel(mApplication, mDatabase);
        }
    }

}
