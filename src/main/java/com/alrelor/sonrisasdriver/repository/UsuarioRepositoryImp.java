/*
 * Implements the user repository on top of a remote service built by ApiUtil.nuevoServicio and the
 * local AppDatabase, shared through getInstance. login checks the network and then either calls
 * the API or looks the user up locally; a successful API login also stores the user locally when
 * no matching row exists. Most remote calls are turned into Resource values, so failures reach
 * subscribers as Resource.error data rather than as stream errors. The map-returning calls expose
 * the server reply under "msg" and "status". Location and configuration writes keep a single
 * current row: insertarPosicion overwrites the first stored location, and obtenerConfiguracion
 * replaces the table contents.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.mapper.ConfiguracionMapper;
import com.alrelor.core.data.mapper.UbicacionMapper;
import com.alrelor.core.data.mapper.UsuarioMapper;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.ApplicationBase;
import com.alrelor.sonrisasdriver.ui.utils.NetworkUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UsuarioRepositoryImp implements UsuarioRepository {

    protected ISonrisasDriverRemoteService mIRemoteService;
    public AppDatabase mDatabase;
    protected static volatile UsuarioRepositoryImp sInstance;

    private UsuarioMapper mUsuarioMapper;
    private UbicacionMapper mUbicacionMapper;
    private ConfiguracionMapper mConfiguracionMapper;

    public final static String LOG_TAG = UsuarioRepositoryImp.class.getSimpleName();

    /**
     * Double-checked locking on the volatile sInstance creates one shared instance; once it
     * exists, the database passed on later calls is ignored.
     */
    public static UsuarioRepositoryImp getInstance(AppDatabase database) {
        if (sInstance == null) {
            synchronized (UsuarioRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new UsuarioRepositoryImp(database);
                }
            }
        }
        return sInstance;
    }

    public UsuarioRepositoryImp(AppDatabase database) {
        this.mDatabase = database;
        this.mIRemoteService = ApiUtil.nuevoServicio();

        mUsuarioMapper = new UsuarioMapper();
        mUbicacionMapper = new UbicacionMapper();
        mConfiguracionMapper = new ConfiguracionMapper();
    }

    @Override
    public Single<Resource<Usuario>> login(Usuario usuario) {
        // The network check emits a boolean: true sends the credentials to the API, false looks
        // them up locally by the same four identifiers.
        return NetworkUtil
                .isNetworkAvailable(ApplicationBase.getContext())
                .flatMap(isActive ->
                        isActive ? getUserApi(usuario) : getUserLocal(usuario)
                );
    }

    public Single<Resource<Usuario>> getUserLocal(Usuario usuario) {
        // The DAO lookup and mapping run on the calling thread as soon as getUserLocal is invoked;
        // fromCallable only wraps the result that was already computed.
        Usuario usuarioResp = mUsuarioMapper.transform(
                mDatabase.usuarioDao().login(usuario.getUsuarioIDMovil(),
                        usuario.getUsuarioIDConductor(),
                        usuario.getUsuarioImeiPhone(),
                        usuario.getUsuarioCorreo()));

        return Single.fromCallable(() -> Resource.success(usuarioResp));
    }

    public Single<Resource<Usuario>> getUserApi(Usuario usuario) {

        // The try catches only exceptions thrown while the chain is built; failures during the
        // request are turned by onErrorReturn into Resource.error with null data.
        try {
            return mIRemoteService.login(usuario)
                    .map(Resource::success)
                    .doOnSuccess(usuarioResource -> {
                        // The local lookup uses the identifiers returned by the server, and the
                        // insert happens only when it finds nothing, so repeated logins for the
                        // same user add no second row.
                        if ((mDatabase.usuarioDao().login(
                                usuarioResource.data.getUsuarioIDMovil(),
                                usuarioResource.data.getUsuarioIDConductor(),
                                usuarioResource.data.getUsuarioImeiPhone(),
                                usuarioResource.data.getUsuarioCorreo())) == null)
                            mDatabase.usuarioDao().insert(mUsuarioMapper.transforUser(usuarioResource.data));
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Completable insertUser(Usuario usuario) {
        return Completable.fromAction(() -> mDatabase.usuarioDao().insert(mUsuarioMapper.transforUser(usuario)));
    }

    @Override
    public Completable updateTokenFB(Usuario usuario) {
        // The inner catch swallows any Exception from building the JSON or from the request, so
        // the Completable completes even when the token was not sent.
        return Completable.fromAction(() -> {
            try {
                JSONObject json = new JSONObject();
                json.put("celular", usuario.getUsuarioCelular());
                json.put("idConductor", usuario.getUsuarioIDConductor());
                json.put("idMovil", usuario.getUsuarioIDMovil());
                json.put("idUnidad", usuario.getUsuarioIDUnidad());
                json.put("tokenFB", usuario.getUsuarioTokenFB());
                // execute() is a synchronous call that blocks the subscribing thread, and its
                // response is discarded.
                mIRemoteService.loginUpdateTokenFB(RequestBody.create(MediaType.parse("application/json"), json.toString())).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public Completable insertarPosicion(Ubicacion ubicacion) {
        return Completable.fromAction(() -> {
            // obtenerUbicaciones is used as a row count. When at least one row exists, the new
            // location takes the first row's m_id and overwrites that row, so this path never adds
            // a second row.
            if (mDatabase.ubicacionDao().obtenerUbicaciones() > 0) {
                ubicacion.setUbicacionID(mDatabase.ubicacionDao().getUbicaciones().get(0).m_id);
                mDatabase.ubicacionDao().update(mUbicacionMapper.transforUbicacion(ubicacion));
            } else {
                mDatabase.ubicacionDao().insert(mUbicacionMapper.transforUbicacion(ubicacion));
            }
        });
    }

    @Override
    public Single<Resource<Map<String, Object>>> changePassword(Usuario usuario) {
        try {
            return mIRemoteService.changePassword(usuario)
                    .map(genericRest -> {
                        Map<String, Object> retorno = new HashMap<>();
                        retorno.put("msg", genericRest.message);
                        retorno.put("status", genericRest.statusCode);
                        return Resource.success(retorno);
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Single<Resource<Map<String, Object>>> setearClave(Usuario usuario) {
        try {
            return mIRemoteService.setearClave(usuario)
                    .map(genericRest -> {
                        Map<String, Object> retorno = new HashMap<>();
                        retorno.put("msg", genericRest.message);
                        retorno.put("status", genericRest.statusCode);
                        return Resource.success(retorno);
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Single<String> solicitarClave(Usuario usuario) {
        try {
            // Success and failure both arrive through onSuccess as plain text: either the fixed
            // confirmation or the throwable's message.
            return mIRemoteService.solicitarClave(usuario)
                    .map(genericRest -> "Envió de clave secreta exitoso.")
                    .onErrorReturn(throwable -> throwable.getMessage());
        } catch (Exception e) {
            return Single.fromCallable(() -> e.getMessage());
        }
    }

    @Override
    public Completable obtenerConfiguracion(Usuario usuario) {
        // The user's token is sent as the first argument alongside the user. The truncate and
        // insert run only after a successful reply, so a failed call keeps the stored
        // configuration.
        return mIRemoteService
                        .obtenerConfiguracion(usuario.getUsuarioToken(), usuario)
                        .doOnSuccess(configuracionRest -> {
                            mDatabase.configuracionDao().truncateTable();
                            mDatabase.configuracionDao().insert(mConfiguracionMapper.transformConfiguracion(configuracionRest));
                        })
                        .ignoreElement().onErrorComplete();
    }

    @Override
    public Single<Resource<Map<String, Object>>> actualizarEstado(Usuario usuario) {
        try {
            return mIRemoteService.actualizarEstado(usuario.getUsuarioToken(), usuario)
                    .map(genericRest -> {
                        Map<String, Object> retorno = new HashMap<>();
                        retorno.put("msg", genericRest.message);
                        retorno.put("status", genericRest.statusCode);
                        return Resource.success(retorno);
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Single<Resource<Map<String, Object>>> ocuparUnidad(Usuario usuario) {
        try {
            return mIRemoteService.ocuparUnidad(usuario.getUsuarioToken(), usuario)
                    .map(genericRest -> {
                        Map<String, Object> retorno = new HashMap<>();
                        retorno.put("msg", genericRest.message);
                        retorno.put("status", genericRest.statusCode);
                        return Resource.success(retorno);
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Single<Resource<Map<String, Object>>> liberarUnidad(Usuario usuario) {
        try {
            return mIRemoteService.liberarUnidad(usuario.getUsuarioToken(), usuario)
                    .map(genericRest -> {
                        Map<String, Object> retorno = new HashMap<>();
                        retorno.put("msg", genericRest.message);
                        retorno.put("status", genericRest.statusCode);
                        return Resource.success(retorno);
                    })
                    .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception e) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(e).getMsg(), null));
        }
    }

    @Override
    public Single<List<Ubicacion>> getUltimasPosiciones() {
        // The read is deferred until subscription, and the entities are mapped into domain
        // Ubicacion objects.
        return Single.fromCallable(() ->
                mUbicacionMapper.transformListUbicacionEntityAtUbicacion(mDatabase.ubicacionDao().getUbicaciones()));
    }
}
