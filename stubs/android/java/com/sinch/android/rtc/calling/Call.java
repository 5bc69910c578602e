// Stand-in for Sinch's call: one side (leg) of a call between two clients of this app process.
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class Call {

    private final String callId;
    private final boolean entrante;
    private final CallClient cliente;
    private final CallDetails details = new CallDetails();
    private final List<CallListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CallState state = CallState.INITIATING;
    Call otro;

    Call(String callId, boolean entrante, CallClient cliente) {
        this.callId = callId;
        this.entrante = entrante;
        this.cliente = cliente;
    }

    public String getCallId() {
        return callId;
    }

    public CallState getState() {
        return state;
    }

    public CallDetails getDetails() {
        return details;
    }

    /** A listener added late also hears where the call stands now. */
    public void addCallListener(CallListener listener) {
        listeners.add(listener);
        avisar(listener, state);
    }

    /** Answers an incoming call: both sides become ESTABLISHED. */
    public void answer() {
        cliente.comprobarPermiso();
        if (entrante && state == CallState.INITIATING && otro.state != CallState.ENDED) {
            long ahora = SystemClock.elapsedRealtime();
            details.establecida = ahora;
            otro.details.establecida = ahora;
            cambiar(CallState.ESTABLISHED);
            otro.cambiar(CallState.ESTABLISHED);
        }
    }

    /** Ends the call on both sides: HUNG_UP once answered, else DENIED by the callee or CANCELED by the caller. */
    public void hangup() {
        if (state != CallState.ENDED) {
            CallEndCause causa = state == CallState.ESTABLISHED ? CallEndCause.HUNG_UP
                    : entrante ? CallEndCause.DENIED : CallEndCause.CANCELED;
            terminar(causa);
            if (otro != null) {
                otro.terminar(causa);
            }
        }
    }

    void terminar(CallEndCause causa) {
        if (state != CallState.ENDED) {
            details.endCause = causa;
            details.terminada = SystemClock.elapsedRealtime();
            cambiar(CallState.ENDED);
        }
    }

    void cambiar(CallState nuevo) {
        state = nuevo;
        for (CallListener listener : new ArrayList<>(listeners)) {
            avisar(listener, nuevo);
        }
    }

    private void avisar(CallListener listener, CallState estado) {
        main.post(() -> {
            if (estado == CallState.PROGRESSING) {
                listener.onCallProgressing(this);
            } else if (estado == CallState.ESTABLISHED) {
                listener.onCallEstablished(this);
            } else if (estado == CallState.ENDED) {
                listener.onCallEnded(this);
            }
        });
    }
}
