/*
 * Tests what the app does with push messages, a new push token and calls through the calling
 * client, under Robolectric with the stub server. Each MediaPlayer created during a test is
 * recorded in sonidos, in order, and every sound opens as a 2 s clip, so the last entry is the
 * sound just played. Trips come from VIAJE, which the stub server registers as an offer and a
 * MANUAL push delivers. The other side of a call is a separate CallClient acting as the
 * passenger's app. Call screens are started from the intents that the app issued, and then paused
 * and destroyed as the system would.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.service.FCMService;
import com.alrelor.sonrisasdriver.ui.activity.LlamadaActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.stubserver.StubServer;
import com.google.gson.Gson;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndCallsTest {

    /** A trip that the operator assigned to driver 1, for a client of the passengers' app (APP). */
    private static final String VIAJE = "{\"servicioIDConductor\":\"C001\",\"servicioUsuarioRecep\":\"APP\",\"servicioIDCliente\":\"CLI7\","
            + "\"servicioNombreCliente\":\"ANA TORRES\",\"servicioTelefono\":\"(01) 234-5678\",\"servicioDireccion\":\"AV. ARICA 300\","
            + "\"servicioLatitudOrigen\":\"-12.0500\",\"servicioLongitudOrigen\":\"-77.0400\"}";

    private Application app;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty each time and only
     * holds the players created during that test.
     */
    private final List<ShadowMediaPlayer> sonidos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // Every sound opens as a 2 s clip, so the players that the app starts can be seen.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The listener is registered after startServer, so it records the players from that point
        // on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sonidos.add(shadow));
    }

    @Test
    public void eachMessageTypePostsItsNotificationWithItsSound() throws Exception {
        MainActivity main = TestApp.loginKnownDriver();
        activar(main);
        // addOffer registers the trip on the server, and the JSON of that offer is the payload
        // that MANUAL and CANCELAR carry.
        String viaje = StubServer.offerJson(StubServer.addOffer(VIAJE));

        // MANUAL brings the trip and CANCELAR cancels that same trip.
        for (String tipo : new String[]{"AUTOMATICO", "PANICO", "SUSPENSION", "CLAVESECRETA", "MANUAL", "CANCELAR"}) {
            TestApp.push(tipo, viaje);

            // aviso fails on two notifications in the channel, so each message type must replace
            // the one before it instead of adding another.
            Notification n = aviso();
            assertEquals(R.drawable.ic_taxi, n.getSmallIcon().getResId());
            assertEquals(app.getColor(R.color.orange_800), n.color);
            assertEquals("Aviso " + tipo, shadowOf(n).getContentTitle());
            assertEquals("Detalle " + tipo, shadowOf(n).getContentText());
            // From Android O the channel makes no sound: AudioNotification plays the type's own.
            Uri sonido = Uri.parse("android.resource://com.alrelor.sonrisasdriver/raw/notif_" + tipo.toLowerCase());
            ShadowMediaPlayer reproducido = sonidos.get(sonidos.size() - 1);
            assertEquals(DataSource.toDataSource(app, sonido), reproducido.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, reproducido.getState());
        }
    }

    @Test
    public void messageWhileInactivePostsNothing() throws Exception {
        // The switch is never turned on here, so the unit stays inactive while both messages
        // arrive.
        TestApp.loginKnownDriver();

        TestApp.push("AUTOMATICO", null);
        TestApp.push("PANICO", null);

        assertNull(aviso());
    }

    @Test
    public void newTokenIsSentToTheServerAndKept() throws Exception {
        TestApp.loginKnownDriver();

        // onNewToken is called directly on a created service, as if the push provider had handed
        // over a new token.
        Robolectric.buildService(FCMService.class).create().get().onNewToken("token-nuevo-77");

        TestApp.waitFor(() -> "token-nuevo-77".equals(new Gson().fromJson(StubServer.unitJson("51987654321"), Usuario.class).getUsuarioTokenFB()));
        // the session is stored on the main thread once the server's answer is back, which may come after the server holds the token
        TestApp.waitFor(() -> app.getSharedPreferences("master_session", Context.MODE_PRIVATE).getString("values", "").contains("token-nuevo-77"));
        // After the new process, MasterSession is read again from what was stored, so the token
        // has to survive outside memory.
        TestApp.newProcess();
        assertEquals("token-nuevo-77", MasterSession.getInstance(app).values.currentUsuario.getUsuarioTokenFB());
    }

    @Test
    public void mainScreenStartsTheCallingClient() throws Exception {
        MainActivity main = TestApp.loginKnownDriver();

        MasterSession session = MasterSession.getInstance(app);
        assertTrue(session.values.sinchServiceActivated);
        assertTrue(session.values.sinchServiceLogged);
        // The activity's service interface has to report the calling client as started, matching
        // both session flags.
        assertTrue(main.mSinchServiceInterface.isStarted());
        // The "Validando..." dialog must be closed once the start is done.
        assertFalse(dialogoVisible("Validando disponibilidad para llamadas."));
    }

    @Test
    public void callingClientWithoutMicrophoneReachesStartFailed() throws Exception {
        TestApp.storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        // The microphone is denied before the login tap, so the calling client fails when the main
        // screen starts it.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        login.findViewById(R.id.btn_login_ingresar).performClick();
        TestApp.confirmSuccess();
        TestApp.waitFor(login::isFinishing);
        // next gives the MainActivity that the finished login opened.
        MainActivity main = TestApp.next(login);

        assertEquals("No se pudo iniciar el servicio para llamadas desde la aplicación: Missing permission "
                + Manifest.permission.RECORD_AUDIO, ShadowToast.getTextOfLatestToast());
        assertFalse(MasterSession.getInstance(app).values.sinchServiceLogged);
        assertFalse(main.mSinchServiceInterface.isStarted());
        assertFalse(dialogoVisible("Validando disponibilidad para llamadas."));
    }

    @Test
    public void incomingCallRingsIsAnsweredAndHungUp() throws Exception {
        TestApp.loginKnownDriver();
        // The passenger CLI1 calls C001, the driver's id (the same servicioIDConductor as in
        // VIAJE).
        Call llamada = pasajero("CLI1", new ArrayList<>()).callUser("C001");
        // Timer threads are counted before the call screen opens, so colgar can wait until the
        // count returns to this value.
        long timers = timers();
        LlamadaActivity pantalla = pantallaDeLlamada();

        assertEquals(llamada.getCallId(), pantalla.getIntent().getStringExtra("CALL_ID"));
        assertEquals("LLAMADA ENTRANTE", TestApp.text(pantalla, R.id.txt_incomingcall_titulo));
        ShadowMediaPlayer timbre = sonidos.get(sonidos.size() - 1);
        // The incoming call rings with the device's default ringtone until it is answered.
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), timbre.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, timbre.getState());

        pantalla.findViewById(R.id.btn_incomingcall_atender).performClick();
        TestApp.idle();
        assertEquals(CallState.ESTABLISHED, llamada.getState());
        // Answering ends the ringtone player.
        assertEquals(ShadowMediaPlayer.State.END, timbre.getState());
        assertTrue(pantalla.findViewById(R.id.btn_incomingcall_end).isShown());

        colgar(pantalla, llamada, timers);
    }

    @Test
    public void declinedCallEndsTheScreen() throws Exception {
        TestApp.loginKnownDriver();
        Call llamada = pasajero("CLI1", new ArrayList<>()).callUser("C001");
        LlamadaActivity pantalla = pantallaDeLlamada();

        pantalla.findViewById(R.id.btn_incomingcall_cancel).performClick();
        TestApp.idle();

        // Declining ends the call with cause DENIED, and the screen finishes.
        assertEquals(CallEndCause.DENIED, llamada.getDetails().getEndCause());
        assertTrue(pantalla.isFinishing());
        cerrar(pantalla);
        // Once destroyed, the screen must no longer hold its bound service connection.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(pantalla));
    }

    @Test
    public void tripButtonCallsThePassengerInTheApp() throws Exception {
        MainActivity main = viajeEnMapa();
        List<Call> recibidas = new ArrayList<>();
        // CLI7 is VIAJE's servicioIDCliente, so the call from the trip button reaches this client
        // and lands in recibidas.
        pasajero("CLI7", recibidas);
        View boton = main.findViewById(R.id.fab_servicio_opcFono);
        assertTrue(boton.isShown());

        long timers = timers();
        boton.performClick();
        LlamadaActivity pantalla = pantallaDeLlamada();
        Call llamada = recibidas.get(0);
        assertEquals(llamada.getCallId(), pantalla.getIntent().getStringExtra("CALL_ID"));
        // TIPO_LLAMADA 2 marks a call that the driver places to the client, as opposed to an
        // incoming one.
        assertEquals(2, pantalla.getIntent().getIntExtra("TIPO_LLAMADA", 0));
        assertEquals("LLAMANDO AL CLIENTE", TestApp.text(pantalla, R.id.txt_incomingcall_titulo));
        assertEquals(MasterSession.getInstance(app).values.currentServicio.getServicioID() + "", TestApp.text(pantalla, R.id.txt_incomingcall_servicio));
        assertEquals("ANA TORRES", TestApp.text(pantalla, R.id.txt_incomingcall_cliente));
        ShadowMediaPlayer tono = sonidos.get(sonidos.size() - 1);
        assertEquals(R.raw.progress_tone, tono.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, tono.getState());

        llamada.answer();
        // Sixty-five seconds of the main looper after the answer: the tone has stopped, and the
        // timer shows 65 s as "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals(ShadowMediaPlayer.State.END, tono.getState());
        TestApp.waitFor(() -> "01:05".equals(TestApp.text(pantalla, R.id.txt_incomingcall_duration)));

        colgar(pantalla, llamada, timers);
    }

    @Test
    public void tripPhoneRowOpensTheDialerWithTheDigits() throws Exception {
        MainActivity main = viajeEnMapa();

        main.findViewById(R.id.ln_servicio_telefono).performClick();

        Intent marcar;
        do {
            marcar = shadowOf(main).getNextStartedActivity();
        } while (marcar != null && !Intent.ACTION_DIAL.equals(marcar.getAction()));
        assertNotNull(marcar);
        // "(01) 234-5678" becomes "tel:012345678": the parentheses, the space and the hyphen are
        // dropped and the digits kept.
        assertEquals("tel:012345678", marcar.getDataString());
    }

    /**
     * The operator assigns an APP client's trip to driver 1, who is logged in and active, and the
     * MANUAL push brings it to the map.
     */
    private MainActivity viajeEnMapa() throws Exception {
        MainActivity main = TestApp.loginKnownDriver();
        activar(main);
        TestApp.push("MANUAL", StubServer.offerJson(StubServer.addOffer(VIAJE)));
        // The telephone row shows only once the MANUAL trip has reached the map.
        TestApp.waitFor(() -> main.findViewById(R.id.ln_servicio_telefono).isShown());
        return main;
    }

    /** The driver turns the availability switch on (active, "001"). */
    private void activar(MainActivity main) {
        main.findViewById(R.id.sw_status_conductor).performClick();
        // The test waits for both the "001" state and the closing of the update dialog, so the
        // next step does not run while the request is still shown.
        TestApp.waitFor(() -> "001".equals(MasterSession.getInstance(app).values.currentUsuario.getUsuarioUltimoEstado())
                && !dialogoVisible("Actualizando estado de unidad"));
    }

    /** The passenger's app: a calling client of its own, started; calls that reach it go to recibidas. */
    private CallClient pasajero(String id, List<Call> recibidas) {
        CallClient cliente = new CallClient(app, id, new CallClient.Listener() {
            public void onClientStarted(CallClient client) {
            }

            public void onClientFailed(CallClient client, SinchError error) {
            }

            public void onIncomingCall(CallClient client, Call call) {
                recibidas.add(call);
            }
        });
        // The client is started and the looper idled before returning, so it is ready before any
        // call is placed to it.
        cliente.start();
        TestApp.idle();
        return cliente;
    }

    /** What the system does to the finished call screen: pauses and destroys it. */
    private static void cerrar(Activity pantalla) {
        Instrumentation sistema = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Pause runs before destroy, in the order the system uses for a finishing screen.
        sistema.callActivityOnPause(pantalla);
        sistema.callActivityOnDestroy(pantalla);
        TestApp.idle();
    }

    /** Hangs up on the call screen: the call ends as hung up, the screen closes and its timer threads stop. */
    private static void colgar(LlamadaActivity pantalla, Call llamada, long timers) {
        pantalla.findViewById(R.id.btn_incomingcall_end).performClick();
        TestApp.idle();
        assertEquals(CallEndCause.HUNG_UP, llamada.getDetails().getEndCause());
        assertTrue(pantalla.isFinishing());
        cerrar(pantalla);
        // The timer thread that the screen started has to end once the screen is destroyed; the
        // wait polls until the count matches the one before the call.
        TestApp.waitFor(() -> timers() == timers);
    }

    /** The timer threads that run now (the call screen times the call with one). */
    private static long timers() {
        // java.util.Timer names its threads "Timer-" followed by a number by default, so this
        // counts every such timer in the JVM, not only the app's.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** The call screen that the app opened last. */
    private LlamadaActivity pantallaDeLlamada() {
        TestApp.idle();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            // Running out of started activities before a LlamadaActivity fails the test here
            // rather than looping on null.
            assertNotNull(intent);
        } while (intent.getComponent() == null || !LlamadaActivity.class.getName().equals(intent.getComponent().getClassName()));
        // setup() takes the screen through create, start and resume with the app's own intent, so
        // its extras are the ones the app sent.
        LlamadaActivity pantalla = Robolectric.buildActivity(LlamadaActivity.class, intent).setup().get();
        TestApp.idle();
        return pantalla;
    }

    /** The app's message notification on show (on its channel), or null. */
    private Notification aviso() {
        Notification aviso = null;
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (app.getString(R.string.default_notification_channel_id).equals(n.getChannelId())) {
                // A second notification on the channel fails the test, so the result is the only
                // notification in the channel.
                assertNull(aviso);
                aviso = n;
            }
        }
        return aviso;
    }

    private static boolean dialogoVisible(String texto) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; a closed dialog that contains the text does not.
            if (dialog.isShowing() && TestApp.visibleTexts(dialog.getWindow().getDecorView()).contains(texto)) return true;
        }
        return false;
    }
}
