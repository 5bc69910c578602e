/*
 * Drives the charging screens of MainActivity under Robolectric against the server that TestApp
 * starts. Each test gets a logged-in, synchronised, active driver and takes a pushed or street
 * trip to its end through TestApp helpers. It then fills the payment dialog, which is found by its
 * class-name tag. Assertions read the dialog's views, toasts and dialogs, MasterSession's current
 * service and user, and the trip's fields as the server stored them. Because the work finishes off
 * the main thread, the test waits with TestApp.waitFor and idle. The night shift in the synced
 * configuration is overwritten before TERMINAR, so fares never come from whatever shift the sync
 * delivered.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.sonrisasdriver.ui.activity.FacturacionActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.OrigDestFragDialog;
import com.alrelor.sonrisasdriver.ui.fragment.PagoServicioCalleFragDialog;
import com.alrelor.sonrisasdriver.ui.fragment.PagoServicioFragDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /**
     * Night shift from 23:59:59 to 00:00:00, under which the tests expect day fares. NOCHE,
     * running from 00:00:00 to 23:59:59, is the shift under which the night fare of 54.0 is
     * expected.
     */
    private static final String DIA = "23:59:59/00:00:00";
    private static final String NOCHE = "00:00:00/23:59:59";

    /**
     * Main screen after login; its fragment manager holds the payment and point-search dialogs.
     */
    private MainActivity main;
    /**
     * The same MasterSession the app writes to. Tests read the current service and user through it
     * and overwrite its configuration.
     */
    private MasterSession session;

    /** Driver 1 logged in, the masters synchronised (points, payment methods, reasons) and active ("001"). */
    @Before
    public void setUp() throws Exception {
        // The server must be up before the login and the sync that follow.
        TestApp.startServer();
        main = TestApp.loginKnownDriver();
        session = MasterSession.getInstance(main);
        TestApp.syncMasters(main);
        // Toggling the status switch makes the driver active. The wait covers both the status text
        // and the progress dialog closing, so no test starts while the status call is still
        // running.
        main.findViewById(R.id.sw_status_conductor).performClick();
        TestApp.waitFor(() -> "ACTIVO".equals(text(main, R.id.txt_status_conductor)) && !TestApp.progressShown());
    }

    // ---------------------------------------------------------------- PUSH trip (jobs 1-3)

    @Test
    public void aPushTripShowsItsBillAndIsChargedWithTheChosenMethod() {
        // With conParada true, one stop is added before TERMINAR, and the dialog reports it as one
        // stop. The extra JSON sets the destination and a 4.00 bultos amount, which the dialog
        // ticks and fills.
        long id = atTerminar(",\"servicioDireccionDest\":\"AV. LARCO 1150\",\"servicioMontoBultos\":\"4.00\"", DIA, true);
        View pago = pago(PagoServicioFragDialog.class);

        assertEquals("ANA ROJAS", text(pago, R.id.txt_dialog_pago_nombrecliente));
        assertEquals("AV. BRASIL 1200", text(pago, R.id.txt_dialog_pago_dirorigen));
        assertEquals("AV. LARCO 1150", text(pago, R.id.txt_dialog_pago_dirdestino));
        assertTrue(((CheckBox) pago.findViewById(R.id.cbx_dialog_pago_bultos)).isChecked());
        assertEquals("4.00", text(pago, R.id.edt_dialog_pago_bultos));
        assertEquals("Nro. Paradas: 1", text(pago, R.id.txt_dialog_pago_nroparadas));
        assertEquals("P.S:1 -> 00:00", text(pago, R.id.txt_dialog_pago_paradasimple));
        Spinner metodos = pago.findViewById(R.id.spn_dialog_pago_metodopago);
        TestApp.waitFor(() -> metodos.getAdapter() != null);
        // The three payment methods come from the synced masters. Index 1 is the card, whose code
        // TAR is what the server stores after finishing.
        assertEquals(3, metodos.getAdapter().getCount());
        assertEquals("TARJETA", metodos.getAdapter().getItem(1).toString());

        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        metodos.setSelection(1);
        pago.findViewById(R.id.btn_dialog_pago_finalizar).performClick();
        // Finishing moves the trip to state 07 on the server; the 20 and 4.00 entered are read
        // back as 20.0 and 4.0.
        TestApp.waitFor(() -> "07".equals(TestApp.serverField(id, "servicioIDEstado")) && !TestApp.progressShown());

        assertEquals("20.0", TestApp.serverField(id, "servicioMontoServicio"));
        assertEquals("4.0", TestApp.serverField(id, "servicioMontoBultos"));
        assertEquals("TAR", TestApp.serverField(id, "servicioFormaPago"));
        // After payment, the rating bottom sheet is the latest dialog shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void tickedExtrasRecalculateTheTotal() {
        // servicioAplicaTExceso ticks the waiting-excess box when the dialog opens, while parking
        // starts unticked.
        atTerminar(",\"servicioAplicaTExceso\":true", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);
        assertTrue(((CheckBox) pago.findViewById(R.id.cbx_dialog_pago_exceso_espera)).isChecked());
        assertFalse(((CheckBox) pago.findViewById(R.id.cbx_dialog_pago_parqueo)).isChecked());

        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        pago.findViewById(R.id.cbx_dialog_pago_compra).performClick();
        pago.findViewById(R.id.cbx_dialog_pago_bultos).performClick();
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_bultos)).setText("2.50");
        pago.findViewById(R.id.cbx_dialog_pago_parqueo).performClick();
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_parqueo)).setText("5");
        // Tariff 20 plus bultos 2.50 plus parking 5 comes to 27.50. The two fixed extras now
        // ticked, waiting excess and purchase, therefore add the remaining 3.00.
        assertEquals("S/ 30.50", text(pago, R.id.txt_dialog_pago_montototal));

        // Delivery and purchase exclude each other: ticking delivery unticks purchase. The total
        // then rises by 2.00, so delivery is worth 2.00 more than purchase.
        pago.findViewById(R.id.cbx_dialog_pago_delivery).performClick();
        assertFalse(((CheckBox) pago.findViewById(R.id.cbx_dialog_pago_compra)).isChecked());
        assertEquals("S/ 32.50", text(pago, R.id.txt_dialog_pago_montototal));
    }

    @Test
    public void theFareBetweenPointsIsTheDayOrTheNightOne() {
        atTerminar("", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);

        // Filters aero and mira each leave one point. Under the day shift, the dialog writes the
        // fare 45.0 into the tariff field and shows S/ 45.00 as the total.
        elegirPunto(pago, R.id.ln_dialog_pago_ptoorigen, "aero");
        elegirPunto(pago, R.id.ln_dialog_pago_ptodestino, "mira");
        TestApp.waitFor(() -> "45.0".equals(text(pago, R.id.edt_dialog_pago_montotarifa)));
        assertEquals("AEROPUERTO JORGE CHAVEZ", text(pago, R.id.txt_dialog_pago_ptoorigen));
        assertEquals("S/ 45.00", text(pago, R.id.txt_dialog_pago_montototal));

        pago.findViewById(R.id.ln_dialog_pago_ptodestino).performClick();
        TestApp.idle();
        // Clearing the destination in the search dialog resets the label to DESTINO and the tariff
        // to 0.00.
        buscador().findViewById(R.id.txt_dialog_busqueda_borrar).performClick();
        TestApp.idle();
        assertEquals("DESTINO", text(pago, R.id.txt_dialog_pago_ptodestino));
        assertEquals("0.00", text(pago, R.id.edt_dialog_pago_montotarifa));

        // A shift change made while the dialog is open takes effect on the next point choice:
        // choosing the same destination again gives the night fare of 54.0.
        turnoNoche(NOCHE);
        elegirPunto(pago, R.id.ln_dialog_pago_ptodestino, "mira");
        TestApp.waitFor(() -> "54.0".equals(text(pago, R.id.edt_dialog_pago_montotarifa)));
    }

    @Test
    public void aFinishWithoutAPositiveTariffIsRefused() {
        long id = atTerminar("", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);
        TestApp.waitFor(() -> ((Spinner) pago.findViewById(R.id.spn_dialog_pago_metodopago)).getAdapter() != null);

        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("0");
        pago.findViewById(R.id.btn_dialog_pago_finalizar).performClick();
        TestApp.idle();

        assertEquals("Ingrese un monto válido para el servicio!", ShadowToast.getTextOfLatestToast());
        assertTrue(pago.isShown());
        assertEquals("02", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals("02", session.values.currentServicio.getServicioIDEstado());
    }

    @Test
    public void anEmployeeServiceIsPaidOnCreditAndNeedsNoInvoice() {
        // servicioModoEmp 1 cuts the payment methods down to one, credit with code CRE.
        atTerminar(",\"servicioModoEmp\":\"1\"", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);

        Spinner metodos = pago.findViewById(R.id.spn_dialog_pago_metodopago);
        assertEquals(1, metodos.getAdapter().getCount());
        assertEquals("Crédito", metodos.getSelectedItem().toString());
        assertEquals("CRE", ((General) metodos.getSelectedItem()).getCodigo());
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        pago.findViewById(R.id.btn_dialog_pago_solicitafactura).performClick();
        TestApp.idle();
        assertEquals("Este servicio será facturado, no es necesario solicitar facturación.", ShadowToast.getTextOfLatestToast());
        // Drains every activity started so far. None may be the invoicing screen, because for this
        // service the invoice button only shows a toast.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertFalse(i.toString(), String.valueOf(i.getComponent()).contains("Facturacion"));
        }
    }

    @Test
    public void anHourlyServiceTakesTheConfiguredRate() {
        // An hourly service takes the configured 35.00 as its tariff. It also disables the origin
        // point choice and hides the purchase row.
        atTerminar(",\"servicioXHoras\":true", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);

        assertEquals("35.00", text(pago, R.id.edt_dialog_pago_montotarifa));
        assertFalse(pago.findViewById(R.id.ln_dialog_pago_ptoorigen).isEnabled());
        assertFalse(pago.findViewById(R.id.ln_dialog_pago_compra).isShown());
    }

    // ---------------------------------------------------------------- rating (job 4)

    @Test
    public void theClientIsRatedAndTheDriverFreed() {
        long id = atTerminar("", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);
        TestApp.waitFor(() -> ((Spinner) pago.findViewById(R.id.spn_dialog_pago_metodopago)).getAdapter() != null);
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        pago.findViewById(R.id.btn_dialog_pago_finalizar).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && !TestApp.progressShown());

        Dialog hoja = ShadowDialog.getLatestDialog();
        assertEquals("ANA ROJAS", ((TextView) hoja.findViewById(R.id.txt_servicio_cliente_fin)).getText().toString());
        ((RatingBar) hoja.findViewById(R.id.rat_servicio_calificacion)).setRating(4);
        ((Spinner) hoja.findViewById(R.id.spn_servicio_calificacion_motivo)).setSelection(3);
        // Choosing the reason at position 3 reveals a free-text field. The server receives code 9
        // for that choice, not the position.
        TestApp.idle();
        EditText motivo = hoja.findViewById(R.id.edt_servicio_calificacion_motivo);
        assertTrue(motivo.isShown());
        motivo.setText("Dejó objetos en el auto");
        hoja.findViewById(R.id.btn_servicio_finalizar).performClick();
        // Closing the sheet clears the current service, returns the driver to state 001 and hides
        // the trip panel.
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());

        assertEquals("4.0", TestApp.serverField(id, "servicioCalificacion"));
        assertEquals("9", TestApp.serverField(id, "servicioMotivoCalificacion"));
        assertEquals("Dejó objetos en el auto", TestApp.serverField(id, "servicioMotivoCalificacionText"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
    }

    // ---------------------------------------------------------------- street pickup (job 5)

    @Test
    public void aStreetPickupIsChargedBetweenPointsAndClosedWithoutRating() {
        // The street pickup also runs under the day shift; with it, the points san and mira give a
        // fare of 15.0.
        turnoNoche(DIA);
        main.findViewById(R.id.fab_servicio_calle).performClick();
        // The street trip is created on the server in state 05 with the first button reading SUBE
        // PASAJERO. One tap takes it to 02 and changes the button to TERMINAR.
        TestApp.waitFor(() -> session.values.currentServicio != null && !TestApp.progressShown());
        long id = session.values.currentServicio.getServicioID();
        assertEquals("05", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals("SUBE PASAJERO", text(main, R.id.btn_servicio_primero));
        TestApp.tapFirst(main, "02");
        assertEquals("TERMINAR", text(main, R.id.btn_servicio_primero));
        TestApp.tapAfterPause(main, R.id.btn_servicio_primero);

        View pago = pago(PagoServicioCalleFragDialog.class);
        elegirPunto(pago, R.id.ln_dialog_pago_ptoorigen, "san");
        elegirPunto(pago, R.id.ln_dialog_pago_ptodestino, "mira");
        TestApp.waitFor(() -> "15.0".equals(text(pago, R.id.edt_dialog_pago_montotarifa)));
        // No tariff is typed, because the fare from the chosen points fills it. The trip then
        // closes without the rating sheet and clears conServicioCalle.
        pago.findViewById(R.id.btn_dialog_pago_finalizar).performClick();
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());

        assertEquals("07", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals("15.0", TestApp.serverField(id, "servicioMontoServicio"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
        assertFalse(session.values.conServicioCalle);
        assertFalse(main.findViewById(R.id.bts_servicio).isShown());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void aStreetPickupCanBeCancelled() {
        // Cancelling from the second button and confirming leaves the trip in state 04 and the
        // driver in state 001.
        main.findViewById(R.id.fab_servicio_calle).performClick();
        TestApp.waitFor(() -> session.values.currentServicio != null && !TestApp.progressShown());
        long id = session.values.currentServicio.getServicioID();
        TestApp.tapAfterPause(main, R.id.btn_servicio_segundo);
        TestApp.confirmDialog();
        TestApp.waitFor(() -> session.values.currentServicio == null && !TestApp.progressShown());

        assertEquals("04", TestApp.serverField(id, "servicioIDEstado"));
        assertEquals("001", session.values.currentUsuario.getUsuarioUltimoEstado());
    }

    // ---------------------------------------------------------------- invoice (job 6)

    @Test
    public void anInvoiceIsRequestedFromThePayment() throws Exception {
        // With a client id, the invoice screen opens prefilled with that client's RUC and name,
        // and with the typed tariff as the amount.
        long id = atTerminar(",\"servicioIDCliente\":\"CL001\"", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        FacturacionActivity factura = pedirFactura(pago);
        assertEquals("20512345671", text(factura, R.id.edt_facturacion_ruc));
        assertEquals("CORPORACION ANDINA SAC", text(factura, R.id.edt_facturacion_cliente));
        assertEquals("20.0", text(factura, R.id.edt_facturacion_importe));

        ((EditText) factura.findViewById(R.id.edt_facturacion_ruc)).setText("20100070970");
        TestApp.waitFor(() -> "DISTRIBUIDORA LIMA NORTE SA".equals(text(factura, R.id.edt_facturacion_cliente)) && !TestApp.progressShown());
        assertEquals("facturas@limanorte.pe", text(factura, R.id.edt_facturacion_correo));
        factura.findViewById(R.id.btn_facturacion_enviar).performClick();
        TestApp.waitFor(factura::isFinishing);

        assertEquals("Solicitud de factura registrada correctamente.", ShadowToast.getTextOfLatestToast());
        // Sending marks the trip as invoiced on the server and stores the request on the device
        // with facturacion_enviada set to 1.
        assertEquals("true", TestApp.serverField(id, "servicioFacturado"));
        assertEquals("1", TestApp.query("SELECT facturacion_enviada FROM m_facturacion WHERE facturacion_idservicio=?", id));
        // Once the result reaches the main screen, the payment dialog hides its invoice button.
        devolverResultado(factura);
        assertFalse(pago.findViewById(R.id.btn_dialog_pago_solicitafactura).isShown());
    }

    @Test
    public void anInvoiceRequestWithoutNetworkIsKeptOnTheDevice() throws Exception {
        long id = atTerminar("", DIA, false);
        View pago = pago(PagoServicioFragDialog.class);
        ((EditText) pago.findViewById(R.id.edt_dialog_pago_montotarifa)).setText("20");
        FacturacionActivity factura = pedirFactura(pago);
        ((EditText) factura.findViewById(R.id.edt_facturacion_ruc)).setText("10456789123");
        TestApp.waitFor(() -> "GOMEZ VARGAS PEDRO".equals(text(factura, R.id.edt_facturacion_cliente)) && !TestApp.progressShown());

        // The network is removed only after the RUC lookup has finished, so the lookup succeeds
        // and only the send finds no connection.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        factura.findViewById(R.id.btn_facturacion_enviar).performClick();
        TestApp.errorDialog();

        // Without a network, the request is kept with facturacion_enviada 0 and the server is not
        // told. The screen stays open behind an error dialog.
        assertEquals("Factura registrada en el equipo, enviar desde pendientes.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDescripcion)).getText().toString());
        assertFalse(factura.isFinishing());
        assertEquals("0", TestApp.query("SELECT facturacion_enviada FROM m_facturacion WHERE facturacion_idservicio=?", id));
        assertEquals("false", TestApp.serverField(id, "servicioFacturado"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A service assigned by the operator and pushed (MANUAL), taken through LLEGA PUNTO and SUBE
     * PASAJERO to 02, then TERMINAR, with the night shift of the configuration set to ini/fin.
     */
    private long atTerminar(String extra, String turno, boolean conParada) {
        // The pushed trip's id is returned so callers can read its fields from the server.
        long id = TestApp.pushedTrip(main, extra);
        TestApp.tapFirst(main, "05");
        TestApp.tapFirst(main, "09");
        TestApp.tapFirst(main, "02");
        if (conParada) {
            TestApp.addStop(main, R.id.fab_servicio_opc1);
            // Waits until the stop counter shows 1 before continuing.
            TestApp.waitFor(() -> "1".equals(text(main, R.id.txt_servicio_parada_ts)));
        }
        // Set before TERMINAR so the payment dialog opens under this shift.
        turnoNoche(turno);
        TestApp.tapAfterPause(main, R.id.btn_servicio_primero);
        return id;
    }

    /** The night shift of the configuration that the sync stored, as "ini/fin". */
    private void turnoNoche(String turno) {
        // Changes only the configuration held in the session. The string must contain exactly one
        // slash: ini is the part before it and fin the part after.
        session.values.currentConfiguracion.setIniturnoNoche(turno.split("/")[0]);
        session.values.currentConfiguracion.setFinturnoNoche(turno.split("/")[1]);
    }

    private View pago(Class<? extends DialogFragment> tipo) {
        // Idles first so the pending dialog transaction has run and the lookup by the class's full
        // name finds the dialog.
        TestApp.idle();
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tipo.getName())).getView();
    }

    private View buscador() {
        return main.getSupportFragmentManager().findFragmentByTag(OrigDestFragDialog.class.getName()).getView();
    }

    /** Opens the point search, types the filter and taps the only point left. */
    private void elegirPunto(View pago, int fila, String filtro) {
        pago.findViewById(fila).performClick();
        TestApp.idle();
        View buscador = buscador();
        RecyclerView lista = buscador.findViewById(R.id.rcv_dialog_busqueda_contenido);
        // Four rows make up the whole synced point list. Waiting for them ensures the filter runs
        // on a loaded list, and each filter used must leave exactly one row.
        TestApp.waitFor(() -> lista.getAdapter() != null && lista.getChildCount() == 4);
        ((EditText) buscador.findViewById(R.id.edt_dialog_busqueda_filtro)).setText(filtro);
        TestApp.waitFor(() -> lista.getChildCount() == 1);
        lista.getChildAt(0).performClick();
        TestApp.idle();
    }

    /** SOLICITAR FACTURA: the invoice screen that the dialog starts, once its lookup has ended. */
    private FacturacionActivity pedirFactura(View pago) throws Exception {
        pago.findViewById(R.id.btn_dialog_pago_solicitafactura).performClick();
        TestApp.idle();
        // peek leaves the intent queued, so devolverResultado can later take the same request with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(FacturacionActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the screen is built from the intent by
        // hand. The wait lets its initial lookup finish.
        FacturacionActivity factura = Robolectric.buildActivity(FacturacionActivity.class, intent).setup().get();
        TestApp.waitFor(() -> !TestApp.progressShown());
        return factura;
    }

    /** Hands the invoice screen's result back to the main screen, as Android does when it closes. */
    private void devolverResultado(Activity factura) {
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Passes the invoice screen's result code and data to the main screen as if that activity
        // had returned.
        shadowOf(main).receiveResult(request, shadowOf(factura).getResultCode(), shadowOf(factura).getResultIntent());
        TestApp.idle();
    }

    private static String text(Object donde, int id) {
        // Accepts an activity or a view. EditText is a TextView, so input fields are read the same
        // way.
        View v = donde instanceof Activity ? ((Activity) donde).findViewById(id) : ((View) donde).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
