/*
 * Keeps invoices in the local database and sends them to the remote service, and also runs the
 * remote invoice queries. Each query wraps the server's answer in Resource.success, and
 * onErrorReturn turns any failure into Resource.error carrying the ErrorUtil message, so
 * subscribers get an item instead of an error signal. registrarFacturacion first stores the
 * invoice through saveFacturaLocal. It then passes the stored entity to saveFacturaApi, which
 * posts it and marks the local row as sent. The database, mapper, remote service and session are
 * held by one shared instance, and the bearer token is read from the session on each call.
 */
package com.alrelor.sonrisasdriver.repository;

import android.app.Application;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.ISonrisasDriverRemoteService;
import com.alrelor.core.data.api.response.ErrorUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.entity.FacturacionEntity;
import com.alrelor.core.data.mapper.FacturacionMapper;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.NetworkUtil;
import com.alrelor.sonrisasdriver.ApplicationBase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacturacionRepositoryImp implements FacturacionRepository {

    private static final String TAG = FacturacionRepositoryImp.class.getSimpleName();

    private AppDatabase mDatabase;
    private FacturacionMapper mFacturacionMapper;
    private ISonrisasDriverRemoteService mIRemoteService;
    private MasterSession mMasterSession;

    private static volatile FacturacionRepositoryImp sInstance = null;
    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance,
     * and arguments passed after the first call are ignored.
     */
    public static FacturacionRepositoryImp getInstance(Application application, AppDatabase database) {
        if (sInstance == null) {
            synchronized (FacturacionRepositoryImp.class) {
                if (sInstance == null) {
                    sInstance = new FacturacionRepositoryImp(application, database);
                }
            }
        }
        return sInstance;
    }

    private FacturacionRepositoryImp(Application application, AppDatabase database){
        this.mDatabase = database;
        this.mIRemoteService = ApiUtil.getsonrisasDriverInstance();
        this.mFacturacionMapper = new FacturacionMapper();;
        this.mMasterSession = MasterSession.getInstance(application);
    }

    /** The bearer header of the user in session at the time of the call, since each login brings a new token. */
    private String getTokenApi() {
        return mMasterSession.values.currentUsuario != null
                ? "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken() : "";
    }

    @Override
    public Completable eliminarFacturasByFecha(String fecha) {
        // The delete runs only when the Completable is subscribed; a DAO exception arrives as its
        // error.
        return Completable.fromAction(() -> mDatabase.facturacionDao().deleteFacturacionByFecha(fecha));
    }

    @Override
    public Flowable<Resource<List<Facturacion>>> reporteFacturacion(Usuario usuario) {
        return mIRemoteService.consultaFacturacion(getTokenApi(), usuario)
                .map(facturas -> Resource.success(facturas))
                .onErrorReturn(error -> Resource.error(new ErrorUtil(error).getMsg(), null));
    }

    @Override
    public Single<Resource<Facturacion>> consultaFactura(Facturacion factura) {
        return mIRemoteService.consultaFactura(getTokenApi(), factura)
                .map(facturacion -> Resource.success(facturacion))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Single<Resource<Facturacion>> validaRucCliente(String ruc) {
        return mIRemoteService.validaRucCliente(getTokenApi(), ruc)
                .map(facturacion -> Resource.success(facturacion))
                .onErrorReturn(e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    @Override
    public Single<Resource<Map<String, Object>>> registrarFacturacion(Facturacion factura) {
        // A new or updated invoice is always written locally first. The API is tried only when the
        // local result has data and the network is up; otherwise the local map, whose message asks
        // to send it later from pending, is returned as is. If the API call fails after the local
        // save, the row stays stored but unsent, and the caller receives Resource.error.
        return saveFacturaLocal(factura)
                .flatMap(saveFact -> {
                    if (saveFact.data != null
                            && NetworkUtil.isNetworkAvailable(ApplicationBase.getContext())){
                        // The entity in the map carries the id set by the insert, so the update
                        // after a successful post hits the same row.
                        return saveFacturaApi((Facturacion) saveFact.data.get("entity"));
                    } else {
                        return Single.fromCallable(() -> saveFact);
                    }
                })
                .onErrorReturn( e -> Resource.error(new ErrorUtil(e).getMsg(), null));
    }

    /**
     * An id of 0 means a new invoice, which gets an insert; any other id gets an update of that
     * row. The row id returned by the insert is written back onto the caller's object. For
     * example, a new invoice whose insert returns 15 leaves the method with id 15.
     */
    public Single<Resource<Map<String, Object>>> saveFacturaLocal(Facturacion factura) {
        return Single.fromCallable(() -> {
            long rowId = -1;
            if (factura.getId() == 0) {
                // registrar
                rowId = mDatabase.facturacionDao().insert(mFacturacionMapper.transforFacturacion(factura));
                factura.setId((int) rowId);
            } else {
                // actualizar
                mDatabase.facturacionDao().update(mFacturacionMapper.transforFacturacion(factura));
            }

            // Callers read these keys: statusLocal, statusServer, msg, msgID (0: not sent) and entity.
            Map<String, Object> result = new HashMap<>();
            result.put("statusLocal", true);
            result.put("statusServer", false);
            result.put("msg", "Factura registrada en el equipo, enviar desde pendientes.");
            result.put("msgID", 0);
            result.put("entity",factura);

            return Resource.success(result);
        });
    }

    /**
     * Runs only after the local save, because it updates by the invoice's id. The server's message
     * and status code go under msg and msgID in place of the local values.
     */
    private Single<Resource<Map<String, Object>>> saveFacturaApi(Facturacion factura) {
        return mIRemoteService.registrarFacturacion(getTokenApi(), factura)
                .map(response -> {
                    Map<String, Object> result = new HashMap<>();
                    FacturacionEntity entity = mFacturacionMapper.transforFacturacion(factura);
                    // Records that the server accepted this invoice; the mapper starts from the
                    // invoice, so every other column is rewritten with the sent values.
                    entity.facturacionEnviada = true;
                    mDatabase.facturacionDao().update(entity);
                    result.put("statusLocal", true);
                    result.put("statusServer", true);
                    result.put("msg", response.message);
                    result.put("msgID", response.statusCode);
                    return  Resource.success(result);
                });
    }

}
