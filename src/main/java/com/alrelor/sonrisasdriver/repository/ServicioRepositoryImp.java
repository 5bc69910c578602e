/*
 * Stores services locally and exchanges them with the remote service. Remote queries wrap the
 * reply in Resource.success and turn failures into Resource.error. actualizarServicio chains
 * saveServicioLocal with saveServicioApi, which marks the row as sent once the server returns
 * data. enviarServiciosPendientes reads the unsent rows, posts them together and flags them all on
 * success. The session supplies the bearer token on every call.
 */
package com.alrelor.sonrisasdriver.repository;

import android.app.Application;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.entity.ServicioEntity;
import com.alrelor.core.data.mapper.ServicioMapper;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicioRepositoryImp implements ServicioRepository {

    private static final String TAG = ServicioRepositoryImp.class.getSimpleName();

    private AppDatabase mDatabase;
    private ServicioMapper mServicioMapper;
    private ISonrisasDriverRemoteService mIRemoteService;
    private MasterSession mMasterSession;

    private static volatile ServicioRepositoryImp sInstance = null;
    /**
     * The first caller's application and database build the only instance.
     */
    public static ServicioRepositoryImp getInstance(Application application, AppDatabase database) {
        if (sInstance == null) {
            synchronized (ServicioRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new ServicioRepositoryImp(application, database);
                }
            }
        }
        return sInstance;
    }

    private ServicioRepositoryImp(Application application, AppDatabase database){
        this.mDatabase = database;
        this.mMasterSession = MasterSession.getInstance(application);
        this.mServicioMapper = new ServicioMapper();
        this.mIRemoteService = ApiUtil.getsonrisasDriverInstance();
    }

    /** The bearer header of the user in session at the time of the call, since each login brings a new token. */
    private String getTokenApi() {
        return mMasterSession.values.currentUsuario != null
                ? "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken() : "";
    }

    @Override
    public Completable eliminarServiciosByFecha(String fecha) {
        // Deferred until subscription.
        return Completable.fromAction(() -> mDatabase.servicioDao().deleteServiciosFecha(fecha));
    }

    @Override
    public Single<List<Servicio>> serviciosPendientes() {
        // Reads the rows the DAO treats as pending and maps them to domain objects when
        // subscribed.
        return Single.fromCallable(() -> {
            List<ServicioEntity> servicioEntities = mDatabase.servicioDao().getServiciosPendientes();
            return mServicioMapper.transformListServicioEntityAtServicio(servicioEntities);
        });
    }

    @Override
    public Single<Resource<Servicio>> consultarServicioAsignado(Usuario usuario) {
        // Like the other remote queries here, there is no retry; any failure becomes
        // Resource.error with null data.
        return mIRemoteService.consultaServicio(getTokenApi(), usuario)
                .map(servicio -> Resource.success(servicio))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<Servicio>> consultarServicioAtencion(Usuario usuario) {
        return mIRemoteService.consultaServicioAtencion(getTokenApi(), usuario)
                .map(servicio -> Resource.success(servicio))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<Servicio>> consultarAsignacion(ServicioLite servicioLite) {
        return mIRemoteService.consultaAsignacion(getTokenApi(), servicioLite)
                .map(servicio -> Resource.success(servicio))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<Map<String, Object>>> validarAsignacion(Servicio servicio) {
        // The server's respuesta value is copied under validacion. A failure, including null
        // response data, is reported as success with validacion false. Callers therefore receive
        // the same shape whether the check failed or the answer was negative.
        return mIRemoteService.validarAsignacion(getTokenApi(), servicio)
                .map(response -> {
                    Map<String, Object> result = new HashMap<>();
                    result.put("validacion", response.data.get("respuesta"));
                    return Resource.success(result);
                }).onErrorReturn(ex -> {
                    Map<String, Object> result = new HashMap<>();
                    result.put("validacion", false);
                    return Resource.success(result);
                });
    }

    @Override
    public Single<Resource<Map<String, Object>>> actualizarServicio(Servicio servicio) {
        try {
            // Unlike invoices, the network is not checked: after the local save the API is always
            // tried.
            return saveServicioLocal(servicio)
                    .flatMap(saveServ -> {
                        if (saveServ.data == null){
                            return Single.fromCallable(() -> saveServ);
                        } else {
                            // The entity carries the id assigned by the insert, so
                            // saveServicioApi's update targets the same row.
                            return saveServicioApi((Servicio) saveServ.data.get("entity"));
                        }
                    })
                    .onErrorReturn(ex -> Resource.error(new ErrorUtil(ex).getMsg(), null));
        } catch (Exception ex) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(ex).getMsg(), null));
        }
    }

    @Override
    public Single<Resource<Map<String, Object>>> calificaServicio(Servicio servicio) {
        return mIRemoteService.calificarServicio(getTokenApi(), servicio)
                .map(response -> {
                    Map<String, Object> result = new HashMap<>();
                    // Null response data throws inside map, and onErrorReturn turns that into
                    // Resource.error.
                    result.put("respuestaServicio", response.data.get("messageOutputServicio"));
                    return Resource.success(result);
                }).onErrorReturn(ex -> Resource.error(new ErrorUtil(ex).getMsg(), null));
    }

    @Override
    public Single<Resource<Map<String, Object>>> notificaCliente(Servicio servicio) {
        return mIRemoteService.notificaCliente(getTokenApi(), servicio)
                .map(response -> {
                    Map<String, Object> result = new HashMap<>();
                    result.put("respuestaServicio", response.data.get("messageOutputServicio"));
                    return Resource.success(result);
                }).onErrorReturn(ex -> Resource.error(new ErrorUtil(ex).getMsg(), null));
    }

    @Override
    public Single<Resource<List<Mensaje>>> consultarMensajes(Usuario usuario) {
        // The three ids are read before the Single exists, so a null usuario throws to the caller
        // instead of arriving as Resource.error.
        return mIRemoteService.consultaMensajes(getTokenApi(),
                usuario.getUsuarioIDConductor(),
                usuario.getUsuarioIDMovil(),
                usuario.getUsuarioIDUnidad())
                .map(mensajes -> Resource.success(mensajes))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<List<Tarifa>>> consultarTarifa(String origen, String destino, long idgrupo) {
        return mIRemoteService.consultaTarifa(getTokenApi(), origen, destino, idgrupo)
                .map(tarifas -> Resource.success(tarifas))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<Map<String, Object>>> enviarServiciosPendientes() {
        // Only errors from the remote call and the marking step become Resource.error; a failure
        // reading the pending rows reaches the subscriber as an error signal.
        return Single.fromCallable(() -> mDatabase.servicioDao().getServiciosPendientes())
                .flatMap(serviciosPendientesActualizar ->
                        mIRemoteService.serviciosPendientes(getTokenApi(), mServicioMapper.transformListServicioEntityAtServicio(serviciosPendientesActualizar))
                                .map(response -> {
                                    // The flag is set on the same entities that were sent, so
                                    // updateAll writes back exactly the posted set.
                                    for (ServicioEntity servicioEntity : serviciosPendientesActualizar) {
                                        servicioEntity.servicioEnviado = true;
                                    }
                                    mDatabase.servicioDao().updateAll(serviciosPendientesActualizar);
                                    // The message follows the count: 1 gives "1 servicio
                                    // enviado.", 3 gives "3 servicios enviados.", and 0 gives
                                    // "Envio OK".
                                    String msgEnvio = serviciosPendientesActualizar.size() > 0
                                            ? (serviciosPendientesActualizar.size() == 1
                                            ? serviciosPendientesActualizar.size() + " servicio enviado."
                                            : serviciosPendientesActualizar.size() + " servicios enviados.")
                                            : "Envio OK";

                                    Map<String, Object> result = new HashMap<>();
                                    result.put("msg", msgEnvio);
                                    result.put("status", true);
                                    return Resource.success(result);
                                })
                                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null)));
    }

    /**
     * An id of 0 means insert, with the new row id written back onto the caller's object; any
     * other id means update. Unlike the invoice version, the map has no msgID key.
     */
    public Single<Resource<Map<String, Object>>> saveServicioLocal(Servicio servicio) {
        return Single.fromCallable(() -> {
            long rowId = -1;
            if (servicio.getId() == 0) {
                // registrar
                rowId = mDatabase.servicioDao().insert(mServicioMapper.transforServicio(servicio));
                servicio.setId((int) rowId);
            } else {
                // actualizar
                mDatabase.servicioDao().update(mServicioMapper.transforServicio(servicio));
            }

            Map<String, Object> result = new HashMap<>();
            result.put("statusLocal", true);
            result.put("statusServer", false);
            result.put("msg", "Registro de datos almacenado en el equipo, enviar desde pendientes.");
            result.put("entity",servicio);

            return Resource.success(result);
        });
    }

    /**
     * When the reply has data, the row is marked sent and the server's messageOutputServicio
     * becomes msg. When it has none, statusServer is false, msg is the reply's message, and the
     * local row keeps its unsent flag.
     */
    private Single<Resource<Map<String, Object>>> saveServicioApi(Servicio servicio) {
        return mIRemoteService.actualizarServicio(getTokenApi(), servicio)
                .map(response -> {
                    Map<String, Object> result = new HashMap<>();
                    result.put("statusLocal", true);
                    if (response.data != null) {
                        ServicioEntity entity = mServicioMapper.transforServicio(servicio);
                        entity.servicioEnviado = true;
                        mDatabase.servicioDao().update(entity);
                        result.put("statusServer", true);
                        result.put("msg", response.data.get("messageOutputServicio"));
                    } else {
                        result.put("statusServer", false);
                        result.put("msg", response.message);
                    }
                    return  Resource.success(result);
                }).onErrorReturn(ex -> Resource.error(new ErrorUtil(ex).getMsg(), null));
    }
}
