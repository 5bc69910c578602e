/*
 * Handles Firebase data messages by their "tipo" value, and only while the session holds a current
 * user. Each branch checks the driver's state and current service in MasterSession. When the
 * conditions hold, it shows a notification through sendNotification. For MANUAL and CANCELAR it
 * also updates and saves the session, then sends the raw "contenido" JSON in a local broadcast
 * under EXTRA_SERVICE. On a token refresh it gets the repository singleton and sends the new token
 * to the server, then saves the session. A message with only a notification payload is just
 * logged.
 */
package com.alrelor.sonrisasdriver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.ApplicationBase;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.repository.UsuarioRepository;
import com.alrelor.sonrisasdriver.repository.UsuarioRepositoryImp;
import com.alrelor.sonrisasdriver.ui.utils.AudioNotification;
import com.alrelor.sonrisasdriver.ui.utils.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FCMService extends FirebaseMessagingService {

    public static final String EXTRA_SERVICE = "servicio";
    private static final String TAG = FCMService.class.getSimpleName();
    /**
     * Because every notification uses this fixed id, each new notification replaces the one shown
     * before.
     */
    private static final int NOTIFICATION_ID = 2;

    private UsuarioRepository usuarioRepository;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            MasterSession session = MasterSession.getInstance(this);
            if (session.values.currentUsuario != null) {
                // A switch on a null String throws NullPointerException, so data messages need a
                // "tipo" key; values not listed below are ignored.
                switch (remoteMessage.getData().get("tipo")) {
                    case "AUTOMATICO":
                        // AUTOMATICO only notifies, and the session is not changed. It requires an
                        // active driver in state "001" with neither a current service nor a lite
                        // service.
                        if (session.values.currentUsuario != null
                                && session.values.currentUsuario.getUsuarioUltimoEstado() != null
                                && session.values.currentUsuario.getUsuarioUltimoEstado().equals("001")
                                && session.values.currentUsuario.isUsuarioActivo()
                                && session.values.currentServicio == null
                                && session.values.currentServicioLite == null) {
                            sendNotification(remoteMessage);
                        }
                        break;
                    case "MANUAL":
                        Log.w(TAG, "Estado Usuario: " + session.values.currentUsuario.isUsuarioActivo());
                        Log.w(TAG, "Usuario en Servicio: " + session.values.currentUsuario.getUsuarioUltimoEstado());
                        Log.w(TAG, "Servicio: " + new Gson().toJson(session.values.currentServicio));

                        // A MANUAL service is accepted only by an active driver in state "001"
                        // with no current service. The service in "contenido" becomes the current
                        // one, the driver goes to in-service with state "004" and any lite service
                        // is dropped. The session is saved before the broadcast, so receivers that
                        // read the session already see the new service.
                        if (session.values.currentUsuario.isUsuarioActivo() && "001".equals(session.values.currentUsuario.getUsuarioUltimoEstado()) && session.values.currentServicio == null) {
                            sendNotification(remoteMessage);
                            // The date pattern must match the date fields inside "contenido", or
                            // Gson fails to parse them.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                            session.values.currentServicio = gson.fromJson(remoteMessage.getData().get("contenido"), Servicio.class);
                            session.values.currentUsuario.setUsuarioEnServicio(true);
                            session.values.currentUsuario.setUsuarioUltimoEstado("004");
                            session.values.currentServicioLite = null;
                            session.update();
                            Intent intent = new Intent(Tools.ACTION_INCOMINGSERVICE_BROADCAST);
                            intent.putExtra(EXTRA_SERVICE, remoteMessage.getData().get("contenido"));
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        } else if (
                                session.values.currentUsuario.isUsuarioActivo()
                                        && "004".equals(session.values.currentUsuario.getUsuarioUltimoEstado())
                                        && session.values.currentServicio != null
                                        && "005".equals(session.values.currentServicio.getServicioIDEstado())
                        ) {
                            // A driver already in state "004" whose current service has state
                            // "005" is notified again, but the session is left unchanged.
                            sendNotification(remoteMessage);
                        }
                        break;
                    case "PANICO":
                        // PANICO is shown to any active driver, whatever the service state.
                        if (session.values.currentUsuario.isUsuarioActivo()) {
                            sendNotification(remoteMessage);
                        }
                        break;
                    case "CANCELAR":
                        Log.w(TAG, "Usuario en Servicio: " + session.values.currentUsuario.getUsuarioUltimoEstado());
                        String servicioJosn = remoteMessage.getData().get("contenido");
                        if (servicioJosn != null) {
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                            Servicio servicioInJson = gson.fromJson(servicioJosn, Servicio.class);
                            // The cancellation applies only when the service in "contenido"
                            // matches the current service. The in-service flag is cleared and
                            // cancelarServicio is set, and the session is saved before the
                            // broadcast. currentServicio itself stays set.
                            if (session.values.currentServicio != null
                                    && servicioInJson != null
                                    && servicioInJson.getServicioID() == session.values.currentServicio.getServicioID()) {
                                session.values.currentUsuario.setUsuarioEnServicio(false);
                                session.values.cancelarServicio = true;
                                session.update();
                                sendNotification(remoteMessage);
                                Intent intent = new Intent(Tools.ACTION_INCOMINGCANCEL_BROADCAST);
                                intent.putExtra(EXTRA_SERVICE, remoteMessage.getData().get("contenido"));
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                        }
                        break;
                    case "SUSPENSION":
                    // These two types are shown whenever a current user exists, without checking
                    // the driver's state.
                    case "CLAVESECRETA":
                        sendNotification(remoteMessage);
                        break;
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // usuarioRepository is assigned only here, so sendRegistrationToServer must run after this
        // assignment.
        AppDatabase appDatabase = ((ApplicationBase)ApplicationBase.getContext()).getDataBase();
        usuarioRepository = UsuarioRepositoryImp.getInstance(appDatabase);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        MasterSession session = MasterSession.getInstance(this);
        if (session.values.currentUsuario == null) {
            // With no logged-in user, an empty Usuario is created so the token can still be
            // stored. The identifiers sent to the server then come from this empty object.
            session.values.currentUsuario = new Usuario();
        }
        session.values.currentUsuario.setUsuarioTokenFB(token);
        usuarioRepository
                .updateTokenFB(session.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session::update);
    }

    private void sendNotification(RemoteMessage message) {
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Log.w(TAG, "Notificacion Tipo:" + message.getData().get("tipo"));
        Log.w(TAG, "Notificacion Sonido:" + Tools.getUrlNotificactionSound(message.getData().get("tipo"), this));

        String channelId = getString(R.string.default_notification_channel_id);

        // "resumen" supplies both the short and the expanded text. With a null content intent,
        // tapping the notification opens nothing, and because auto-cancel is off, tapping does not
        // dismiss it.
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this, channelId)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getData().get("resumen")))
                .setColor(getResources().getColor(R.color.orange_800))
                .setContentTitle(message.getData().get("titulo"))
                .setContentText(message.getData().get("resumen"))
                .setSmallIcon(R.drawable.ic_taxi)
                .setContentIntent(null)
                .setAutoCancel(false);

        // CLAVESECRETA uses the system's default notification sound; every other type uses the
        // sound Tools maps to its "tipo".
        if (message.getData().get("tipo").equals("CLAVESECRETA")) {
            nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else {
            nBuilder.setSound(Tools.getUrlNotificactionSound(message.getData().get("tipo"), this));
        }

        // On Android O and later the channel, not the builder, controls sound, and a
        // low-importance channel plays none. For that reason the type's sound is played directly
        // through AudioNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.w(TAG, "Crea channel");
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(getResources().getColor(R.color.orange_800));
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nManager.createNotificationChannel(notificationChannel);
            AudioNotification audioNotification = new AudioNotification(this);
            audioNotification.setSoundType(message.getData().get("tipo"));
            audioNotification.playRingtone();
        }

        // Every type except CLAVESECRETA first clears all of this app's notifications.
        if (!message.getData().get("tipo").equals("CLAVESECRETA")) nManager.cancelAll();

        nManager.notify(NOTIFICATION_ID, nBuilder.build());
    }
}
