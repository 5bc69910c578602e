/*
 * Runs on the JobIntentService worker thread, which is why the repository's Single calls are
 * awaited with blockingGet. It copies the first stored position into the session user before
 * posting the user's state. ReceiverWS.setAlarm(false) runs afterwards whatever the outcome.
 */
package com.alrelor.sonrisasdriver.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.repository.UsuarioRepository;
import com.alrelor.sonrisasdriver.repository.UsuarioRepositoryImp;

import java.util.List;
import java.util.Map;

/**
 * Work of each alarm: sends the last stored position with the driver's state to the server
 * (unidad/actualizar), then arms the next alarm at the configured GPS frequency.
 */
public class ServiceWS extends JobIntentService {

    private static final String LOG_TAG = ServiceWS.class.getSimpleName();
    /**
     * enqueueWork requires the same job id every time for the same service class.
     */
    private static final int JOB_ID = 7002;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, ServiceWS.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            Usuario usuario = MasterSession.getInstance(this).values.currentUsuario;
            UsuarioRepository repository = UsuarioRepositoryImp.getInstance(AppDatabase.getInstance(getApplication()));
            List<Ubicacion> ubicaciones = repository.getUltimasPosiciones().blockingGet();
            // Only the element at index 0 is used. With no stored positions, the user's previous
            // coordinates are sent unchanged.
            if (!ubicaciones.isEmpty()) {
                usuario.setUsuarioLatitud(ubicaciones.get(0).getUbicacionLatitud());
                usuario.setUsuarioLongitud(ubicaciones.get(0).getUbicacionLongitud());
            }
            Resource<Map<String, Object>> resource = repository.actualizarEstado(usuario).blockingGet();
            Log.w(LOG_TAG, "actualizarEstado: " + (resource.data != null ? resource.data.get("msg") : resource.message));
        } catch (Exception e) {
            Log.w(LOG_TAG, "" + e.getMessage());
        }
        // Placed outside the try block so the next alarm is armed even after a failure, which
        // keeps the cycle going.
        ReceiverWS.setAlarm(false);
    }
}
