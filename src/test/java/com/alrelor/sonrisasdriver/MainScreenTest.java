/*
 * Drives the driver's main screen under Robolectric. Each test starts the stub server, logs the
 * known driver in to get the MainActivity, and then checks three things: the views on screen, the
 * values in the MasterSession singleton, and the unit record that the stub server keeps for
 * CELULAR. It also checks the alarms held by the shadow AlarmManager. The helpers tap the
 * availability switch and wait for the answer, read the server's unit JSON, reach the GoogleMap
 * through the map fragment's async callback, pull the ServiceGPS start from the shadow
 * application, simulate GPS fixes and play the system's part in destroying an activity.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.sonrisasdriver.service.ReceiverWS;
import com.alrelor.sonrisasdriver.service.ServiceGPS;
import com.alrelor.sonrisasdriver.ui.activity.CambiarClaveActivity;
import com.alrelor.sonrisasdriver.ui.activity.LoginActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceFragment;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceMapaFragment;
import com.alrelor.sonrisasdriver.viewmodel.GeneralViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;
import com.alrelor.stubserver.StubServer;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Phone number of the known driver's unit on the stub server. Both unit() and
     * StubServer.setSuspended key on it, so it has to be the unit that TestApp.loginKnownDriver
     * logs in.
     */
    private static final String CELULAR = "51987654321";

    /**
     * All four fields are set again in setUp before every test and point at the same application
     * that the activity runs in.
     */
    private Application app;
    private MainActivity main;
    /**
     * MasterSession is read through getInstance, so session.values is the object the app itself
     * changes, and the tests can assert on it directly.
     */
    private MasterSession session;
    private AlarmManager alarmManager;

    @Before
    public void setUp() throws Exception {
        // Started before the login below, so the login and every later request from the screen
        // have a server to answer them.
        TestApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // Each test begins on this screen with the unit out of service ("999") and no alarm
        // scheduled, as the first test asserts.
        main = TestApp.loginKnownDriver();
        session = MasterSession.getInstance(app);
        // The sending alarm that ReceiverWS arms is read from this manager's shadow.
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void mainScreenOpensWithHeaderConfigurationGpsAndMap() throws Exception {
        assertEquals("JUAN CARLOS PEREZ QUISPE", ((TextView) main.findViewById(R.id.txt_menu_datosconductor)).getText().toString());
        assertEquals("Número de Movil: 101", ((TextView) main.findViewById(R.id.txt_menu_datosmovil)).getText().toString());
        // The server's photo replaces the 48 px placeholder, which stays when the load is refused.
        ImageView foto = main.findViewById(R.id.fotoConductor);
        TestApp.waitFor(() -> foto.getDrawable().getIntrinsicWidth() != 48);
        // The configuration comes in after the screen opens, so this waits for it; otherwise the
        // next line would read null.
        TestApp.waitFor(() -> session.values.currentConfiguracion != null);
        // 30 is the GPS frequency in the configuration that the stub server answers with.
        assertEquals(30, session.values.currentConfiguracion.getFrecuenciaGPS());
        // startedGps drains the started services until it finds ServiceGPS, so this also proves
        // that opening the main screen asked for it.
        assertNotNull(startedGps());
        assertEquals("999", session.values.currentUsuario.getUsuarioUltimoEstado());
        // Opening the screen alone arms nothing; only switching the unit on schedules the alarm.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ServiceFragment);
        assertEquals(R.id.navigation_mapa, ((BottomNavigationView) main.findViewById(R.id.naw_opciones)).getSelectedItemId());
        assertTrue(mapa().isVisible());

        // A driver left active on the server gets the sending alarm as soon as the main screen opens again.
        switchTo(true);
        // Destroying the screen cancels the alarm even though the server still holds the unit as
        // active.
        destroy(main);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        TestApp.loginKnownDriver();
        // After the second login the server reports the unit as active, so exactly one alarm is
        // armed: not zero, and not one per login.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void drawerGoesHomeAndSyncsMasterData() throws Exception {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TestApp.drawer(main, R.id.nav_home_aplicacion);
        // Choosing home again puts a new fragment instance in content_frame instead of keeping the
        // one shown.
        assertNotSame(home, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));

        TestApp.drawer(main, R.id.nav_sincronizar_maestros);
        // The success dialog is recognised by its btnOk button; the error dialogs in these tests
        // carry btnOkErr instead.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        assertEquals("Sincronización de maestros realizada correctamente.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDescripcion)).getText().toString());
        TestApp.confirmSuccess();
        // A fresh view model over the same AppDatabase singleton reads what the sync stored; the
        // query runs on the io scheduler and blockingFirst waits for its first emission.
        GeneralViewModel general = new GeneralViewModel(app, AppDatabase.getInstance(app));
        assertEquals(4, general.getTablaGeneral("PTO").subscribeOn(Schedulers.io()).blockingFirst().size());
        // The sync filled both the database table (4 "PTO" rows) and the session's list of 4
        // rating reasons.
        assertEquals(4, session.values.motivosCalifica.size());
    }

    @Test
    public void changingThePasswordTakesTheUnitOutAndOpensLogin() throws Exception {
        // The unit is switched on first, so the "999" checked at the end shows that the password
        // change took it out of service.
        switchTo(true);
        TestApp.drawer(main, R.id.nav_cambiar_clave);
        ShadowActivity.IntentForResult cambio = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CambiarClaveActivity.class.getName(), cambio.intent.getComponent().getClassName());
        // 7777 is the request code that the result below has to answer.
        assertEquals(7777, cambio.requestCode);

        // Handing RESULT_OK back for that request makes MainActivity finish and start
        // LoginActivity.
        shadowOf(main).receiveResult(cambio.intent, MainActivity.RESULT_OK, null);
        TestApp.waitFor(() -> main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("999", unit().get("usuarioUltimoEstado").getAsString());
    }

    @Test
    public void leavingIsRefusedInServiceThenConfirmedStopsGpsAndAlarm() throws Exception {
        switchTo(true);
        // With state "004" the unit counts as busy on a service, and going back is refused with
        // the "Unidad con Servicio" message.
        session.values.currentUsuario.setUsuarioUltimoEstado("004");
        main.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        main.onBackPressed(); // tapped again before the first message is closed
        TestApp.idle();
        assertEquals("Unidad con Servicio", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());
        // The first dialog closes through its own button, then the latest one is closed too, so no
        // message stays open before the exit below.
        first.findViewById(R.id.btnOkErr).performClick();
        assertFalse(first.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkErr).performClick();
        // Back to "001", active with no service, so the drawer's exit reaches its confirmation
        // instead of being refused.
        session.values.currentUsuario.setUsuarioUltimoEstado("001");

        TestApp.drawer(main, R.id.nav_salir_app);
        TestApp.confirmDialog();
        TestApp.waitFor(() -> main.isFinishing());
        assertEquals("999", unit().get("usuarioUltimoEstado").getAsString());

        // Reports ServiceGPS as running, so that destroying the activity has a service to stop;
        // the stop then shows up in the shadow application.
        runningServices(ServiceGPS.class);
        destroy(main);
        assertEquals(ServiceGPS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void switchOnActivatesTheUnitAndArmsTheAlarm() throws Exception {
        switchTo(true);
        assertEquals("ACTIVO", ((TextView) main.findViewById(R.id.txt_status_conductor)).getText().toString());
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertTrue(unit().get("usuarioActivo").getAsBoolean());
        assertEquals("001", unit().get("usuarioUltimoEstado").getAsString());
        // The alarm's PendingIntent is checked by the intent saved in its shadow: it targets
        // ReceiverWS.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(ReceiverWS.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ln_content_buttons).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ln_content_offline).getVisibility());
    }

    @Test
    public void rotatingKeepsTheUnitActiveAndSending() throws Exception {
        switchTo(true);
        // recreate() rebuilds the activity, as rotating would; the wait lets the rebuilt screen
        // finish its progress step before counting.
        main.recreate();
        TestApp.waitFor(() -> !TestApp.progressShown());
        // Still exactly one alarm: the rebuild neither drops the existing alarm nor arms a second
        // one.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // The old instance must not be left holding a bound service connection after the rebuild.
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(main));
    }

    @Test
    public void switchOffTakesTheUnitOutAndCancelsTheAlarm() throws Exception {
        switchTo(true);
        switchTo(false);
        assertEquals("FUERA DE SERVICIO", ((TextView) main.findViewById(R.id.txt_status_conductor)).getText().toString());
        assertEquals("999", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertEquals("999", unit().get("usuarioUltimoEstado").getAsString());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void switchOffIsRefusedWhileAServiceIsHeld() throws Exception {
        switchTo(true);
        // Any non-null currentServicio counts as a held service. Tapping the switch then only
        // shows the toast, leaves the switch checked and keeps "001" on the server.
        session.values.currentServicio = new Servicio();
        estado().performClick();
        TestApp.idle();
        assertEquals("Actualmente está atendiendo un servicio,debe concluirlo antes de cambiar de estado", ShadowToast.getTextOfLatestToast());
        assertTrue(estado().isChecked());
        assertEquals("001", unit().get("usuarioUltimoEstado").getAsString());
    }

    @Test
    public void serverRefusalRollsTheSwitchBack() throws Exception {
        // The suspended flag makes the stub server refuse activation for this phone, so the first
        // tap fails.
        StubServer.setSuspended(CELULAR, true);
        estado().performClick();
        // The refusal arrives as an error dialog, recognised by its btnOkErr button.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOkErr) != null);
        assertEquals("La unidad se encuentra suspendida, no puede ponerse en servicio.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDescripcion)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkErr).performClick();
        TestApp.idle();
        // After the dialog closes, the switch, the session state and the active flag all return to
        // off, and no alarm is left behind.
        assertFalse(estado().isChecked());
        assertEquals("999", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(session.values.currentUsuario.isUsuarioActivo());
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void gpsServiceStoresEachFixAndMovesTheCar() throws Exception {
        // The service is built from the very intent MainActivity started, then created and started
        // with flags 0 and startId 1; it has to post a foreground notification.
        ServiceGPS gps = Robolectric.buildService(ServiceGPS.class, startedGps()).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(gps).getLastForegroundNotification());

        fix(-12.0500, -77.0300);
        // The fix carries the double -12.0500, and the stored text is "-12.05".
        TestApp.waitFor(() -> "-12.05".equals(lastStoredLatitude()));
        assertEquals("-12.05", session.values.currentUsuario.getUsuarioLatitud());
        List<Marker> markers = map().getMarkers();
        // One fix gives a single car marker, placed at the fix's longitude, and the camera moves
        // to its latitude.
        assertEquals(1, markers.size());
        assertEquals(-77.03, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(-12.05, map().getLastCameraUpdate().target.latitude, 1e-9);

        // A position marked as sent is not read back to be sent again.
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("UPDATE m_ubicacion SET ubicacion_enviado=1");
        // Once every row is flagged as sent, obtenerUltimasPosiciones returns an empty list, which
        // lastStoredLatitude turns into null.
        assertNull(lastStoredLatitude());
    }

    @Test
    public void alarmSendsTheLastPositionAndRearms() throws Exception {
        switchTo(true);
        Robolectric.buildService(ServiceGPS.class, startedGps()).create().startCommand(0, 1);
        fix(-12.0600, -77.0400);
        TestApp.waitFor(() -> "-12.06".equals(lastStoredLatitude()));

        // The alarm queues ServiceWS, whose work sends the position.
        ShadowAlarmManager.ScheduledAlarm first = TestApp.periodicReport();
        assertEquals("-12.06", unit().get("usuarioLatitud").getAsString());
        assertEquals("001", unit().get("usuarioUltimoEstado").getAsString());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The rearmed alarm fires about 30000 ms after the one just run, which is the configured
        // frequency of 30 times 1000 ms. The check allows 5000 ms either way.
        assertEquals(30000, alarms.get(0).triggerAtTime - first.triggerAtTime, 5000);
    }

    @Test
    public void belowAndroid6TheSendingAlarmWakesTheDevice() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 only around the call, and the finally block restores it even if
        // setAlarm throws, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            ReceiverWS.setAlarm(false);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On that level the alarm's type must be RTC_WAKEUP.
        assertEquals(AlarmManager.RTC_WAKEUP, shadowOf(alarmManager).getNextScheduledAlarm().type);
    }

    @Test
    public void mapShowsTheCarMenuMessageAndZooms() throws Exception {
        GoogleMap map = map();
        Marker car = map.getMarkers().get(0);
        // Before any fix is simulated, the car marker sits at latitude -12.0464.
        assertEquals(-12.0464, car.getPosition().latitude, 1e-9);

        View more = main.findViewById(R.id.fab_more_options);
        View center = main.findViewById(R.id.fab_center_gps);
        assertEquals(View.GONE, center.getVisibility());
        more.performClick();
        assertEquals(View.VISIBLE, center.getVisibility());
        CameraUpdate before = map.getLastCameraUpdate();
        center.performClick();
        assertNotSame(before, map.getLastCameraUpdate());
        assertEquals(-12.0464, map.getLastCameraUpdate().target.latitude, 1e-9);
        more.performClick();
        // Advancing the main looper by 500 ms runs the work that the second tap posted, and only
        // then is the centre button gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, center.getVisibility());

        assertEquals("Recuerde mantener su unidad limpia y su fotocheck visible.",
                ((TextView) main.findViewById(R.id.txt_mensaje_dia)).getText().toString());
        View expand = main.findViewById(R.id.ln_expand_mensaje);
        main.findViewById(R.id.btn_toggle_info).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, expand.getVisibility());
        main.findViewById(R.id.btn_hide_info).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, expand.getVisibility());

        // The unit is never switched on in this test, so the offline panel stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ln_content_offline).getVisibility());

        before = map.getLastCameraUpdate();
        // clickMarker returns true when the click is consumed; the camera then moves to the marker
        // at zoom 16, at longitude -77.0428.
        assertTrue(map.clickMarker(map.getMarkers().get(0)));
        assertNotSame(before, map.getLastCameraUpdate());
        assertEquals(16, map.getLastCameraUpdate().zoom, 0);
        assertEquals(-77.0428, map.getLastCameraUpdate().target.longitude, 1e-9);
    }

    private SwitchCompat estado() {
        return main.findViewById(R.id.sw_status_conductor);
    }

    /** Taps the availability switch and waits for the badge that the server's answer sets. */
    private void switchTo(boolean activo) {
        estado().performClick();
        String badge = activo ? "ACTIVO" : "FUERA DE SERVICIO";
        // The test waits for both the badge and the session flag, since a badge that matches on
        // its own does not prove the server's answer was applied.
        TestApp.waitFor(() -> badge.equals(((TextView) main.findViewById(R.id.txt_status_conductor)).getText().toString())
                && session.values.currentUsuario.isUsuarioActivo() == activo);
        // Runs what is still queued after the answer, so the caller asserts on a settled screen.
        TestApp.idle();
    }

    private JsonObject unit() {
        // Parsed again on each call, so every read sees the unit as the server holds it at that
        // moment.
        return JsonParser.parseString(StubServer.unitJson(CELULAR)).getAsJsonObject();
    }

    private ServiceMapaFragment mapa() {
        return (ServiceMapaFragment) main.getSupportFragmentManager().findFragmentByTag(ServiceMapaFragment.class.getName());
    }

    private GoogleMap map() {
        // A one-slot array lets the callback store the map; the wait below returns only once the
        // callback has run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapa().getChildFragmentManager().findFragmentById(R.id.frm_mapa_principal)).getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The start of ServiceGPS that MainActivity asked for. */
    private Intent startedGps() {
        Intent intent;
        // getNextStartedService removes each intent it returns. This loop therefore drops the
        // other starts, and a second call in the same test only finds ServiceGPS if it was started
        // again.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (ServiceGPS.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("ServiceGPS not started");
    }

    private void fix(double latitud, double longitud) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitud);
        location.setLongitude(longitud);
        // The fix's time is now, and simulateLocation hands it to the registered listeners; the
        // idle runs their main-thread work.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestApp.idle();
    }

    /** Latitude of the position that the trip steps read back (UsuarioViewModel.obtenerUltimasPosiciones). */
    private String lastStoredLatitude() {
        // A new view model over the shared database runs the query on the io scheduler;
        // blockingGet waits for it. An empty list gives null, otherwise the first row's latitude.
        List<Ubicacion> ubicaciones = new UsuarioViewModel(app, AppDatabase.getInstance(app))
                .obtenerUltimasPosiciones().subscribeOn(Schedulers.io()).blockingGet();
        return ubicaciones.isEmpty() ? null : ubicaciones.get(0).getUbicacionLatitud();
    }

    /** What the system does to a finishing activity. */
    private static void destroy(Activity activity) {
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnDestroy(activity);
        // onDestroy is called straight away, without a pause first, and the idle runs whatever it
        // posted before the caller asserts.
        TestApp.idle();
    }

    /** What the device reports as running: the given service. */
    private void runningServices(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        // setServices replaces the whole list, so the given service is the only one reported as
        // running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }
}
