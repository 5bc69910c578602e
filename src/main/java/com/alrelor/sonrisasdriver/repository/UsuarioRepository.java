/*
 * Declares the user operations: updating the push token, recording positions, storing the user,
 * loading configuration, login, password requests and changes, and unit state changes. Completable
 * methods signal only completion or error. Those returning Resource wrap a user or a map whose
 * keys are set by the implementation.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface UsuarioRepository {

    Completable updateTokenFB(Usuario user);

    Completable insertarPosicion(Ubicacion ubicacion);

    Completable insertUser(Usuario u);

    Completable obtenerConfiguracion(Usuario u);

    Single<List<Ubicacion>> getUltimasPosiciones();

    /**
     * Returns a plain String, not a Resource.
     */
    Single<String> solicitarClave(Usuario usuario);

    Single<Resource<Usuario>> login(Usuario usuario);

    Single<Resource<Map<String, Object>>> setearClave(Usuario usuario);

    Single<Resource<Map<String, Object>>> changePassword(Usuario usuario);

    Single<Resource<Map<String, Object>>> actualizarEstado(Usuario usuario);

    Single<Resource<Map<String, Object>>> liberarUnidad(Usuario usuario);

    Single<Resource<Map<String, Object>>> ocuparUnidad(Usuario usuario);

}
