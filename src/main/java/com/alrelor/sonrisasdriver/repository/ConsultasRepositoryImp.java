/*
 * Each query reads the current bearer header from the session, calls the matching remote endpoint,
 * and wraps each result in a success Resource. Any failure is turned into an error Resource, so
 * subscribers receive only values. No database is touched, and the first getInstance call fixes
 * the application for the instance every later call returns.
 */
package com.alrelor.sonrisasdriver.repository;

import android.app.Application;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Report queries, read from the remote service only. Failures come back as an error Resource.
 * Get the single instance through getInstance.
 */
public class ConsultasRepositoryImp implements ConsultasRepository {

    private static final String TAG = ConsultasRepositoryImp.class.getSimpleName();

    private ISonrisasDriverRemoteService mIRemoteService;
    private MasterSession mMasterSession;

    private static volatile ConsultasRepositoryImp sInstance = null;
    /**
     * Double-checked locking on the volatile field builds only one instance when threads race. The
     * application argument of later calls is not used.
     */
    public static ConsultasRepositoryImp getInstance(Application application) {
        if (sInstance == null) {
            synchronized (ConsultasRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new ConsultasRepositoryImp(application);
                }
            }
        }
        return sInstance;
    }

    private ConsultasRepositoryImp(Application application) {
        this.mIRemoteService = ApiUtil.getsonrisasDriverInstance();
        this.mMasterSession = MasterSession.getInstance(application);
    }

    /** The bearer header of the user in session at the time of the call, since each login brings a new token. */
    private String getTokenApi() {
        // With no user in session the header is an empty string rather than a bare Bearer prefix.
        return mMasterSession.values.currentUsuario != null
                ? "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken() : "";
    }

    @Override
    public Flowable<Resource<List<Servicio>>> reporteServicios(Usuario usuario) {
        // After an error the stream emits one error Resource with ErrorUtil's message and null
        // data, then completes. The other reports below behave the same way.
        return mIRemoteService.consultaServicios(getTokenApi(), usuario)
                .map(servicios -> Resource.success(servicios))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Flowable<Resource<List<Compromiso>>> reporteCompromisos(Usuario usuario) {
        return mIRemoteService.consultaCompromisos(getTokenApi(), usuario)
                .map(compromisos -> Resource.success(compromisos))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Flowable<Resource<List<Suspension>>> reporteSuspensiones(Usuario usuario) {
        return mIRemoteService.consultaSuspensiones(getTokenApi(), usuario)
                .map(suspensiones -> Resource.success(suspensiones))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Flowable<Resource<List<PagoServicio>>> reportePagoServicios(Usuario usuario) {
        return mIRemoteService.consultaPagoServicio(getTokenApi(), usuario)
                .map(pagos -> Resource.success(pagos))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Single<Resource<Conductor>> consultaConductor(String tipo, String dato) {
        // The Single emits once: either the driver found for tipo and dato, or an error Resource
        // built the same way as in the reports.
        return mIRemoteService.consultaConductor(getTokenApi(), tipo, dato)
                .map(conductor -> Resource.success(conductor))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }
}
