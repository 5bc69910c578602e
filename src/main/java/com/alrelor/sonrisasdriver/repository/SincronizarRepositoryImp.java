/*
 * Downloads master data for the conductor, mobile and unit of the user in session. It replaces the
 * local general and configuration tables with that data, and copies the reason lists and the
 * suspension flag into the session before saving it. The result map carries the server's message,
 * its id and status true. Unlike the other repositories, the bearer header is kept in a field
 * rather than read per call.
 */
package com.alrelor.sonrisasdriver.repository;

import android.app.Application;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.mapper.ConfiguracionMapper;
import com.alrelor.core.data.mapper.GeneralMapper;
import com.alrelor.core.data.storage.MasterSession;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class SincronizarRepositoryImp implements SincronizarRepository {

    private static final String TAG = SincronizarRepositoryImp.class.getSimpleName();

    private AppDatabase mDatabase;
    private GeneralMapper mGeneralMapper;
    private ConfiguracionMapper mConfiguracionMapper;
    private ISonrisasDriverRemoteService mISonrisasDriverRemoteService;
    private MasterSession mMasterSession;
    /**
     * Set from the session at construction; it changes only when getDataMaestra receives a
     * non-null token, and the new value stays for later calls.
     */
    private String mTokenApi = "";


    private static volatile SincronizarRepositoryImp sInstance = null;
    public static SincronizarRepositoryImp getInstance(Application application, AppDatabase database) {
        if (sInstance == null) {
            synchronized (SincronizarRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new SincronizarRepositoryImp(application, database);
                }
            }
        }
        return sInstance;
    }

    private SincronizarRepositoryImp(Application application, AppDatabase database) {
        this.mDatabase = database;
        this.mISonrisasDriverRemoteService = ApiUtil.getsonrisasDriverInstance();
        this.mGeneralMapper = new GeneralMapper();
        this.mConfiguracionMapper = new ConfiguracionMapper();
        this.mMasterSession = MasterSession.getInstance(application);
        if (mMasterSession.values.currentUsuario != null) {
            this.mTokenApi = "Bearer " + this.mMasterSession.values.currentUsuario.getUsuarioToken();
        }

    }

    @Override
    public Single<Resource<Map<String, Object>>> getDataMaestra(String token) {
        try {
            // A token passed here overrides the cached header for this and every later call; null
            // keeps the current one.
            if (token != null ) {
                this.mTokenApi = "Bearer " + token;
            }
            // A null currentUsuario throws here, before the Single exists, and the catch below
            // returns it as Resource.error.
            return mISonrisasDriverRemoteService.datamaestra(mTokenApi,
                    mMasterSession.values.currentUsuario.getUsuarioIDConductor(),
                    mMasterSession.values.currentUsuario.getUsuarioIDMovil(),
                    mMasterSession.values.currentUsuario.getUsuarioIDUnidad())
                    .map(response -> {

                        // Tables are emptied before inserting so they hold only this response. The
                        // steps are separate calls, so a failure between them leaves the tables
                        // emptied and the result becomes Resource.error.
                        mDatabase.generalDao().truncateTable();
                        mDatabase.configuracionDao().truncateTable();


                        mDatabase.generalDao().insertBatch(mGeneralMapper.transformListGeneralAtGeneralEntity(response.generales));
                        // Stores the single configuration row that getConfiguracion reads with
                        // get(0).
                        mDatabase.configuracionDao().insert(mConfiguracionMapper.transformConfiguracion(response.configuracion));
                        mMasterSession.values.motivosCalifica = response.motivos;
                        mMasterSession.values.motivosCancela = response.motivosCancel;
                        mMasterSession.values.currentUsuario.setUsuarioSuspendido(response.movilSuspendida);
                        // Persists the session after the reason lists and the suspension flag are
                        // changed in memory.
                        mMasterSession.update();

                        String msgSincro = response.sincronizacionMsgServidor;
                        int msgidSincro = response.sincronizacionRptaID;

                        Map<String, Object> result = new HashMap<>();
                        result.put("msg", msgSincro);
                        result.put("idmsg", msgidSincro);
                        result.put("status", true);

                        return Resource.success(result);
                    }).onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
        } catch (Exception ex) {
            return Single.fromCallable(() -> Resource.error(new ErrorUtil(ex).getMsg(), null));
        }
    }
}
