/*
 * Drives the screen for a single voice call, incoming or outgoing, whose id and kind arrive in the
 * launching intent. onCreate binds SinchService through the application context and sets up a
 * window that shows over the lock screen. Once the service connects, the call is fetched by id and
 * a SinchCallListener is attached; if the id is unknown the screen closes. Buttons answer, decline
 * or hang up through the service, and a Timer refreshes the duration label every 500 ms on the UI
 * thread. The listener reacts to the call's progress, connection and end by stopping tones and
 * finishing the activity.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.MissingPermissionException;
import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallListener;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.service.SinchService;
import com.alrelor.sonrisasdriver.ui.utils.AudioPlayer;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LlamadaActivity extends AppCompatActivity implements ServiceConnection {

    static final String TAG = LlamadaActivity.class.getSimpleName();

    @BindView(R.id.ln_content_opc_call)
    LinearLayout ln_content_opc_call;
    @BindView(R.id.txt_incomingcall_titulo)
    TextView txt_incomingcall_titulo;
    @BindView(R.id.txt_incomingcall_duration)
    TextView txt_incomingcall_duration;
    @BindView(R.id.txt_incomingcall_cliente)
    TextView txt_incomingcall_cliente;
    @BindView(R.id.txt_incomingcall_servicio)
    TextView txt_incomingcall_servicio;
    @BindView(R.id.txt_incomingcall_direccion)
    TextView txt_incomingcall_direccion;

    @BindView(R.id.btn_incomingcall_atender)
    AppCompatButton btn_incomingcall_atender;
    @BindView(R.id.btn_incomingcall_cancel)
    AppCompatButton btn_incomingcall_cancel;
    @BindView(R.id.btn_incomingcall_end)
    AppCompatButton btn_incomingcall_end;

    @BindView(R.id.img_incoming)
    ImageView img_incoming;

    /**
     * Call id from the "CALL_ID" extra; every service lookup uses it.
     */
    private String mCallId;
    private AudioPlayer mAudioPlayer;
    /**
     * A Timer cannot be restarted after cancel, so each start or restart creates a new Timer and
     * task pair.
     */
    private Timer mTimer;
    private UpdateCallDurationTask mDurationTask;
    /**
     * Null until onServiceConnected runs, and null again after disconnection; the button handlers
     * and the duration update check it first.
     */
    private SinchService.SinchServiceInterface mSinchServiceInterface;

    private MasterSession mMasterSession;
    /**
     * Read from the "TIPO_LLAMADA" extra, defaulting to 1 when the extra is absent.
     */
    private int tipoLlamada = 0;//1:entrante, 2:saliente.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before the views exist, but the connection callback that uses them is
        // delivered on the main thread after onCreate returns.
        bindService();
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the call screen wake the device and appear over the keyguard in full
        // screen, and they keep the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_llamada);
        ButterKnife.bind(this);


        mMasterSession = MasterSession.getInstance(this);

        mCallId = getIntent().getStringExtra("CALL_ID");
        tipoLlamada = getIntent().getIntExtra("TIPO_LLAMADA", 1);

        initComponent();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {

            mSinchServiceInterface = (SinchService.SinchServiceInterface) iBinder;

            // The call may already be gone by the time the service connects; a null lookup closes
            // the screen.
            Call call = mSinchServiceInterface.getCall(mCallId);

            // Both branches attach the same listener and differ only in the title text and the log
            // message.
            if (tipoLlamada == 1){
                if (call != null) {
                    call.addCallListener(new SinchCallListener());
                    txt_incomingcall_titulo.setText("LLAMADA ENTRANTE");
                } else {
                    Log.e(TAG, "Started with invalid callId, aborting");
                    finish();
                }
            }else{
                if (call != null) {
                    call.addCallListener(new SinchCallListener());
                    txt_incomingcall_titulo.setText("LLAMANDO AL CLIENTE");
                } else {
                    Log.e(TAG, "Started with invalid callId, aborting.");
                    finish();
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (SinchService.class.getName().equals(componentName.getClassName())) {
            // Only the reference is dropped; the screen stays open, and later button presses
            // return without acting.
            mSinchServiceInterface = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only outgoing calls stop the duration timer on pause; a timer started by answering an
        // incoming call keeps running until onDestroy.
        if (tipoLlamada == 2){
            mDurationTask.cancel();
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tipoLlamada == 2){
            // For outgoing calls initComponent has already started a timer, so the first resume
            // replaces it. Cancelling first stops two timers from updating the label.
            mTimer.cancel();
            mTimer = new Timer();
            mDurationTask = new UpdateCallDurationTask();
            // The first update runs immediately, then every 500 ms.
            mTimer.schedule(mDurationTask, 0, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) mTimer.cancel();
        // Unbinds through the application context because bindService used that same context;
        // binding and unbinding must use the same one.
        getApplicationContext().unbindService(this);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during a call.
    }

    private void initComponent(){
        // Cleared so that nothing shows until the first timer tick finds a live call.
        txt_incomingcall_duration.setText("");

        // The audio player is created only for a positive call type; tipoLlamada is 1 unless the
        // intent sets it otherwise.
        if (tipoLlamada > 0) {
            mAudioPlayer = new AudioPlayer(this);

            // Outgoing: only the end button shows, and the duration timer starts at once.
            // Incoming: answer and decline show, and the ringtone plays until a button or the end
            // of the call stops it.
            if (tipoLlamada == 2) {
                ln_content_opc_call.setVisibility(View.GONE);
                btn_incomingcall_end.setVisibility(View.VISIBLE);

                img_incoming.setImageResource(R.drawable.ic_llamada_saliente);

                mTimer = new Timer();
                mDurationTask = new UpdateCallDurationTask();
                mTimer.schedule(mDurationTask, 0, 500);
            } else {
                ln_content_opc_call.setVisibility(View.VISIBLE);
                btn_incomingcall_end.setVisibility(View.GONE);

                img_incoming.setImageResource(R.drawable.ic_llamada_entrante);

                mAudioPlayer.playRingtone();
            }
        }

        //eventos de las vistas.
        this.btn_incomingcall_atender.setOnClickListener(v -> {
            answerClicked();
        });
        this.btn_incomingcall_cancel.setOnClickListener(v -> {
            declineClicked();
        });
        this.btn_incomingcall_end.setOnClickListener(v -> {
            endCall();
        });

        // Labels come from the session's current service, and the address has its reference
        // appended. Fixed texts fill in when there is no service or when its client name or
        // address is null.
        if (mMasterSession.values.currentServicio != null){
            txt_incomingcall_servicio.setText(mMasterSession.values.currentServicio.getServicioID() + "");
            txt_incomingcall_cliente.setText(mMasterSession.values.currentServicio.getServicioNombreCliente()!=null
                    ?mMasterSession.values.currentServicio.getServicioNombreCliente()
                    :"Taxi Sonrisas");
            txt_incomingcall_direccion.setText(mMasterSession.values.currentServicio.getServicioDireccion()!=null
                    ?mMasterSession.values.currentServicio.getServicioDireccion() + ", Referencia: " + mMasterSession.values.currentServicio.getServicioReferencia()
                    :"Direccion Taxi Sonrisas");
        }else{
            txt_incomingcall_servicio.setText("000000");
            txt_incomingcall_cliente.setText("Taxi Sonrisas");
            txt_incomingcall_direccion.setText("Direccion Taxi Sonrisas");
        }

    }

    private void answerClicked() {
        // The buttons work once the service is connected
        if (mSinchServiceInterface == null) return;
        // The ringtone stops even if no call is found. Then the screen switches to the in-call
        // layout and starts the duration timer.
        mAudioPlayer.stopRingtone();
        Call call = mSinchServiceInterface.getCall(mCallId);
        if (call != null) {
            try {
                call.answer();
                ln_content_opc_call.setVisibility(View.GONE);
                btn_incomingcall_end.setVisibility(View.VISIBLE);

                img_incoming.setImageResource(R.drawable.ic_llamada);

                mTimer = new Timer();
                mDurationTask = new UpdateCallDurationTask();
                mTimer.schedule(mDurationTask, 0, 500);

            } catch (MissingPermissionException e) {
                Log.w(TAG, e.getMessage());
            }
        } else {
            // A call that no longer exists closes the screen.
            finish();
        }
    }

    private void declineClicked() {
        if (mSinchServiceInterface == null) return;
        mAudioPlayer.stopRingtone();

        Call call = mSinchServiceInterface.getCall(mCallId);
        // Hangs up only if the call still exists; the screen closes either way.
        if (call != null) {
            call.hangup();
        }
        finish();
    }

    private void endCall() {
        if (mSinchServiceInterface == null) return;
        // Stops the progress tone rather than the ringtone, because this path serves the end
        // button of outgoing or answered calls and the end of outgoing calls.
        mAudioPlayer.stopProgressTone();

        Call call = mSinchServiceInterface.getCall(mCallId);
        if (call != null) {
            call.hangup();
        }
        finish();
    }

    /**
     * Splits seconds into zero-padded minutes and seconds. For example, 125 gives "02:05", and
     * 3725 gives "62:05" because minutes are not wrapped into hours.
     */
    private String formatTimespan(int totalSeconds) {
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void updateCallDuration() {
        // The timer can fire before the service is connected.
        if (mSinchServiceInterface == null) {
            return;
        }
        Call call = mSinchServiceInterface.getCall(mCallId);
        if (call != null) {
            // The call's duration from its details is passed to formatTimespan as its seconds
            // count.
            txt_incomingcall_duration.setText(formatTimespan(call.getDetails().getDuration()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission counts as granted only if there is at least one result and every result is
        // PERMISSION_GRANTED. An empty array, or [GRANTED, DENIED], yields false.
        boolean permissionsGranted = grantResults.length > 0;

        for (int result : grantResults) {
            permissionsGranted &= (result == PackageManager.PERMISSION_GRANTED);
        }

        if (!permissionsGranted) {
            Toast.makeText(this, "La aplicación necesita permiso para usar su micrófono y cámara para funcionar correctamente.", Toast.LENGTH_LONG).show();
        }

        // The service is asked to retry whether or not permission was granted, and it must be
        // connected at this point.
        mSinchServiceInterface.retryStartAfterPermissionGranted();
    }

    private void bindService() {
        Intent serviceIntent = new Intent(this, SinchService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getApplicationContext().bindService(serviceIntent, this, BIND_AUTO_CREATE);
    }

    private class UpdateCallDurationTask extends TimerTask {

        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so the label update is posted to the UI
            // thread.
            LlamadaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCallDuration();
                }
            });
        }
    }

    private class SinchCallListener implements CallListener {

        @Override
        public void onCallEnded(Call call) {
            // For incoming calls the screen just stops the ringtone and closes. For outgoing calls
            // it also resets the volume-key stream and goes through endCall, which hangs up and
            // finishes only while the service is still connected.
            CallEndCause cause = call.getDetails().getEndCause();
            if (tipoLlamada == 1) {
                Log.d(TAG, "Call ended, cause: " + cause.toString());
                mAudioPlayer.stopRingtone();
                finish();
            }else{
                Log.d(TAG, "Call ended. Reason: " + cause.toString());
                mAudioPlayer.stopProgressTone();
                setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

                call.getDetails().toString();

                endCall();
            }
        }

        @Override
        public void onCallEstablished(Call call) {
            // Once connected, the title shows the call state in upper case, and volume keys
            // control the voice-call stream. The speaker is turned off and audio routing is left
            // to the SDK's automatic mode.
            mAudioPlayer.stopProgressTone();
            txt_incomingcall_titulo.setText(call.getState().toString().toUpperCase());
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

            AudioController audioController = mSinchServiceInterface.getAudioController();
            audioController.disableSpeaker();
            audioController.enableAutomaticAudioRouting(true, AudioController.UseSpeakerphone.SPEAKERPHONE_AUTO);
        }

        @Override
        public void onCallProgressing(Call call) {
            // While the remote side rings, the progress tone plays until the call connects or
            // ends.
            Log.d(TAG, "Call progressing");
            mAudioPlayer.playProgressTone();
        }

        @Override
        public void onShouldSendPushNotification(Call call, List<PushPair> pushPairs) {
        }

    }

}
