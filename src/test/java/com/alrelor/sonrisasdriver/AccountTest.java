/*
 * Drives the login, registration, code verification and password-change screens under Robolectric
 * against a stub server. Each test then checks what shows on screen, the session held by
 * MasterSession, row counts in the local database, and what was written to Firebase. setUp starts
 * the server before each test. TestApp helpers seed a stored user, launch the login screen,
 * confirm dialogs and idle the main looper. The private helpers fill in fields, press buttons and
 * read back toasts, dialog texts or the next started activity, so each test reads as one user
 * path.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.data.storage.SessionData;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.ui.activity.CambiarClaveActivity;
import com.alrelor.sonrisasdriver.ui.activity.ChekGPSActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.activity.VerifyActivity;
import com.alrelor.stubserver.StubServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Robolectric runs the activities on the JVM with shadowed system services, which the tests change
 * through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the calls the screens make reach the stub server.
        TestApp.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newDriverRegistersAndIsAskedForTheCode() throws Exception {
        Activity login = register();

        // Read after the welcome dialog's OK, so registration has already saved the user in the
        // session.
        Usuario usuario = session().currentUsuario;
        assertEquals("Bienvenido MARIA ELENA TORRES RIOS", dialogText(R.id.txtDescripcion));
        assertEquals("C002", usuario.getUsuarioIDConductor());
        // The user's Firebase token must match the instance id token of this install.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), usuario.getUsuarioTokenFB());
        // Reads the copy stored under users/<uid> for the signed-in account. The phone 912345678
        // typed in register is stored as 51912345678. The password and token are left out there
        // but stay in the local session.
        Usuario enFirebase = FirebaseDatabase.getInstance().getReference().child("users")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).getValue(Usuario.class);
        assertEquals("51912345678", enFirebase.getUsuarioCelular());
        assertNull(enFirebase.getUsuarioPassword());
        assertNull(enFirebase.getUsuarioToken());
        assertEquals("clave123", usuario.getUsuarioPassword());
        assertNotNull(usuario.getUsuarioToken());
        // Registration leads to the code verification screen, not the main one.
        assertTrue(TestApp.next(login) instanceof VerifyActivity);
    }

    @Test
    public void knownDriverLogsInAndGetsTheConfiguration() throws Exception {
        Activity login = loginKnown();

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        // A known driver's login stores exactly one row in m_configuracion.
        assertEquals(1, count("m_configuracion"));
    }

    @Test
    public void locationOffOpensTheScreenThatAsksToTurnItOn() throws Exception {
        TestApp.storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is turned off only after launch, so the check made when the button is pressed
        // decides the next screen.
        shadowOf(lm).setLocationEnabled(false);
        login.findViewById(R.id.btn_login_ingresar).performClick();
        TestApp.confirmSuccess();
        // Waits for the login screen to finish so the activity it started can be read.
        TestApp.waitFor(login::isFinishing);

        Activity gps = TestApp.next(login);
        assertTrue(gps instanceof ChekGPSActivity);
        gps.findViewById(R.id.btn_activar_gps).performClick();
        TestApp.idle();
        // The activation button must send the user to the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gps).getNextStartedActivity().getAction());
    }

    @Test
    public void formIsCheckedBeforeSending() throws Exception {
        Activity login = TestApp.launch().get();

        // Each call refills all three fields, so one test walks the checks in order: phone
        // present, email present, email format, password present, then a password shorter than 4,
        // as with "123".
        assertEquals("Campo telefono es requerido", tap(login, "", "carlos@sonrisas.pe", "abc123"));
        assertEquals("Campo email es requerido", tap(login, "912345678", "", "abc123"));
        assertEquals("Email ingresado no es válido", tap(login, "912345678", "carlos", "abc123"));
        assertEquals("Campo contraseña es requerido", tap(login, "912345678", "carlos@sonrisas.pe", ""));
        assertEquals("Contraseña ingresada no válida, mínimo son 4 dígitos", tap(login, "912345678", "carlos@sonrisas.pe", "123"));
        // A failed check must never leave a user in the session.
        assertNull(session().currentUsuario);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // Same stored account as loginKnown but with a password the stub rejects, so the server's
        // message must reach the error dialog.
        TestApp.storeUser("juan.perez@sonrisas.pe", "999999", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        login.findViewById(R.id.btn_login_ingresar).performClick();

        assertEquals("El correo o la contraseña ingresados no son válidos.", errorText());
    }

    @Test
    public void rejectedVersionOpensTheApkLinkOnTheConfiguredHost() throws Exception {
        // Changes the version the stub accepts, so this login is refused with the version message.
        StubServer.setAcceptedVersion("2.0.8");
        TestApp.storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        login.findViewById(R.id.btn_login_ingresar).performClick();

        assertEquals("La versión de la aplicación no es válida.", errorText());
        // Pressing OK on the error dialog opens the download link, which must be on the same host
        // as api_base_url and use the apk path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkErr).performClick();
        Uri apk = shadowOf(login).getNextStartedActivity().getData();
        assertEquals(Uri.parse(app.getString(R.string.api_base_url)).getHost(), apk.getHost());
        assertEquals("/VERSIONES/SonrisasDriver.apk", apk.getPath());
    }

    @Test
    public void withoutNetworkTheUserStoredOnTheDeviceLogsIn() throws Exception {
        // The device id is fixed before the online login and stays the same for the offline
        // attempt below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        loginKnown();
        StubServer.setAcceptedVersion("2.0.8"); // the server would refuse this login now
        // A null active network makes the app take its offline path. The welcome must then come
        // from the user saved by the earlier online login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity login = TestApp.launch().get();
        login.findViewById(R.id.btn_login_ingresar).performClick();
        TestApp.confirmSuccess();

        assertEquals("Bienvenido JUAN CARLOS PEREZ QUISPE", dialogText(R.id.txtDescripcion));
    }

    @Test
    public void wrongOrShortCodeIsRefused() throws Exception {
        Activity verify = TestApp.next(register());

        // A two-digit code is refused with a toast before anything is sent.
        assertEquals("El código de validación debe tener 4 dígitos", code(verify, "12"));
        // Picks a four-digit code that cannot equal the one the stub last issued for this phone,
        // so the server must reject it.
        String malo = StubServer.lastSecretKey("51912345678").equals("0000") ? "1111" : "0000";
        code(verify, malo);
        assertEquals("El código de validación ingresado no es correcto.", errorText());
    }

    @Test
    public void rightCodeSyncsTheMasterDataAndOpensTheMainScreen() throws Exception {
        Activity verify = TestApp.next(register());

        // Enters the code the stub issued for this phone, so verification succeeds.
        code(verify, StubServer.lastSecretKey("51912345678"));
        TestApp.waitFor(verify::isFinishing);

        assertEquals(MainActivity.class.getName(), nextScreen(verify));
        // Verification downloads the master data: seven m_general rows, one configuration row, and
        // the rating and cancel reasons held in the session, four and three of them.
        assertEquals(7, count("m_general"));
        assertEquals(1, count("m_configuracion"));
        assertEquals(4, session().motivosCalifica.size());
        assertEquals(3, session().motivosCancela.size());
    }

    @Test
    public void resetClearsTheStoredUser() throws Exception {
        TestApp.storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        login.findViewById(R.id.ln_login_resetsesion).performClick();
        // The reset link asks for confirmation, and confirmDialog accepts it.
        TestApp.confirmDialog();

        assertNull(session().currentUsuario);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_login_telefono).getVisibility());
        // After a reset the screen is back in registration mode, with the phone field visible and
        // the spaced-out REGISTRAR label on the button.
        assertEquals("R E G I S T R A R", ((TextView) login.findViewById(R.id.btn_login_ingresar)).getText().toString());
    }

    @Test
    public void passwordIsChangedFromTheLoginScreen() throws Exception {
        loginKnown();
        Activity login = TestApp.launch().get();
        login.findViewById(R.id.ln_login_changepass).performClick();
        // The test takes the intent and the request code the login screen started with and builds
        // the change-password activity itself.
        ShadowActivity.IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(7777, pedido.requestCode);
        Activity cambio = Robolectric.buildActivity(CambiarClaveActivity.class, pedido.intent).setup().get();
        assertEquals("juan.perez@sonrisas.pe", TestApp.text(cambio, R.id.edt_changepass_correo));

        // Three attempts in order: an identical old and new password is refused locally with a
        // toast, a wrong current password gets the server's error dialog, and the correct one
        // succeeds.
        assertEquals("La contraseña actual no puede ser igual a la contraseña nueva", changePassword(cambio, "123456", "123456"));
        changePassword(cambio, "000000", "654321");
        assertEquals("El correo y/o contraseña ingresados no no son válidos.", errorText());
        changePassword(cambio, "123456", "654321");
        TestApp.confirmSuccess();

        assertEquals(Activity.RESULT_OK, shadowOf(cambio).getResultCode());
        // The result is handed back to the login screen by hand, and the login screen must store
        // the new password in the session and fill in the password field.
        shadowOf(login).receiveResult(pedido.intent, shadowOf(cambio).getResultCode(), shadowOf(cambio).getResultIntent());
        assertEquals("654321", session().currentUsuario.getUsuarioPassword());
        assertEquals("654321", TestApp.text(login, R.id.ed_login_contrasenia));
    }

    /** A new install registers driver 2 of the seed; returns the login screen after the welcome's OK. */
    private Activity register() throws Exception {
        Activity login = TestApp.launch().get();
        // The phone is typed without the 51 prefix that the Firebase copy shows.
        setText(login, R.id.ed_login_telefono, "912345678");
        setText(login, R.id.ed_login_correo, "maria.torres@sonrisas.pe");
        setText(login, R.id.ed_login_contrasenia, "clave123");
        login.findViewById(R.id.btn_login_ingresar).performClick();
        TestApp.confirmSuccess();
        return login;
    }

    /** The known driver of the seed logs in online; returns the login screen once it has moved on. */
    private Activity loginKnown() throws Exception {
        // Seeds the stored user, so the form only needs the button press; the stub accepts this
        // password.
        TestApp.storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = TestApp.launch().get();
        login.findViewById(R.id.btn_login_ingresar).performClick();
        TestApp.confirmSuccess();
        TestApp.waitFor(login::isFinishing);
        return login;
    }

    private String tap(Activity login, String telefono, String correo, String clave) {
        setText(login, R.id.ed_login_telefono, telefono);
        setText(login, R.id.ed_login_correo, correo);
        setText(login, R.id.ed_login_contrasenia, clave);
        login.findViewById(R.id.btn_login_ingresar).performClick();
        // Idles the main looper so the click's validation runs before the toast is read. If no new
        // toast appears, the previous toast's text is returned.
        TestApp.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String code(Activity verify, String codigo) {
        setText(verify, R.id.edt_verification_codigo, codigo);
        verify.findViewById(R.id.btn_verification_continuar).performClick();
        TestApp.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String changePassword(Activity cambio, String actual, String nueva) {
        setText(cambio, R.id.edt_changepass_contrasenia_actual, actual);
        setText(cambio, R.id.edt_changepass_contrasenia_nueva, nueva);
        cambio.findViewById(R.id.btn_changepass_procesar).performClick();
        TestApp.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The description of the error dialog once it shows. */
    private static String errorText() {
        // Waits for the error dialog to show before reading its description from the latest
        // dialog.
        TestApp.errorDialog();
        return dialogText(R.id.txtDescripcion);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The app screen that the given one opened last. */
    private static String nextScreen(Activity from) {
        // Drains the queue of started intents in order and returns the class of the first one with
        // an explicit component, skipping intents that only carry an action. Returns null when
        // there is none.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }

    private SessionData session() {
        return MasterSession.getInstance(app).values;
    }

    private int count(String tabla) {
        // COUNT(*) always yields exactly one row, so moveToFirst lands on it. Try-with-resources
        // closes the cursor, and the table name comes from the test itself.
        try (Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + tabla)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
