/*
 * Robolectric tests of the driver's lookup and report screens, each starting from a fresh process,
 * a reset server and a logged-in main screen built in setUp. Every test opens a screen through the
 * drawer and drives it with clicks, long presses or editor actions. It then polls with
 * TestApp.waitFor until the asynchronous result shows in the texts collected by screen() or
 * dialogShowing(). Helpers find a view by the text it shows and click its nearest clickable
 * ancestor, or read back the clipboard after a long press. Expected names, prices and totals come
 * from the seed data that startServer restores.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.InfoConsultaFragDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Exact toast text that the last test requires never to appear after leaving a settlement
     * screen.
     */
    private static final String PASSWORD_MESSAGE = "No se pudo realizar el cambio de contraseña.";

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before login: it drops the previous test's singletons and points the API base
        // URL at the reset server, so login reaches fresh data.
        TestApp.startServer();
        main = TestApp.loginKnownDriver();
    }

    @Test
    public void plateLookupShowsTheDriverAndCar() {
        TestApp.drawer(main, R.id.nav_consultar_placa);
        Spinner tipo = main.findViewById(R.id.sp_search_tipo);
        assertEquals("Buscar por Unidad", tipo.getSelectedItem());
        // Position 1 of the search-type spinner switches to plate search; the hint check below
        // proves the switch took effect after idling.
        tipo.setSelection(1);
        TestApp.idle();
        EditText dato = main.findViewById(R.id.txt_search_code);
        assertEquals("Ingresa el nro. de placa", dato.getHint().toString());
        dato.setText("XYZ-789");
        // Submits through the keyboard's search action rather than the floating search button used
        // by the other lookup tests.
        dato.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The result dialog is a fragment added asynchronously and tagged with its class name, so
        // the wait looks it up by that tag.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(InfoConsultaFragDialog.class.getName()) != null);
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(InfoConsultaFragDialog.class.getName())).getDialog();
        List<String> texts = TestApp.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("MARIA ELENA TORRES RIOS", "XYZ-789", "102", "HYUNDAI", "ACCENT", "ROJO")));
        ImageView foto = dialog.findViewById(R.id.img_consulta_foto);
        // The photo arrives after the dialog shows, so the wait ends only when the ImageView holds
        // a drawable whose constant state differs from the ic_conductor one.
        Drawable.ConstantState placeholder = main.getDrawable(R.drawable.ic_conductor).getConstantState();
        TestApp.waitFor(() -> foto.getDrawable() != null && foto.getDrawable().getConstantState() != placeholder);
    }

    @Test
    public void lookupWithOneCharacterSendsNothing() {
        TestApp.drawer(main, R.id.nav_consultar_placa);
        ((EditText) main.findViewById(R.id.txt_search_code)).setText("1");
        // A one-character code must be rejected before any request: a toast shows, the field stays
        // enabled, and neither a dialog nor the result fragment appears.
        main.findViewById(R.id.fab_search_code).performClick();
        TestApp.idle();

        assertEquals("Ingrese un número de unidad/placa válido.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.txt_search_code).isEnabled());
        assertNull(dialogShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(InfoConsultaFragDialog.class.getName()));
    }

    @Test
    public void lookupOfAnUnknownUnitSaysNoResults() {
        TestApp.drawer(main, R.id.nav_consultar_placa);
        ((EditText) main.findViewById(R.id.txt_search_code)).setText("999");
        main.findViewById(R.id.fab_search_code).performClick();

        // An unknown unit yields a "Sin Resultados" dialog, and no result fragment is added.
        TestApp.waitFor(() -> dialogShowing() != null && dialogShowing().contains("Sin Resultados"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(InfoConsultaFragDialog.class.getName()));
    }

    @Test
    public void faresBetweenTwoPointsAreListed() {
        // Syncs master data before opening the fare screen, whose pickers the test then expects to
        // list the named places.
        TestApp.syncMasters(main);
        TestApp.drawer(main, R.id.nav_consultar_tarifa);

        main.findViewById(R.id.ln_tarifario_origen).performClick();
        pick("AEROPUERTO JORGE CHAVEZ");
        main.findViewById(R.id.ln_tarifario_destino).performClick();
        pick("MIRAFLORES");

        // This pair has two fares: DIURNA at S/ 45.0 and NOCTURNA at S/ 54.0.
        TestApp.waitFor(() -> screen().contains("Tarifa: DIURNA"));
        List<String> texts = screen();
        assertTrue(texts.toString(), texts.contains("Precio: S/ 45.0"));
        assertTrue(texts.contains("Tarifa: NOCTURNA"));
        assertTrue(texts.contains("Precio: S/ 54.0"));

        // Changing only the origin reruns the lookup with the destination already chosen, which
        // gives a S/ 15.0 fare.
        main.findViewById(R.id.ln_tarifario_origen).performClick();
        pick("SAN ISIDRO");
        TestApp.waitFor(() -> screen().contains("Precio: S/ 15.0"));
        main.findViewById(R.id.ln_tarifario_destino).performClick();
        pick("CERCADO DE LIMA");
        // A pair with no fares shows a message dialog and leaves the fare card hidden.
        TestApp.waitFor(() -> dialogShowing() != null && dialogShowing().contains("No hay tarifas diponibles para el Origen-Destino seleccionados."));
        assertFalse(main.findViewById(R.id.cardViewTarifa).isShown());
    }

    @Test
    public void benefitIsRegisteredAndTheGridShowsOneCouponLess() throws Exception {
        TestApp.drawer(main, R.id.nav_registrar_beneficio);
        // The grid loads asynchronously; each card shows name, address, description and remaining
        // coupons.
        TestApp.waitFor(() -> screen().contains("GRIFO SAN MARTIN"));
        assertTrue(screen().containsAll(Arrays.asList("AV. ARGENTINA 1200", "10% DE DESCUENTO EN GNV", "Disponibles: 3")));

        clickRow("GRIFO SAN MARTIN");
        // Tapping a card with coupons starts the registration activity, which TestApp.next builds
        // from the started intent.
        Activity beneficio = TestApp.next(main);
        ((EditText) beneficio.findViewById(R.id.edt_beneficio_comentario)).setText("Lavado del lunes");
        beneficio.findViewById(R.id.btn_beneficio_registrar).performClick();
        // Registering needs two confirmations, the MaterialDialog and then the success dialog,
        // before the activity finishes with RESULT_OK.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        TestApp.confirmDialog();
        TestApp.confirmSuccess();
        assertTrue(beneficio.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(beneficio).getResultCode());
        // Robolectric does not hand the result back on its own, so it is fed to the main activity,
        // whose grid must then drop to 2 coupons.
        shadowOf(main).receiveResult(beneficio.getIntent(), Activity.RESULT_OK, new Intent());

        TestApp.waitFor(() -> screen().contains("Disponibles: 2"));
        assertFalse(screen().contains("Disponibles: 3"));
        // The app's local table must mark the benefit as sent, with beneficio_enviado = 1 on its
        // first row.
        try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query(
                "SELECT beneficio_enviado FROM m_beneficio", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void benefitCardWithoutCouponsOnlyWarns() {
        TestApp.drawer(main, R.id.nav_registrar_beneficio);
        TestApp.waitFor(() -> screen().contains("POLLERIA LA BRASA"));
        clickRow("POLLERIA LA BRASA");

        assertEquals("No hay cupones disponibles para utilizar este beneficio.", ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    /** The row that showed the card without coupons, bound again to a card with coupons as the grid recycles it. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecycledBenefitCardWithCouponsIsNotMarkedExhausted() {
        // Rebinds the holder that showed the exhausted card to a card with coupons, as scrolling
        // the grid would.
        TestApp.drawer(main, R.id.nav_registrar_beneficio);
        TestApp.waitFor(() -> screen().contains("POLLERIA LA BRASA"));
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder agotada = null;
        int conCupones = -1;
        // Keeps the holder showing "Disponibles: 0" and the adapter position of the last other
        // visible holder.
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder h = grid.getChildViewHolder(grid.getChildAt(i));
            if (((TextView) h.itemView.findViewById(R.id.txt_itembeneficio_cupones)).getText().toString().equals("Disponibles: 0")) agotada = h;
            else conCupones = h.getAdapterPosition();
        }
        ((RecyclerView.Adapter) grid.getAdapter()).bindViewHolder(agotada, conCupones);

        // After the rebind, the cupones label must have a ColorDrawable background of the asserted
        // colour.
        Drawable fondo = agotada.itemView.findViewById(R.id.txt_itembeneficio_cupones).getBackground();
        assertTrue(fondo instanceof ColorDrawable);
        assertEquals(0xFF388E3C, ((ColorDrawable) fondo).getColor());
    }

    @Test
    public void myServicesOfADayAreCountedAndTotalled() {
        TestApp.drawer(main, R.id.nav_reporte_servicios);
        ViewGroup dias = main.findViewById(R.id.content_calendar);
        // The calendar strip has 7 day views, and the day selected at first has no services, so
        // the empty state shows.
        assertEquals(7, dias.getChildCount());
        TestApp.waitFor(() -> main.findViewById(R.id.ln_sinresultados).isShown());

        // The day at index 5 holds two services, 6901 and 6902, totalling S/43.5.
        dias.getChildAt(5).performClick();
        TestApp.waitFor(() -> main.findViewById(R.id.txt_montototal_servicios).isShown());
        assertEquals("2 SERVICIO(S): S/43.5", TestApp.text(main, R.id.txt_montototal_servicios));
        assertTrue(screen().contains("Código: 6901"));
        assertTrue(screen().contains("Código: 6902"));
    }

    @Test
    public void commitmentsAreListedAndLongPressCopiesOne() {
        TestApp.drawer(main, R.id.nav_reporte_compromisos);
        TestApp.waitFor(() -> screen().contains("Glosa: CUOTA SOAT 2/6"));
        assertTrue(screen().contains("Saldo: S/ 120.50"));

        // A long press on row 0 puts "101-" followed by the glosa on the clipboard and confirms
        // with a toast.
        longPressRow(0);
        assertEquals("101-CUOTA SOAT 2/6", clipboard());
        assertEquals("Compromiso copiado al postapapeles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suspensionsAreListedAndLongPressCopiesTheCode() {
        TestApp.drawer(main, R.id.nav_reporte_suspensiones);
        TestApp.waitFor(() -> screen().contains("Código: S-0141"));
        assertTrue(screen().contains("Detalle: UNIFORME INCOMPLETO"));

        // Row 1 is the second suspension, so the copy is S-0167 and not S-0141, which is listed
        // first.
        longPressRow(1);
        assertEquals("101-S-0167", clipboard());
        assertEquals("Suspensión copiada al postapapeles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settlementSplitsWhatToCollectAndWhatToReturn() throws Exception {
        TestApp.drawer(main, R.id.nav_reporte_liquidacion);
        TestApp.waitFor(() -> main.findViewById(R.id.ln_liquidacion).isShown());
        // The summary splits services into those to collect (2, S/ 31.35) and those to return (1,
        // S/ 1.8).
        assertEquals("S/ 31.35", TestApp.text(main, R.id.txt_totalmonto_cobrar));
        assertEquals("Servicios: 2", TestApp.text(main, R.id.txt_totalservicios_cobrar));
        assertEquals("S/ 1.8", TestApp.text(main, R.id.txt_totalmonto_devolver));
        assertEquals("Servicios: 1", TestApp.text(main, R.id.txt_totalservicios_devolver));

        // The to-return detail must list service 6902 and must not list 6901.
        main.findViewById(R.id.lyt_pordevolver).performClick();
        Activity liquidacion = TestApp.next(main);
        List<String> texts = TestApp.visibleTexts(liquidacion.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("POR DEVOLVER"));
        assertTrue(texts.contains("TOTAL DEVOLVER S/ 1.8"));
        assertTrue(texts.contains("Servicio: 6902"));
        assertFalse(texts.contains("Servicio: 6901"));

        ((RecyclerView) liquidacion.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        // A long press on its first row copies "101-DIF-" followed by the service code.
        assertEquals("101-DIF-6902", clipboard());
    }

    @Test
    public void invoicesAreTotalled() {
        TestApp.drawer(main, R.id.nav_reporte_facturas);
        TestApp.waitFor(() -> screen().contains("Documento: F001-000090"));
        // The total line sums the listed documents: S/ 32.0.
        assertEquals("TOTAL DOCUMENTOS: S/ 32.0", TestApp.text(main, R.id.txt_montototal_facturas));
    }

    @Test
    public void messagesOfTheDriverAreListed() {
        TestApp.drawer(main, R.id.nav_reporte_mensajes);
        TestApp.waitFor(() -> screen().contains("Recuerde mantener su unidad limpia y su fotocheck visible."));
        assertTrue(screen().contains("Nueva tarifa al aeropuerto vigente desde el lunes."));
        // A message text that must not be listed for this driver.
        assertFalse(screen().contains("Acercarse a oficina para actualizar su licencia."));
    }

    @Test
    public void backFromASettlementSaysNothingOfThePassword() throws Exception {
        TestApp.drawer(main, R.id.nav_reporte_liquidacion);
        TestApp.waitFor(() -> main.findViewById(R.id.ln_liquidacion).isShown());
        main.findViewById(R.id.lyt_porcobrar).performClick();
        Activity liquidacion = TestApp.next(main);
        // Back sets whatever result code the activity chose; forwarding it by hand runs the main
        // activity's result handling.
        liquidacion.onBackPressed();
        shadowOf(main).receiveResult(liquidacion.getIntent(), shadowOf(liquidacion).getResultCode(), new Intent());
        TestApp.idle();

        assertFalse(ShadowToast.showedToast(PASSWORD_MESSAGE));
    }

    /**
     * Read anew on each call, so a polling condition sees the latest texts of the main window.
     */
    private List<String> screen() {
        return TestApp.visibleTexts(main.getWindow().getDecorView());
    }

    /** The texts of the dialog on screen, or null. */
    private List<String> dialogShowing() {
        // The latest dialog may already be dismissed, so isShowing filters it out; null means
        // there is no dialog to read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? TestApp.visibleTexts(dialog.getWindow().getDecorView()) : null;
    }

    /** Taps the entry of the origin/destination picker that shows the name. */
    private void pick(String name) {
        // Waits until the picker dialog lists the name, then clicks inside that dialog's window
        // rather than the main one.
        TestApp.waitFor(() -> dialogShowing() != null && dialogShowing().contains(name));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        TestApp.idle();
    }

    private void clickRow(String name) {
        // Idles after the click so the work the click posts has run before the caller checks.
        clickText(main.getWindow().getDecorView(), name);
        TestApp.idle();
    }

    /** Clicks the nearest clickable parent of the text view that shows the text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // Climbs from the matching text view to the first ancestor with a click listener, such
            // as a list row wrapping the label.
            View target = view;
            while (!target.hasOnClickListeners()) target = (View) target.getParent();
            return target.performClick();
        }
        // Depth-first search in child order; the first clicked match ends the search with true,
        // and no match gives false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Counts the RecyclerView's attached children, not adapter positions, so row 0 is the first
     * one laid out.
     */
    private void longPressRow(int position) {
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(position).performLongClick();
    }

    private static String clipboard() {
        // Reads the first item of the primary clip; the tests call it only after a long press has
        // set a clip.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
