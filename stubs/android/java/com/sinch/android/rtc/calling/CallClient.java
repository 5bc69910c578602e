// Stand-in for Sinch's calling client: started clients of this app process reach each other by user id.
package com.sinch.android.rtc.calling;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.MissingPermissionException;
import com.sinch.android.rtc.SinchError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CallClient {

    /** Heard on the main looper. */
    public interface Listener {
        void onClientStarted(CallClient client);

        void onClientFailed(CallClient client, SinchError error);

        void onIncomingCall(CallClient client, Call call);
    }

    private static final Map<String, CallClient> iniciados = new HashMap<>();
    private static Object app;

    private final Context context;
    private final String userId;
    private final Listener listener;
    private final AudioController audioController;
    private final Map<String, Call> llamadas = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public CallClient(Context context, String userId, Listener listener) {
        this.context = context.getApplicationContext();
        this.userId = userId;
        this.listener = listener;
        this.audioController = new AudioController(this.context);
    }

    /** Started clients of the current Application (one app process), by user id. */
    private static synchronized Map<String, CallClient> registro() {
        Object actual = ActivityThread.currentApplication();
        if (app != actual) {
            iniciados.clear();
            app = actual;
        }
        return iniciados;
    }

    void comprobarPermiso() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new MissingPermissionException(Manifest.permission.RECORD_AUDIO);
        }
    }

    /** Needs the microphone permission; the listener then hears onClientStarted, or onClientFailed for an empty user id. */
    public void start() {
        comprobarPermiso();
        if (userId == null || userId.trim().isEmpty()) {
            main.post(() -> listener.onClientFailed(this, new SinchError("The user id is empty.")));
            return;
        }
        registro().put(userId, this);
        started = true;
        main.post(() -> listener.onClientStarted(this));
    }

    public void terminate() {
        started = false;
        if (registro().get(userId) == this) {
            registro().remove(userId);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public AudioController getAudioController() {
        return audioController;
    }

    public Call getCall(String callId) {
        return llamadas.get(callId);
    }

    /**
     * The call rings (PROGRESSING) at the started client of that user id, whose listener hears
     * onIncomingCall; with no such client it ends with FAILURE.
     */
    public Call callUser(String remoteUserId) {
        comprobarPermiso();
        if (!started) {
            throw new IllegalStateException("The client is not started.");
        }
        String callId = UUID.randomUUID().toString();
        Call saliente = new Call(callId, false, this);
        llamadas.put(callId, saliente);
        main.post(() -> {
            // The lookup only finds a client started in this same app process. The Sinch SDK
            // instead routes calls through its service, so it can reach users on other devices.
            CallClient destino = registro().get(remoteUserId);
            if (saliente.getState() == CallState.ENDED) {
                return;
            }
            if (destino == null) {
                saliente.terminar(CallEndCause.FAILURE);
                return;
            }
            Call entrante = new Call(callId, true, destino);
            saliente.otro = entrante;
            entrante.otro = saliente;
            destino.llamadas.put(callId, entrante);
            saliente.cambiar(CallState.PROGRESSING);
            destino.listener.onIncomingCall(destino, entrante);
        });
        return saliente;
    }
}
