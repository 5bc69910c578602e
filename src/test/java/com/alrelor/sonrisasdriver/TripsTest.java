/*
 * Robolectric tests that drive the real MainActivity through a driver's work and check the results
 * in the views, the session, the stub server's fields and the local SQLite tables. Offers are
 * written into the Firestore collection "servicios", listed, and then accepted or rejected.
 * Assigned trips come from a map search or a push, and pressing the first or second service button
 * steps them through their states. Cancellations arrive by push. For restores, close() and then
 * open() rebuild the screen, after which the main and session fields point at the new activity.
 * setUp leaves every test with a logged-in, active driver and exactly one stored GPS fix.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.sonrisasdriver.service.ServiceGPS;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceListaFragment;
import com.alrelor.stubserver.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    /**
     * Kept as text because the server fields and stop latitudes it is compared with are strings;
     * setUp parses the same text for the simulated fix, so the expected latitude is exactly what
     * was sent.
     */
    private static final String LAT = "-12.0464";

    /**
     * Replaced by open(); every helper reads views from whatever activity this holds at the time
     * of the call.
     */
    private MainActivity main;
    /**
     * Read again in open() from the rebuilt activity, so assertions after a restore see the
     * restored session.
     */
    private MasterSession session;

    /** Driver 1 logged in, active ("001") with the availability switch, and one GPS fix stored. */
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        main = TestApp.loginKnownDriver();
        // Created before the location is simulated, so the service already exists when the fix
        // arrives.
        Robolectric.buildService(ServiceGPS.class).create();
        session = MasterSession.getInstance(main);
        // A click alone does not prove the state changed, so the next line waits for the status
        // label before continuing.
        main.findViewById(R.id.sw_status_conductor).performClick();
        TestApp.waitFor(() -> "ACTIVO".equals(TestApp.text(main, R.id.txt_status_conductor)));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(LAT));
        // Only the latitude is asserted anywhere, which is why only it has a constant.
        location.setLongitude(-77.0428);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Query results come back as text, hence "1"; one row means the single fix above was
        // stored before any test begins.
        TestApp.waitFor(() -> "1".equals(TestApp.query("SELECT COUNT(*) FROM m_ubicacion")));
    }

    // ---------------------------------------------------------------- offers (jobs 1-3)

    @Test
    public void offersWithinTheirRadiusAreListedLiveNearestFirst() {
        // Before anything is published, the empty-state image must be showing.
        tab(R.id.navigation_servicios);
        assertTrue(main.findViewById(R.id.img_sinservicios).isShown());

        publish(5001);
        // Its origin, at -12.0480/-77.0420, lies about 0.0016° of latitude and 0.0008° of
        // longitude from the fix, roughly 0.2 km away.
        long cerca = StubServer.addOffer("{\"servicioDireccionOrigen\":\"AV. TACNA 300\",\"servicioReferencia\":\"\","
                + "\"servicioLatitudOrigen\":\"-12.0480\",\"servicioLongitudOrigen\":\"-77.0420\"}");
        // Published after 5001 but expected in row 0, so the order has to come from distance and
        // not from arrival.
        publish(cerca);

        RecyclerView lista = main.findViewById(R.id.rcv_servicios_disponibles);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.img_sinservicios).isShown());
        assertEquals("AV. TACNA 300", rowText(lista, 0, R.id.txt_direccion_cliente));
        assertEquals("JR. DE LA UNION 450", rowText(lista, 1, R.id.txt_direccion_cliente));
        // The colours are resolved to ints with getColor because band() returns the
        // ColorDrawable's int: green for the nearer row, yellow for the farther one.
        assertEquals(main.getColor(R.color.green_400), band(lista, 0));
        assertEquals(main.getColor(R.color.yellow_700), band(lista, 1));

        lista.getChildAt(0).performClick();
        TestApp.idle();
        // The id is stored as a string on the lite offer, hence String.valueOf.
        assertEquals(String.valueOf(cerca), session.values.currentServicioLite.getServicioID());
        assertTrue(main.findViewById(R.id.fab_servicio_aceptar).isShown());
        assertTrue(main.findViewById(R.id.fab_servicio_rechazar).isShown());
        assertEquals("AV. TACNA 300", TestApp.text(main, R.id.txt_servicio_origen));
    }

    @Test
    public void anOfferOutsideItsRadiusIsNotListed() {
        publish(5003); // 5 km away, radius 3 km
        tab(R.id.navigation_servicios);

        // Here the list exists but has zero items, unlike the no-service-types case below, where
        // the list itself is hidden.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rcv_servicios_disponibles)).getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.img_sinservicios).isShown());
    }

    @Test
    public void aDriverWithoutServiceTypesIsListedNoOffer() {
        // The user's service types are emptied and update() is called before the offer is
        // published and the tab opened.
        session.values.currentUsuario.setUsuarioTipoServicios(new ArrayList<>());
        session.update();
        publish(5001);
        tab(R.id.navigation_servicios);

        assertTrue(main.findViewById(R.id.img_sinservicios).isShown());
        assertFalse(main.findViewById(R.id.rcv_servicios_disponibles).isShown());
    }

    @Test
    public void anAcceptedOfferIsValidatedWithTheLatestPosition() {
        pickOffer(5001);
        main.findViewById(R.id.fab_servicio_aceptar).performClick();
        // After a successful acceptance the service is in "05", while the driver's own state
        // becomes "004".
        TestApp.waitState("05");

        assertEquals("004", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertTrue(session.values.currentUsuario.isUsuarioEnServicio());
        assertEquals("LLEGA PUNTO", TestApp.text(main, R.id.btn_servicio_primero));
        assertTrue(main.findViewById(R.id.btn_servicio_primero).isEnabled());
        assertEquals(R.drawable.btn_rounded_green,
                shadowOf(main.findViewById(R.id.btn_servicio_primero).getBackground()).getCreatedFromResId());
        assertEquals("05", TestApp.serverField(5001, "servicioIDEstado"));
        // The only fix simulated is LAT, so the confirmation latitude matching it ties validation
        // to the latest position.
        assertEquals(LAT, TestApp.serverField(5001, "servicioLatConfirma"));
    }

    @Test
    public void aRefusedAssignmentShowsWhyAndReturnsToTheList() {
        pickOffer(5001);
        // Cancelled before the accept click, so the refusal comes at assignment, with its own
        // message and both current offer and service cleared.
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
        // Cancelled only after currentServicio is set, so the offer disappears during validation;
        // this gives a different message and puts the driver back to "001".
        TestApp.waitFor(() -> session.values.currentServicio != null);
        StubServer.cancelOffer(5001);

        assertEquals("Servicio no disponible: Lo sentimos el servicio ya no se encuentra disponible!!!", closeError());
        // The progress indicator is waited out before the session is checked, because the release
        // runs after the dialog closes.
        TestApp.waitFor(() -> !TestApp.progressShown());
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
        // Rejecting must leave the offer with no driver on the server.
        assertNull(TestApp.serverField(5001, "servicioIDConductor"));
    }

    // ---------------------------------------------------------------- assigned services (jobs 4-5)

    @Test
    public void theAssignedServiceIsLookedUpFromTheMap() {
        main.findViewById(R.id.fab_more_options).performClick();
        main.findViewById(R.id.fab_buscar_servicio).performClick();
        // With nothing assigned yet, the first search must give this error; the second search
        // below then finds the trip.
        assertEquals("Asignación de Servicio: No tiene servicios asignados en este momento.", closeError());

        // The argument is JSON text spliced into the trip, starting with a comma when used (see
        // the ",\"servicioUsuarioRecep\"..." case); "" adds no fields.
        long id = TestApp.assignedTrip("");
        main.findViewById(R.id.fab_buscar_servicio).performClick();
        TestApp.waitState("01");

        assertEquals(id, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", TestApp.text(main, R.id.txt_servicio_cliente));
        assertEquals("CONFIRMAR", TestApp.text(main, R.id.btn_servicio_primero));
        assertEquals("RECHAZAR", TestApp.text(main, R.id.btn_servicio_segundo));
    }

    @Test
    public void anOperatorAssignmentByPushIsShownOnTheMap() {
        long id = TestApp.assignedTrip("");
        // The assignment arrives as a push of type "MANUAL" carrying the offer's JSON, not from a
        // search.
        TestApp.push("MANUAL", StubServer.offerJson(id));

        TestApp.waitFor(() -> "CONFIRMAR".equals(TestApp.text(main, R.id.btn_servicio_primero)));
        assertEquals(id, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", TestApp.text(main, R.id.txt_servicio_cliente));
        assertTrue(main.findViewById(R.id.bts_servicio).isShown());
        // A wake lock having been taken is part of what the push must cause.
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
    }

    // ---------------------------------------------------------------- the trip (jobs 6-10)

    @Test
    public void theTripStepsThroughItsStates() throws Exception {
        // A pushed trip leaves the driver in "004" before any button is pressed.
        long id = TestApp.pushedTrip(main, "");
        assertEquals("004", session.values.currentUsuario.getUsuarioUltimoEstado());
        // The first button takes the trip through "05", "09" and "02" in turn; the second button
        // then ends at "005".
        TestApp.tapFirst(main, "05");
        TestApp.tapFirst(main, "09");
        TestApp.tapFirst(main, "02");
        segundo("005");
        assertEquals("004", session.values.currentUsuario.getUsuarioUltimoEstado());
        // After the periodic report the unit's stored state, read from the stub's unit JSON for
        // "987654321", must be "004" as well.
        TestApp.periodicReport();
        assertEquals("004", JsonParser.parseString(StubServer.unitJson("987654321")).getAsJsonObject().get("usuarioUltimoEstado").getAsString());

        assertEquals("005", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals(LAT, TestApp.serverField(id, "servicioLatPunto"));
        assertNotNull(TestApp.serverField(id, "servicioFechaSube"));
        assertNotNull(TestApp.serverField(id, "servicioFechaPorFinalizar"));
        // The id is bound to the placeholder; the local row must agree with the server's "005".
        assertEquals("005", TestApp.query("SELECT servicio_idestado FROM m_servicio WHERE servicio_id=?", id));
        assertEquals("TERMINAR", TestApp.text(main, R.id.btn_servicio_primero));
        // At this last step only the first button, "TERMINAR", is left.
        assertFalse(main.findViewById(R.id.btn_servicio_segundo).isShown());
    }

    @Test
    public void rejectingOrLosingThePassengerEndsTheTrip() {
        long rechazado = TestApp.pushedTrip(main, "");
        // With null, segundo waits for no state because a confirmation dialog comes next;
        // rejecting right after the push gives server state "06".
        segundo(null);
        TestApp.confirmDialog();
        TestApp.waitFor(() -> session.values.currentServicio == null);
        assertEquals("06", TestApp.serverField(rechazado, "servicioIDEstado"));

        long perdido = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        TestApp.tapFirst(main, "09");
        // After "05" and "09" the same second button means the passenger was lost, which gives
        // "03" instead of "06".
        segundo(null);
        TestApp.confirmDialog();
        TestApp.waitFor(() -> session.values.currentServicio == null);
        assertEquals("03", TestApp.serverField(perdido, "servicioIDEstado"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    @Test
    public void aServerRefusalKeepsThePreviousState() {
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        // The offer is cancelled on the server only, so the next step is refused while the app
        // still holds the trip.
        StubServer.cancelOffer(id);
        TestApp.tapAfterPause(main, R.id.btn_servicio_primero);

        assertEquals("Error de Actualización: El servicio ya no se encuentra asignado a su unidad.", closeError());
        // After the refusal the local state and the button label stay at "05" and "LLEGA PUNTO".
        assertEquals("05", session.values.currentServicio.getServicioIDEstado());
        assertEquals("LLEGA PUNTO", TestApp.text(main, R.id.btn_servicio_primero));
    }

    @Test
    public void aCancellationCarriesTheReasonChosen() {
        // Masters are synced before the trip; the spinner's default reason and the reason id below
        // come from that data.
        TestApp.syncMasters(main);
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        segundo(null);
        TestApp.confirmDialog();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner motivos = dialog.findViewById(R.id.spn_servicio_cancelacion_motivo);
        assertEquals("CLIENTE NO SE PRESENTÓ", motivos.getSelectedItem().toString());
        // Index 1 is sent as reason id "2" in this data, as the assertion further down shows.
        motivos.setSelection(1);
        ((EditText) dialog.findViewById(R.id.edt_servicio_cancelacion_comentario)).setText("Calle cerrada");
        dialog.findViewById(R.id.btn_servicio_cancelar).performClick();
        TestApp.waitFor(() -> session.values.currentServicio == null);

        assertEquals("04", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals("2", TestApp.serverField(id, "servicioIDMotivoCancel"));
        assertEquals("Calle cerrada", TestApp.serverField(id, "servicioComentarioCancel"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
    }

    @Test
    public void stopsAreTimedPlacedAndCounted() {
        TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        TestApp.tapFirst(main, "09");
        TestApp.tapFirst(main, "02");
        // Two stops are added with different buttons: the first gives type "S" and the second type
        // "M"; the wait below needs both counters to reach 1.
        TestApp.addStop(main, R.id.fab_servicio_opc1);
        TestApp.addStop(main, R.id.fab_servicio_opc2);
        TestApp.waitFor(() -> "1".equals(TestApp.text(main, R.id.txt_servicio_parada_tm)));

        assertEquals("1", TestApp.text(main, R.id.txt_servicio_parada_ts));
        Servicio servicio = session.values.currentServicio;
        assertEquals("S", servicio.getLstServicioParadas().get(0).getParadaTipo());
        assertEquals("M", servicio.getLstServicioParadas().get(1).getParadaTipo());
        // The second stop starts at the sole simulated fix and already has an end time.
        assertEquals(LAT, servicio.getLstServicioParadas().get(1).getParadaLatitudIni());
        assertNotNull(servicio.getLstServicioParadas().get(1).getParadaFechaHoraFin());
    }

    @Test
    public void theClientIsNotifiedAtPickupWhileTheWaitRuns() throws Exception {
        // The client's reception field is set to "APP", and the pickup button at state "09" must
        // stamp servicioFechaNotifica on the server.
        long id = TestApp.pushedTrip(main, ",\"servicioUsuarioRecep\":\"APP\"");
        TestApp.tapFirst(main, "05");
        TestApp.tapFirst(main, "09");
        main.findViewById(R.id.fab_servicio_opc1).performClick();
        TestApp.waitFor(() -> TestApp.serverField(id, "servicioFechaNotifica") != null && !TestApp.progressShown());

        // After at least 2.1 s, a wait timer restarted at zero would read 0 while desdeLlegada /
        // 1000 is 2; a gap of 2 exceeds the delta of 1, so only a timer based on the pickup time
        // passes.
        Thread.sleep(2100);
        close();
        open();
        Chronometer espera = main.findViewById(R.id.chr_tiempo_espera);
        long desdeLlegada = System.currentTimeMillis() - session.values.currentServicio.getServicioFechaPunto().getTime();
        assertTrue(espera.isShown());
        // Both sides are truncated to whole seconds separately, so a delta of 1 absorbs the
        // rounding.
        assertEquals(desdeLlegada / 1000, (SystemClock.elapsedRealtime() - espera.getBase()) / 1000, 1);
    }

    @Test
    public void freeingTheUnitDropsTheService() {
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        main.findViewById(R.id.fab_more_options).performClick();
        // Freeing the unit from the options menu must put the driver back at "001", out of
        // service, and unassigned on the server.
        main.findViewById(R.id.fab_liberar_unidad).performClick();
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());

        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(session.values.currentUsuario.isUsuarioEnServicio());
        assertNull(TestApp.serverField(id, "servicioIDConductor"));
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    // ---------------------------------------------------------------- remote cancellation (job 11)

    @Test
    public void anOperatorCancellationFreesTheUnit() {
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        TestApp.push("CANCELAR", StubServer.offerJson(id));
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());

        // The flag is expected back at false once the push has been handled with the activity
        // open.
        assertFalse(session.values.cancelarServicio);
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertNull(TestApp.serverField(id, "servicioIDConductor"));
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    @Test
    public void aCancellationForAnotherServiceChangesNothing() {
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        // Once the push names a different service, every check below expects the current trip, its
        // driver "C001" and the button label to stay as they were.
        TestApp.push("CANCELAR", StubServer.offerJson(5002));

        assertEquals(id, session.values.currentServicio.getServicioID());
        assertFalse(session.values.cancelarServicio);
        assertEquals("C001", TestApp.serverField(id, "servicioIDConductor"));
        assertEquals("LLEGA PUNTO", TestApp.text(main, R.id.btn_servicio_primero));
    }

    @Test
    public void aCancellationWhileTheAppIsClosedIsDoneWhenTheMapOpens() throws Exception {
        long id = TestApp.pushedTrip(main, "");
        TestApp.tapFirst(main, "05");
        close();
        TestApp.push("CANCELAR", StubServer.offerJson(id));
        // The activity is finished, so the session is read through the application; the flag left
        // set is what the next open must act on.
        assertTrue(MasterSession.getInstance(RuntimeEnvironment.getApplication()).values.cancelarServicio);

        open();
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());
        // After opening, the pending cancellation must be carried out and the flag cleared.
        assertFalse(session.values.cancelarServicio);
        assertNull(TestApp.serverField(id, "servicioIDConductor"));
    }

    // ---------------------------------------------------------------- restore (job 12)

    @Test
    public void aHeldOfferAndAHeldServiceComeBackAfterARebuild() throws Exception {
        pickOffer(5001);
        close();
        open();
        // An offer that was only picked, not accepted, must come back with its accept button and
        // origin.
        assertTrue(main.findViewById(R.id.fab_servicio_aceptar).isShown());
        assertEquals("JR. DE LA UNION 450", TestApp.text(main, R.id.txt_servicio_origen));

        main.findViewById(R.id.fab_servicio_aceptar).performClick();
        TestApp.waitState("05");
        close();
        open();
        // After the rebuild the accepted service must come back with its client and its "05"
        // button label.
        assertEquals(5001, session.values.currentServicio.getServicioID());
        assertEquals("LLEGA PUNTO", TestApp.text(main, R.id.btn_servicio_primero));
        assertEquals("ROSA HUAMAN", TestApp.text(main, R.id.txt_servicio_cliente));
    }

    @Test
    public void theServiceInAttentionIsAskedForWhenOnlyTheStateWasKept() throws Exception {
        // Two assigned trips exist, and only the first is in "05"; the second has another client,
        // so the assertions show which one was fetched.
        long atendido = TestApp.assignedTrip(",\"servicioIDEstado\":\"05\"");
        TestApp.assignedTrip(",\"servicioNombreCliente\":\"PEDRO LUNA\"");
        // Only the driver's "004" state is left in the session before the rebuild, with no current
        // service.
        session.values.currentUsuario.setUsuarioUltimoEstado("004");
        session.update();
        close();
        open();

        TestApp.waitFor(() -> session.values.currentServicio != null && !TestApp.progressShown());
        assertEquals(atendido, session.values.currentServicio.getServicioID());
        assertEquals("ANA ROJAS", TestApp.text(main, R.id.txt_servicio_cliente));
        assertEquals("LLEGA PUNTO", TestApp.text(main, R.id.btn_servicio_primero));
    }

    // ---------------------------------------------------------------- helpers

    /** Waits for the error dialog, closes it and gives "title: description". */
    private String closeError() {
        Dialog d = TestApp.errorDialog();
        // The title and description are joined with ": ", the form every expected message in these
        // tests uses.
        String shown = ((TextView) d.findViewById(R.id.txtTitle)).getText() + ": " + ((TextView) d.findViewById(R.id.txtDescripcion)).getText();
        // The dialog is closed and idle() run before returning, so callers check the state after
        // it has gone.
        d.findViewById(R.id.btnOkErr).performClick();
        TestApp.idle();
        return shown;
    }

    /** The offer as the server puts it in Firestore: its fields, whole numbers kept whole. */
    private void publish(long id) {
        Map<String, Object> doc = new HashMap<>();
        // Only primitives are copied: arrays, objects and JSON nulls are skipped.
        for (Map.Entry<String, JsonElement> e : new Gson().fromJson(StubServer.offerJson(id), JsonObject.class).entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            // Only JSON numbers take this branch. A quoted coordinate such as "-12.0480" is a
            // string and stays a string.
            if (e.getValue().getAsJsonPrimitive().isNumber()) {
                double n = e.getValue().getAsDouble();
                // For example, 5001.0 becomes the long 5001, while 3.5 stays a double. The cast to
                // Object keeps the conditional from promoting the long back to double.
                doc.put(e.getKey(), n == Math.rint(n) ? (Object) (long) n : n);
            } else {
                doc.put(e.getKey(), e.getValue().getAsJsonPrimitive().isBoolean() ? e.getValue().getAsBoolean() : e.getValue().getAsString());
            }
        }
        // The document id is the offer id as text, and set() writes the whole map as the document.
        FirebaseFirestore.getInstance().collection("servicios").document(String.valueOf(id)).set(doc);
        TestApp.idle();
    }

    private void pickOffer(long id) {
        // Clicking child 0 assumes the published offer is the first row shown.
        publish(id);
        tab(R.id.navigation_servicios);
        ((RecyclerView) main.findViewById(R.id.rcv_servicios_disponibles)).getChildAt(0).performClick();
        TestApp.idle();
    }

    private void tab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.naw_opciones)).setSelectedItemId(id);
        // Selecting the tab is followed by idle() so the fragment is shown before callers look up
        // its views.
        TestApp.idle();
    }

    private String rowText(RecyclerView lista, int row, int id) {
        // The row is a child index, not an adapter position; the two match only while the list is
        // not scrolled.
        return ((TextView) lista.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int band(RecyclerView lista, int row) {
        // The band's background must be a ColorDrawable; any other drawable would fail the cast.
        return ((ColorDrawable) lista.getChildAt(row).findViewById(R.id.view_distancia_cliente).getBackground()).getColor();
    }

    private void segundo(String estado) {
        TestApp.tapAfterPause(main, R.id.btn_servicio_segundo);
        // With null no state is awaited, for steps where a confirmation dialog follows the tap.
        if (estado != null) TestApp.waitState(estado);
    }

    /** The app closed: a later start is a new process, where only what was stored is left. */
    private void close() throws Exception {
        main.finish();
        // Only what was stored survives this step, which is what the restore tests rely on.
        TestApp.newProcess();
    }

    /** The main screen built again from what the session stored. */
    private void open() {
        // setup() runs the activity's lifecycle up to resumed.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The session is fetched again, since assertions must read the instance of the rebuilt
        // activity.
        session = MasterSession.getInstance(main);
        TestApp.idle();
    }
}
