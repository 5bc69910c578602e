/*
 * Benefit operations use three collaborators: the local database for deletes and saves, the remote
 * service for counts, listings and uploads, and the session for a bearer token read fresh on each
 * call. registrarBeneficio chains a local save with an optional upload. A failure at either step
 * ends in an error Resource rather than an error signal.
 */
package com.alrelor.sonrisasdriver.repository;

import android.app.Application;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.entity.BeneficioEntity;
import com.alrelor.core.data.mapper.BeneficioMapper;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Beneficio;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.NetworkUtil;
import com.alrelor.sonrisasdriver.ApplicationBase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Benefit repository. A benefit is saved in the local database first and sent to the remote
 * service only when the device is online. Get the single instance through getInstance.
 */
public class BeneficiosRepositoryImp implements BeneficiosRepository {

    private static final String TAG = BeneficiosRepositoryImp.class.getSimpleName();

    private AppDatabase mDatabase;
    private BeneficioMapper mBeneficioMapper;
    private ISonrisasDriverRemoteService mIRemoteService;
    private MasterSession mMasterSession;

    private static volatile BeneficiosRepositoryImp sInstance = null;
    /**
     * Double-checked locking on the volatile field builds only one instance even when threads
     * race. The first call fixes the database and application, and the arguments of later calls
     * are ignored.
     */
    public static BeneficiosRepositoryImp getInstance(Application application, AppDatabase database) {
        if (sInstance == null) {
            synchronized (BeneficiosRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new BeneficiosRepositoryImp(application, database);
                }
            }
        }
        return sInstance;
    }

    private BeneficiosRepositoryImp(Application application, AppDatabase database) {
        this.mDatabase = database;
        this.mIRemoteService = ApiUtil.getsonrisasDriverInstance();
        this.mBeneficioMapper = new BeneficioMapper();
        this.mMasterSession = MasterSession.getInstance(application);
    }

    /** The bearer header of the user in session at the time of the call, since each login brings a new token. */
    private String getTokenApi() {
        // With no user in session the header is an empty string, not a bare Bearer prefix.
        return mMasterSession.values.currentUsuario != null
                ? "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken() : "";
    }

    @Override
    public Single<Resource<Integer>> tieneBeneficios(Usuario usuario) {
        // A count becomes a success. Any remote error becomes an error Resource with ErrorUtil's
        // message and null data, so subscribers never receive an error signal.
        return mIRemoteService.tieneBeneficios(getTokenApi(), usuario)
                .map(cantidad -> Resource.success(cantidad))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Completable eliminarBeneficiosByFecha(String fecha) {
        // The delete is deferred and runs only on subscribe, on whichever scheduler the caller
        // picks.
        return Completable.fromAction(() -> mDatabase.beneficioDao().deleteBeneficiosByFecha(fecha));
    }

    @Override
    public Flowable<Resource<List<Establecimiento>>> beneficiosDisponibles(Usuario usuario) {
        // Each emitted list becomes a success. After an error the flowable emits one error
        // Resource and then completes, so no more lists arrive.
        return mIRemoteService.consultaBeneficios(getTokenApi(), usuario)
                .map(establecimientos -> Resource.success(establecimientos))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Single<Resource<Map<String, Object>>> registrarBeneficio(Beneficio beneficio) {
        // The local save always runs first, so the benefit stays on the device even when the
        // upload fails.
        return saveBeneficioLocal(beneficio)
                .flatMap(saveBen -> {
                    // saveBen.data is the map built by saveBeneficioLocal. The upload runs only
                    // when that map exists and the device reports a connected network; otherwise
                    // the local result, with statusServer false, is returned as it is.
                    if (saveBen.data != null
                            && NetworkUtil.isNetworkAvailable(ApplicationBase.getContext())) {
                        // The entity in the map is the object that was passed in, now holding the
                        // id from the insert, so the update after the upload targets that row.
                        return saveBeneficioApi((Beneficio) saveBen.data.get("entity"));
                    } else {
                        return Single.fromCallable(() -> saveBen);
                    }
                })
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    /**
     * An id of 0 means the benefit is not stored yet: it is inserted and the new row id is written
     * back into the caller's object. Any other id updates the row.
     */
    private Single<Resource<Map<String, Object>>> saveBeneficioLocal(Beneficio beneficio) {
        // fromCallable defers the database work until subscription.
        return Single.fromCallable(() -> {
            if (beneficio.getBeneficioID() == 0) {
                long rowId = mDatabase.beneficioDao().insert(mBeneficioMapper.transforBeneficio(beneficio));
                // The row id is cast to int, so it is kept exactly only while it fits in an int.
                beneficio.setBeneficioID((int) rowId);
            } else {
                mDatabase.beneficioDao().update(mBeneficioMapper.transforBeneficio(beneficio));
            }

            // The map carries statusLocal true and statusServer false, a message telling the user
            // to send the benefit later from the pending list, and the benefit itself as entity
            // for the upload step.
            Map<String, Object> result = new HashMap<>();
            result.put("statusLocal", true);
            result.put("statusServer", false);
            result.put("msg", "Beneficio registrado en el equipo, enviar desde pendientes.");
            result.put("entity", beneficio);
            return Resource.success(result);
        });
    }

    /**
     * The row is marked as sent only after the server accepted it.
     */
    private Single<Resource<Map<String, Object>>> saveBeneficioApi(Beneficio beneficio) {
        // A failed call skips the map, so the row is not marked as sent, and the outer
        // onErrorReturn in registrarBeneficio turns the failure into an error Resource.
        return mIRemoteService.registrarbeneficio(getTokenApi(), beneficio)
                .map(response -> {
                    // The entity is mapped anew from the benefit and flagged as sent before the
                    // update. The update runs inside map, on whichever thread delivers the
                    // response.
                    BeneficioEntity entity = mBeneficioMapper.transforBeneficio(beneficio);
                    entity.beneficioEnviado = true;
                    mDatabase.beneficioDao().update(entity);
                    Map<String, Object> result = new HashMap<>();
                    result.put("statusLocal", true);
                    result.put("statusServer", true);
                    // The server's message replaces the local one in the result.
                    result.put("msg", response.message);
                    return Resource.success(result);
                });
    }
}
