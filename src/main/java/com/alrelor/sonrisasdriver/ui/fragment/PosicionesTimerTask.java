/*
 * Runs on a timer thread to fetch the latest stored positions through the fragment's user view
 * model. It picks a confirmation position, writes it and the current date onto the session's
 * current service, and sends that service to the service view model for validation. All state is
 * shared through the held ServiceMapaFragment: its disposable container, view models, session,
 * live location and first-service button. On acceptance the session's service and user are
 * changed, saved and redrawn by the fragment; on rejection a dialog offers to release the service.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.sonrisasdriver.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TimerTask;

// Confirms the current service with the latest known position, then validates the assignment
class PosicionesTimerTask extends TimerTask {

    /**
     * The fragment whose fields this task reads and writes; the task keeps no state of its own.
     */
    final ServiceMapaFragment fragment;

    PosicionesTimerTask(ServiceMapaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // Work runs on the io scheduler and results come back on the main thread, so views are
        // touched only there. The subscription joins the fragment's mDisposable so it is disposed
        // along with the fragment's others. A failed query or validation only re-enables the
        // button, so the driver can confirm the service by hand.
        fragment.mDisposable.add(fragment.mUsuarioViewModel.obtenerUltimasPosiciones()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ubicacions -> {
                    // The position is chosen in order: the first stored position if any, else the
                    // fragment's live location, else the session user's saved coordinates with
                    // speed "0".
                    Ubicacion miubicacion = new Ubicacion();

                    if (ubicacions.size() > 0) {
                        miubicacion = ubicacions.get(0);
                    } else {
                        if (fragment.currentlocation != null) {
                            // Coordinates and speed are kept as strings, built by appending an
                            // empty string to each number.
                            miubicacion.setUbicacionVelocidad(fragment.currentlocation.getSpeed() + "");
                            miubicacion.setUbicacionLatitud(fragment.currentlocation.getLatitude() + "");
                            miubicacion.setUbicacionLongitud(fragment.currentlocation.getLongitude() + "");
                        } else {
                            // The session is reloaded from the fragment's context; the rest of
                            // this callback reads the fragment's mMasterSession, so the other two
                            // branches rely on that field already being set.
                            fragment.mMasterSession = MasterSession.getInstance(fragment.getContext());
                            miubicacion.setUbicacionLongitud(fragment.mMasterSession.values.currentUsuario.getUsuarioLongitud());
                            miubicacion.setUbicacionLatitud(fragment.mMasterSession.values.currentUsuario.getUsuarioLatitud());
                            miubicacion.setUbicacionVelocidad("0");
                        }
                    }

                    // A null latitude or longitude from the chosen position falls back to the
                    // user's value; if either call throws, both coordinates are taken from the
                    // user instead.
                    try {
                        fragment.mMasterSession.values.currentServicio.setServicioLatConfirma(miubicacion.getUbicacionLatitud() != null ? miubicacion.getUbicacionLatitud() : fragment.mMasterSession.values.currentUsuario.getUsuarioLatitud());
                        fragment.mMasterSession.values.currentServicio.setServicioLonConfirma(miubicacion.getUbicacionLongitud() != null ? miubicacion.getUbicacionLongitud() : fragment.mMasterSession.values.currentUsuario.getUsuarioLongitud());
                    } catch (Exception e) {
                        Log.w(ServiceMapaFragment.LOG_TAG, e.getMessage());

                        fragment.mMasterSession.values.currentServicio.setServicioLatConfirma(fragment.mMasterSession.values.currentUsuario.getUsuarioLatitud());
                        fragment.mMasterSession.values.currentServicio.setServicioLonConfirma(fragment.mMasterSession.values.currentUsuario.getUsuarioLongitud());
                    }

                    fragment.mMasterSession.values.currentServicio.setServicioFechaConfirma(DateUtil.getDateNow());

                    // The nested subscription also joins mDisposable, so disposing that container
                    // cancels a pending validation as well.
                    fragment.mDisposable.add(fragment.mServicioViewModel.validarAsignacion(fragment.mMasterSession.values.currentServicio)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resource -> {
                                // The button is re-enabled before the result is read, so it is
                                // usable again after both acceptance and rejection.
                                fragment.btn_servicio_primero.setEnabled(true);
                                // resource.data must be a Map holding a Boolean under
                                // "validacion". A missing value counts as a rejection.
                                Boolean validacion = (Boolean) resource.data.get("validacion");
                                if (Boolean.TRUE.equals(validacion)) {
                                    // The new states are set and saved with update() before
                                    // populatedServicio runs, so the fragment draws the saved
                                    // values.
                                    fragment.mMasterSession.values.currentServicio.setServicioIDEstado("05");
                                    fragment.mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                                    fragment.mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");
                                    fragment.mMasterSession.update();
                                    fragment.populatedServicio(fragment.mMasterSession.values.currentServicio);
                                    // A failing drawable lookup is only logged; the state change
                                    // above is already saved.
                                    try {
                                        fragment.btn_servicio_primero.setBackground(ContextCompat.getDrawable(fragment.getContext(), R.drawable.btn_rounded_green));
                                    }catch (Exception e){
                                        Log.w(ServiceMapaFragment.LOG_TAG,e.getMessage());
                                    }
                                } else {
                                    // The dialog's callback runs liberarServicio on the fragment.
                                    fragment.showErrorDialog("Servicio no disponible",
                                                    "Lo sentimos el servicio ya no se encuentra disponible!!!",
                                                    () -> fragment.liberarServicio());

                                }
                            }, e -> fragment.btn_servicio_primero.setEnabled(true)));
                }, e -> fragment.btn_servicio_primero.setEnabled(true)));
    }
}
