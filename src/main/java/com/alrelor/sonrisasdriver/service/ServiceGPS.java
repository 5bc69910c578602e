/*
 * Runs as a foreground service that asks the location manager for fixes from the GPS and network
 * providers and turns each fix into a Ubicacion row. onCreate promotes the service with its
 * notification first, then registers this class as the listener on the main looper.
 * onLocationChanged tags each fix with the session user's unit, mobile and driver ids, inserts it
 * through UsuarioViewModel on an io thread and broadcasts the raw Location locally. The
 * CompositeDisposable holds pending inserts so that onDestroy can drop them after location updates
 * are removed.
 */
package com.alrelor.sonrisasdriver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * Foreground service that follows the device's position: each fix is stored in m_ubicacion and
 * sent as the local broadcast Tools.ACTION_LOCATION_BROADCAST with the Location in "location".
 */
public class ServiceGPS extends Service implements LocationListener {

    private static final String LOG_TAG = ServiceGPS.class.getSimpleName();
    private static final String CHANNEL_ID = "service_gps";
    private static final int NOTIFICATION_ID = 7001;
    /**
     * Minimum time between updates for each provider, in milliseconds; with a minimum distance of
     * 0, fixes are limited by time only.
     */
    private static final long INTERVALO_MS = 5000;

    private LocationManager mLocationManager;
    private UsuarioViewModel mUsuarioViewModel;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground runs before any other work, because a service launched with
        // startForegroundService must call it within a few seconds or the system stops it.
        startForeground(NOTIFICATION_ID, buildNotification());
        mUsuarioViewModel = new UsuarioViewModel(getApplication(), AppDatabase.getInstance(getApplication()));
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Each provider is registered on its own, so when both are enabled onLocationChanged
        // receives fixes from each. A provider that is disabled here is skipped and never
        // registered later, since onProviderEnabled is empty.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (mLocationManager.isProviderEnabled(provider)) {
                    // Callbacks arrive on the main looper, so onLocationChanged runs on the UI
                    // thread; the insert is moved off that thread with Schedulers.io().
                    mLocationManager.requestLocationUpdates(provider, INTERVALO_MS, 0, this, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A missing location permission or an unknown provider is only logged, so the
                // service can keep running with no updates at all.
                Log.w(LOG_TAG, provider + ": " + e.getMessage());
            }
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26. Creating a channel again with the same
            // id does not duplicate it, so a repeated onCreate is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "GPS", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_taxi)
                .setContentTitle("GPS activo")
                .setContentText("Enviando la ubicación de la unidad")
                .setOngoing(true)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start and stop this service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        Ubicacion ubicacion = new Ubicacion();
        ubicacion.setUbicacionFechaHora(new Date());
        // Coordinates and speed are stored as decimal strings by string concatenation, e.g. a
        // latitude of -12.0464 becomes "-12.0464"; speed is in metres per second, as Location
        // reports it.
        ubicacion.setUbicacionLatitud("" + location.getLatitude());
        ubicacion.setUbicacionLongitud("" + location.getLongitude());
        ubicacion.setUbicacionVelocidad("" + location.getSpeed());
        // With no logged-in user the row is still inserted, but without unit, mobile or driver
        // ids.
        Usuario usuario = MasterSession.getInstance(this).values.currentUsuario;
        if (usuario != null) {
            ubicacion.setUbicacionIdUnidad(usuario.getUsuarioIDUnidad());
            ubicacion.setUbicacionIdMovil(usuario.getUsuarioIDMovil());
            ubicacion.setUbicacionIdConductor(usuario.getUsuarioIDConductor());
        }
        // Insert errors are only logged. The subscription is kept in mDisposable so that onDestroy
        // can dispose of inserts still running.
        mDisposable.add(mUsuarioViewModel.insertGPS(ubicacion)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> Log.w(LOG_TAG, "insertGPS: " + e.getMessage())));

        // The broadcast goes out whether or not the insert succeeds, and LocalBroadcastManager
        // keeps it inside the app process.
        Intent intent = new Intent(Tools.ACTION_LOCATION_BROADCAST);
        intent.putExtra("location", location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Updates are removed before the disposable is cleared, so no new fix can add an insert
        // after the clear.
        mLocationManager.removeUpdates(this);
        mDisposable.clear();
        stopForeground(true);
        super.onDestroy();
    }
}
