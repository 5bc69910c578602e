/*
 * Owns one CallClient, created by the binder's startClient with the user name and this service as
 * its listener. Start success and start failure are forwarded to the single IFailedListener set
 * through setStartListener. A start that fails for a missing permission is reported the same way
 * and can be repeated with retryStartAfterPermissionGranted. The binder's getters return null
 * while no client exists, and both onDestroy and stopClient terminate the client.
 */
package com.alrelor.sonrisasdriver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alrelor.sonrisasdriver.ui.activity.LlamadaActivity;
import com.alrelor.sonrisasdriver.ui.contract.IFailedListener;
import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.MissingPermissionException;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;

/**
 * Bound service that keeps the calling client of the driver. Incoming calls open LlamadaActivity
 * with the call's id (type 1: incoming).
 */
public class SinchService extends Service implements CallClient.Listener {

    private static final String CALL_ID = "CALL_ID";
    private static final String TIPO_LLAMADA = "TIPO_LLAMADA";

    /**
     * Every bind gets this same binder object, whose methods read and replace mCallClient.
     */
    private final SinchServiceInterface mBinder = new SinchServiceInterface();
    private CallClient mCallClient;
    /**
     * Only one listener is kept: a later setStartListener replaces the previous one, and null
     * silences the start callbacks.
     */
    private IFailedListener mListener;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        detenerCliente();
        super.onDestroy();
    }

    private void iniciarCliente() {
        try {
            mCallClient.start();
        } catch (MissingPermissionException e) {
            // The permission failure is wrapped in a SinchError so the listener sees it through
            // the same onStartFailed path as onClientFailed. With no listener it is dropped and
            // the client stays unstarted.
            if (mListener != null) mListener.onStartFailed(new SinchError(e.getMessage()));
        }
    }

    private void detenerCliente() {
        if (mCallClient != null) {
            mCallClient.terminate();
            // Setting the field to null after terminate makes detenerCliente safe to call twice,
            // and lets isStarted and the getters report that no client exists.
            mCallClient = null;
        }
    }

    @Override
    public void onClientStarted(CallClient client) {
        if (mListener != null) mListener.onStarted();
    }

    @Override
    public void onClientFailed(CallClient client, SinchError error) {
        if (mListener != null) mListener.onStartFailed(error);
    }

    @Override
    public void onIncomingCall(CallClient client, Call call) {
        Intent intent = new Intent(this, LlamadaActivity.class);
        intent.putExtra(CALL_ID, call.getCallId());
        intent.putExtra(TIPO_LLAMADA, 1);
        // Required because the activity is started from a service context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public class SinchServiceInterface extends Binder {

        /** Null while the client is not started. */
        public Call callUser(String userId) {
            return isStarted() ? mCallClient.callUser(userId) : null;
        }

        public boolean isStarted() {
            return mCallClient != null && mCallClient.isStarted();
        }

        public void startClient(String userName) {
            // Any previous client is terminated first, so calling startClient again with another
            // user name replaces that client instead of leaving it running.
            detenerCliente();
            mCallClient = new CallClient(getApplicationContext(), userName, SinchService.this);
            iniciarCliente();
        }

        public void stopClient() {
            detenerCliente();
        }

        public void setStartListener(IFailedListener listener) {
            mListener = listener;
        }

        public Call getCall(String callId) {
            return mCallClient != null ? mCallClient.getCall(callId) : null;
        }

        public AudioController getAudioController() {
            return mCallClient != null ? mCallClient.getAudioController() : null;
        }

        public void retryStartAfterPermissionGranted() {
            // Retries only an existing client that has not started. After stopClient there is
            // nothing left to retry, and startClient is needed instead.
            if (mCallClient != null && !mCallClient.isStarted()) iniciarCliente();
        }
    }
}
