package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.sonrisasdriver.service.FCMService;
import com.alrelor.sonrisasdriver.service.ServiceGPS;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceListaFragment;
import com.alrelor.stubserver.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private static final String LAT = "-12.0464";

    private MainActivity main;
    private MasterSession session;

    /** Driver 1 logged in, active ("001") with the availability switch, and one GPS fix stored. */
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        main = TestApp.loginKnownDriver();
        Robolectric.buildService(ServiceGPS.class).create();
        session = MasterSession.getInstance(main);
        main.findViewById(R.id.sw_status_conductor).performClick();
        TestApp.waitFor(() -> "ACTIVO".equals(text(R.id.txt_status_conductor)));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(LAT));
        location.setLongitude(-77.0428);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestApp.waitFor(() -> "1".equals(db("SELECT COUNT(*) FROM m_ubicacion")));
    }

    // ---------------------------------------------------------------- offers (jobs 1-3)

    @Test
    public void offersWithinTheirRadiusAreListedLiveNearestFirst() {
        tab(R.id.navigation_servicios);
        assertTrue(main.findViewById(R.id.img_sinservicios).isShown());

        publish(5001);
        long cerca = StubServer.addOffer("{\"servicioDireccionOrigen\":\"AV. TACNA 300\",\"servicioReferencia\":\"\","
                + "\"servicioLatitudOrigen\":\"-12.0480\",\"servicioLongitudOrigen\":\"-77.0420\"}");
        publish(cerca);

        RecyclerView lista = main.findViewById(R.id.rcv_servicios_disponibles);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.img_sinservicios).isShown());
        assertEquals("AV. TACNA 300", rowText(lista, 0, R.id.txt_direccion_cliente));
        assertEquals("JR. DE LA UNION 450", rowText(lista, 1, R.id.txt_direccion_cliente));
        assertEquals(main.getColor(R.color.green_400), band(lista, 0));
        assertEquals(main.getColor(R.color.yellow_700), band(lista, 1));

        lista.getChildAt(0).performClick();
        TestApp.idle();
        assertEquals(String.valueOf(cerca), session.values.currentServicioLite.getServicioID());
        assertTrue(main.findViewById(R.id.fab_servicio_aceptar).isShown());
        assertTrue(main.findViewById(R.id.fab_servicio_rechazar).isShown());
        assertEquals("AV. TACNA 300", text(R.id.txt_servicio_origen));
    }

    @Test
    public void anOfferOutsideItsRadiusIsNotListed() {
        publish(5003); // 5 km away, radius 3 km
        tab(R.id.navigation_servicios);

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rcv_servicios_disponibles)).getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.img_sinservicios).isShown());
    }

    @Test
    public void anAcceptedOfferIsValidatedWithTheLatestPosition() {
        pickOffer(5001);
        main.findViewById(R.id.fab_servicio_aceptar).performClick();
        waitState("05");

        assertEquals("004", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertTrue(session.values.currentUsuario.isUsuarioEnServicio());
        assertEquals("LLEGA PUNTO", text(R.id.btn_servicio_primero));
        assertTrue(main.findViewById(R.id.btn_servicio_primero).isEnabled());
        assertEquals(R.drawable.btn_rounded_green,
                shadowOf(main.findViewById(R.id.btn_servicio_primero).getBackground()).getCreatedFromResId());
        assertEquals("05", server(5001, "servicioIDEstado"));
        assertEquals(LAT, server(5001, "servicioLatConfirma"));
    }

    @Test
    public void aRefusedAssignmentShowsWhyAndReturnsToTheList() {
        pickOffer(5001);
        StubServer.cancelOffer(5001);
        main.findViewById(R.id.fab_servicio_aceptar).performClick();

        assertEquals("Servicio no disponible: El servicio ya no se encuentra disponible.", closeError());
        assertNull(session.values.currentServicioLite);
        assertNull(session.values.currentServicio);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ServiceListaFragment.class.getName()));
    }

    @Test
    public void anOfferGoneAtValidationIsReleased() {
        pickOffer(5001);
        main.findViewById(R.id.fab_servicio_aceptar).performClick();
        TestApp.waitFor(() -> session.values.currentServicio != null);
        StubServer.cancelOffer(5001);

        assertEquals("Servicio no disponible: Lo sentimos el servicio ya no se encuentra disponible!!!", closeError());
        TestApp.waitFor(() -> !progressShown());
        assertNull(session.values.currentServicio);
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    @Test
    public void aRejectedOfferIsDroppedAndTheListShown() {
        pickOffer(5001);
        main.findViewById(R.id.fab_servicio_rechazar).performClick();
        TestApp.idle();

        assertNull(session.values.currentServicioLite);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ServiceListaFragment.class.getName()));
        assertNull(server(5001, "servicioIDConductor"));
    }

    // ---------------------------------------------------------------- assigned services (jobs 4-5)

    @Test
    public void theAssignedServiceIsLookedUpFromTheMap() {
        main.findViewById(R.id.fab_more_options).performClick();
        main.findViewById(R.id.fab_buscar_servicio).performClick();
        assertEquals("Asignación de Servicio: No tiene servicios asignados en este momento.", closeError());

        long id = assigned("");
        main.findViewById(R.id.fab_buscar_servicio).performClick();
        waitState("01");

        assertEquals(id, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", text(R.id.txt_servicio_cliente));
        assertEquals("CONFIRMAR", text(R.id.btn_servicio_primero));
        assertEquals("RECHAZAR", text(R.id.btn_servicio_segundo));
    }

    @Test
    public void anOperatorAssignmentByPushIsShownOnTheMap() {
        long id = assigned("");
        push("MANUAL", StubServer.offerJson(id));

        TestApp.waitFor(() -> "CONFIRMAR".equals(text(R.id.btn_servicio_primero)));
        assertEquals(id, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", text(R.id.txt_servicio_cliente));
        assertTrue(main.findViewById(R.id.bts_servicio).isShown());
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
    }

    // ---------------------------------------------------------------- the trip (jobs 6-10)

    @Test
    public void theTripStepsThroughItsStates() {
        long id = pushed("");
        primero("05");
        primero("09");
        primero("02");
        segundo("005");

        assertEquals("005", server(id, "servicioIDEstado"));
        assertEquals(LAT, server(id, "servicioLatPunto"));
        assertNotNull(server(id, "servicioFechaSube"));
        assertNotNull(server(id, "servicioFechaPorFinalizar"));
        assertEquals("005", db("SELECT servicio_idestado FROM m_servicio WHERE servicio_id=?", id));
        assertEquals("TERMINAR", text(R.id.btn_servicio_primero));
        assertFalse(main.findViewById(R.id.btn_servicio_segundo).isShown());
    }

    @Test
    public void rejectingOrLosingThePassengerEndsTheTrip() {
        long rechazado = pushed("");
        segundo(null);
        confirm();
        TestApp.waitFor(() -> session.values.currentServicio == null);
        assertEquals("06", server(rechazado, "servicioIDEstado"));

        long perdido = pushed("");
        primero("05");
        primero("09");
        segundo(null);
        confirm();
        TestApp.waitFor(() -> session.values.currentServicio == null);
        assertEquals("03", server(perdido, "servicioIDEstado"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    @Test
    public void aServerRefusalKeepsThePreviousState() {
        long id = pushed("");
        primero("05");
        StubServer.cancelOffer(id);
        clickAfterPause(R.id.btn_servicio_primero);

        assertEquals("Error de Actualización: El servicio ya no se encuentra asignado a su unidad.", closeError());
        assertEquals("05", session.values.currentServicio.getServicioIDEstado());
        assertEquals("LLEGA PUNTO", text(R.id.btn_servicio_primero));
    }

    @Test
    public void aCancellationCarriesTheReasonChosen() {
        NavigationView menu = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(menu.getMenu().findItem(R.id.nav_sincronizar_maestros));
        TestApp.confirmSuccess();
        long id = pushed("");
        primero("05");
        segundo(null);
        confirm();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner motivos = dialog.findViewById(R.id.spn_servicio_cancelacion_motivo);
        assertEquals("CLIENTE NO SE PRESENTÓ", motivos.getSelectedItem().toString());
        motivos.setSelection(1);
        ((EditText) dialog.findViewById(R.id.edt_servicio_cancelacion_comentario)).setText("Calle cerrada");
        dialog.findViewById(R.id.btn_servicio_cancelar).performClick();
        TestApp.waitFor(() -> session.values.currentServicio == null);

        assertEquals("04", server(id, "servicioIDEstado"));
        assertEquals("2", server(id, "servicioIDMotivoCancel"));
        assertEquals("Calle cerrada", server(id, "servicioComentarioCancel"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
    }

    @Test
    public void stopsAreTimedPlacedAndCounted() {
        pushed("");
        primero("05");
        primero("09");
        primero("02");
        parada(R.id.fab_servicio_opc1);
        parada(R.id.fab_servicio_opc2);
        TestApp.waitFor(() -> "1".equals(text(R.id.txt_servicio_parada_tm)));

        assertEquals("1", text(R.id.txt_servicio_parada_ts));
        Servicio servicio = session.values.currentServicio;
        assertEquals("S", servicio.getLstServicioParadas().get(0).getParadaTipo());
        assertEquals("M", servicio.getLstServicioParadas().get(1).getParadaTipo());
        assertEquals(LAT, servicio.getLstServicioParadas().get(1).getParadaLatitudIni());
        assertNotNull(servicio.getLstServicioParadas().get(1).getParadaFechaHoraFin());
    }

    @Test
    public void theClientIsNotifiedAtPickupWhileTheWaitRuns() throws Exception {
        long id = pushed(",\"servicioUsuarioRecep\":\"APP\"");
        primero("05");
        primero("09");
        main.findViewById(R.id.fab_servicio_opc1).performClick();
        TestApp.waitFor(() -> server(id, "servicioFechaNotifica") != null && !progressShown());

        Thread.sleep(2100);
        close();
        open();
        Chronometer espera = main.findViewById(R.id.chr_tiempo_espera);
        long desdeLlegada = System.currentTimeMillis() - session.values.currentServicio.getServicioFechaPunto().getTime();
        assertTrue(espera.isShown());
        assertEquals(desdeLlegada / 1000, (SystemClock.elapsedRealtime() - espera.getBase()) / 1000, 1);
    }

    @Test
    public void freeingTheUnitDropsTheService() {
        long id = pushed("");
        primero("05");
        main.findViewById(R.id.fab_more_options).performClick();
        main.findViewById(R.id.fab_liberar_unidad).performClick();
        TestApp.waitFor(() -> session.values.currentServicio == null && !progressShown());

        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(session.values.currentUsuario.isUsuarioEnServicio());
        assertNull(server(id, "servicioIDConductor"));
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    // ---------------------------------------------------------------- remote cancellation (job 11)

    @Test
    public void anOperatorCancellationFreesTheUnit() {
        long id = pushed("");
        primero("05");
        push("CANCELAR", StubServer.offerJson(id));
        TestApp.waitFor(() -> session.values.currentServicio == null && !progressShown());

        assertFalse(session.values.cancelarServicio);
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertNull(server(id, "servicioIDConductor"));
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    @Test
    public void aCancellationForAnotherServiceChangesNothing() {
        long id = pushed("");
        primero("05");
        push("CANCELAR", StubServer.offerJson(5002));

        assertEquals(id, session.values.currentServicio.getServicioID());
        assertFalse(session.values.cancelarServicio);
        assertEquals("C001", server(id, "servicioIDConductor"));
        assertEquals("LLEGA PUNTO", text(R.id.btn_servicio_primero));
    }

    @Test
    public void aCancellationWhileTheAppIsClosedIsDoneWhenTheMapOpens() throws Exception {
        long id = pushed("");
        primero("05");
        close();
        push("CANCELAR", StubServer.offerJson(id));
        assertTrue(MasterSession.getInstance(RuntimeEnvironment.getApplication()).values.cancelarServicio);

        open();
        TestApp.waitFor(() -> session.values.currentServicio == null && !progressShown());
        assertFalse(session.values.cancelarServicio);
        assertNull(server(id, "servicioIDConductor"));
    }

    // ---------------------------------------------------------------- restore (job 12)

    @Test
    public void aHeldOfferAndAHeldServiceComeBackAfterARebuild() throws Exception {
        pickOffer(5001);
        close();
        open();
        assertTrue(main.findViewById(R.id.fab_servicio_aceptar).isShown());
        assertEquals("JR. DE LA UNION 450", text(R.id.txt_servicio_origen));

        main.findViewById(R.id.fab_servicio_aceptar).performClick();
        waitState("05");
        close();
        open();
        assertEquals(5001, session.values.currentServicio.getServicioID());
        assertEquals("LLEGA PUNTO", text(R.id.btn_servicio_primero));
        assertEquals("ROSA HUAMAN", text(R.id.txt_servicio_cliente));
    }

    @Test
    public void theServiceInAttentionIsAskedForWhenOnlyTheStateWasKept() throws Exception {
        long atendido = assigned(",\"servicioIDEstado\":\"05\"");
        assigned(",\"servicioNombreCliente\":\"PEDRO LUNA\"");
        session.values.currentUsuario.setUsuarioUltimoEstado("004");
        session.update();
        close();
        open();

        TestApp.waitFor(() -> session.values.currentServicio != null && !progressShown());
        assertEquals(atendido, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", text(R.id.txt_servicio_cliente));
        assertEquals("LLEGA PUNTO", text(R.id.btn_servicio_primero));
    }

    // ---------------------------------------------------------------- helpers

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean progressShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.txt_mensaje) != null;
    }

    /** Waits for the error dialog, closes it and gives "title: description". */
    private String closeError() {
        TestApp.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnOkErr) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        String shown = ((TextView) d.findViewById(R.id.txtTitle)).getText() + ": " + ((TextView) d.findViewById(R.id.txtDescripcion)).getText();
        d.findViewById(R.id.btnOkErr).performClick();
        TestApp.idle();
        return shown;
    }

    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.idle();
    }

    /** The offer as the server puts it in Firestore: its fields, whole numbers kept whole. */
    private void publish(long id) {
        Map<String, Object> doc = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : new Gson().fromJson(StubServer.offerJson(id), JsonObject.class).entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            if (e.getValue().getAsJsonPrimitive().isNumber()) {
                double n = e.getValue().getAsDouble();
                doc.put(e.getKey(), n == Math.rint(n) ? (Object) (long) n : n);
            } else {
                doc.put(e.getKey(), e.getValue().getAsJsonPrimitive().isBoolean() ? e.getValue().getAsBoolean() : e.getValue().getAsString());
            }
        }
        FirebaseFirestore.getInstance().collection("servicios").document(String.valueOf(id)).set(doc);
        TestApp.idle();
    }

    private void pickOffer(long id) {
        publish(id);
        tab(R.id.navigation_servicios);
        ((RecyclerView) main.findViewById(R.id.rcv_servicios_disponibles)).getChildAt(0).performClick();
        TestApp.idle();
    }

    private void tab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.naw_opciones)).setSelectedItemId(id);
        TestApp.idle();
    }

    private String rowText(RecyclerView lista, int row, int id) {
        return ((TextView) lista.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int band(RecyclerView lista, int row) {
        return ((ColorDrawable) lista.getChildAt(row).findViewById(R.id.view_distancia_cliente).getBackground()).getColor();
    }

    /** A service that the operator assigned to driver 1, in state 01 unless the extra fields say otherwise. */
    private long assigned(String extra) {
        return StubServer.addOffer("{\"servicioIDConductor\":\"C001\",\"servicioNombreCliente\":\"ANA ROJAS\","
                + "\"servicioDireccion\":\"AV. BRASIL 1200\",\"servicioLatitudOrigen\":\"-12.0600\",\"servicioLongitudOrigen\":\"-77.0500\"" + extra + "}");
    }

    /** An assigned service pushed to the driver (MANUAL) and shown with CONFIRMAR. */
    private long pushed(String extra) {
        long id = assigned(extra);
        push("MANUAL", StubServer.offerJson(id));
        TestApp.waitFor(() -> "CONFIRMAR".equals(text(R.id.btn_servicio_primero)));
        return id;
    }

    private void push(String tipo, String contenido) {
        Map<String, String> data = new HashMap<>();
        data.put("tipo", tipo);
        data.put("titulo", tipo);
        data.put("resumen", tipo);
        data.put("contenido", contenido);
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage("server", data, null));
        TestApp.idle();
    }

    /** The buttons ignore a tap within 2 s of the last one. */
    private void clickAfterPause(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.findViewById(id).performClick();
        TestApp.idle();
    }

    private void primero(String estado) {
        clickAfterPause(R.id.btn_servicio_primero);
        waitState(estado);
    }

    private void segundo(String estado) {
        clickAfterPause(R.id.btn_servicio_segundo);
        if (estado != null) waitState(estado);
    }

    private void waitState(String estado) {
        TestApp.waitFor(() -> session.values.currentServicio != null
                && estado.equals(session.values.currentServicio.getServicioIDEstado()) && !progressShown());
    }

    private void parada(int boton) {
        main.findViewById(boton).performClick();
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_parada_ok).performClick();
        dialog.findViewById(R.id.btn_parada_ok).performClick();
        TestApp.idle();
    }

    /** The app closed: a later start is a new process, where only what was stored is left. */
    private void close() throws Exception {
        main.finish();
        TestApp.newProcess();
    }

    /** The main screen built again from what the session stored. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        session = MasterSession.getInstance(main);
        TestApp.idle();
    }

    /** A field of the service as the server keeps it. */
    private String server(long id, String field) {
        JsonElement e = new Gson().fromJson(StubServer.offerJson(id), JsonObject.class).get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String db(String sql, Object... args) {
        try (Cursor c = AppDatabase.getInstance(main).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
