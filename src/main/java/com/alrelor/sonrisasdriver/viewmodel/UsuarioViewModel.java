/*
 * Handles user tasks for the UI: login, storing the user locally, recording and reading GPS
 * positions, changing, setting or requesting a password, loading configuration, updating status,
 * and occupying or releasing the unit. Each method delegates to a UsuarioRepository built from the
 * database alone. The application passed to the constructor goes only to the superclass. Most
 * remote calls return a Resource, while local inserts return Completable.
 */
package com.alrelor.sonrisasdriver.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.repository.UsuarioRepository;
import com.alrelor.sonrisasdriver.repository.UsuarioRepositoryImp;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class UsuarioViewModel extends AndroidViewModel {

    private static final String TAG = UsuarioViewModel.class.getSimpleName();

    /**
     * Set once in the constructor, and every public method delegates to it.
     */
    private UsuarioRepository mUsuarioRepository;

    public UsuarioViewModel(@NonNull Application application,  AppDatabase db) {
        super(application);
        mUsuarioRepository = UsuarioRepositoryImp.getInstance(db);
    }

    public Single<Resource<Usuario>> login(Usuario usuario) {
        return mUsuarioRepository.login(usuario);
    }

    public Completable insertUser(Usuario user) {
        return mUsuarioRepository.insertUser(user);
    }

    /**
     * The public name differs from the repository's insertarPosicion. The Ubicacion is passed as
     * given.
     */
    public Completable insertGPS(Ubicacion ubicacion) {
        return mUsuarioRepository.insertarPosicion(ubicacion);
    }

    /**
     * Returns a plain list of stored positions with no Resource wrapper.
     */
    public Single<List<Ubicacion>> obtenerUltimasPosiciones() {
        return mUsuarioRepository.getUltimasPosiciones();
    }

    public Single<Resource<Map<String, Object>>> changePassword(Usuario usuario) {
        return mUsuarioRepository.changePassword(usuario);
    }

    public Single<Resource<Map<String, Object>>> setearClave(Usuario usuario) {
        return mUsuarioRepository.setearClave(usuario);
    }

    /**
     * Unlike the other password calls, this returns a bare String rather than a Resource.
     */
    public Single<String> solicitarClave(Usuario usuario) {
        return mUsuarioRepository.solicitarClave(usuario);
    }

    /**
     * A Completable signals only completion or error, so any configuration obtained is not
     * returned to the caller.
     */
    public Completable obtenerConfiguracion(Usuario usuario) {
        return mUsuarioRepository.obtenerConfiguracion(usuario);
    }

    public Single<Resource<Map<String,Object>>> actualizarEstado(Usuario usuario) {
        return mUsuarioRepository.actualizarEstado(usuario);
    }

    public Single<Resource<Map<String,Object>>> ocuparUnidad(Usuario usuario) {
        return mUsuarioRepository.ocuparUnidad(usuario);
    }

    public Single<Resource<Map<String,Object>>> liberarUnidad(Usuario usuario) {
        return mUsuarioRepository.liberarUnidad(usuario);
    }

    /**
     * Factory para crear un nuevo ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * Obtained once in the factory constructor and handed to each UsuarioViewModel it creates.
         */
        private final AppDatabase mDatabase;

        public Factory(@NonNull Application application) {
            mApplication = application;
            mDatabase = AppDatabase.getInstance(application);
        }

        /**
         * create ignores modelClass, and the unchecked cast means this factory should only supply
         * UsuarioViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new UsuarioViewModel(mApplication, mDatabase);
        }
    }

}
