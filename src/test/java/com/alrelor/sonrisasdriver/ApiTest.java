/*
 * Runs the driver repositories end to end against the server that TestApp.startServer launches
 * before every test. Each repository Rx call is subscribed on Schedulers.io() and blocked on for
 * its Resource. A login result is stored as MasterSession's currentUsuario, and the consultation,
 * state and invoicing calls read it from there, so the login must come before those calls. The
 * cases cover a base-URL change that the shared service picks up, a rejected token replaced by a
 * fresh login, per-driver invoice lists, and server refusals surfacing in Resource.message.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.repository.ConsultasRepositoryImp;
import com.alrelor.sonrisasdriver.repository.FacturacionRepositoryImp;
import com.alrelor.sonrisasdriver.repository.UsuarioRepositoryImp;
import com.alrelor.stubserver.StubServer;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The driver API as the app's repositories reach it, through the setting, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Singleton shared by all tests and built over the Room database of the Robolectric
     * application.
     */
    private UsuarioRepositoryImp repository;

    @Before
    public void setUp() throws Exception {
        // Called before every test so each case runs against a freshly started server;
        // theSharedServiceFollowsANewAddress calls it again after moving the base URL away.
        TestApp.startServer();
        repository = UsuarioRepositoryImp.getInstance(AppDatabase.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Credentials and device data for the first driver, which the server accepts with password
     * 123456. Only the password varies between calls, and the version sent is always 2.0.7, which
     * the last test makes the server refuse.
     */
    private Usuario knownDriver(String password) {
        Usuario usuario = new Usuario();
        usuario.setUsuarioCelular("51987654321");
        usuario.setUsuarioCorreo("juan.perez@sonrisas.pe");
        usuario.setUsuarioPassword(password);
        usuario.setUsuarioImeiPhone("358240051111110");
        usuario.setUsuarioVersionApp("2.0.7");
        usuario.setUsuarioMarcaPhone(Build.MANUFACTURER);
        return usuario;
    }

    /** As the app subscribes: on Schedulers.io(), since Room refuses the main thread. */
    private Resource<Usuario> login(String password) {
        return repository.login(knownDriver(password)).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void loginReturnsTheDriverAndAToken() {
        Usuario driver = login("123456").data;

        // C001 and 101 are the driver's identifiers as the server returns them; 101 is also the
        // mobile code the consultation test queries.
        assertEquals("C001", driver.getUsuarioIDConductor());
        assertEquals("101", driver.getUsuarioCodMovil());
        assertNotNull(driver.getUsuarioToken());
    }

    @Test
    public void theSharedServiceFollowsANewAddress() throws Exception {
        // Moves the base URL elsewhere and builds the shared service for that address. The later
        // server restart must pull the service back, or the consultation below would go to this
        // address and fail.
        ApiUtil.changeBaseUrl("http://127.0.0.1:9/driver-api/api/");
        ApiUtil.getsonrisasDriverInstance();
        TestApp.startServer();
        MasterSession.getInstance(RuntimeEnvironment.getApplication()).values.currentUsuario = login("123456").data;

        Resource<Conductor> result = ConsultasRepositoryImp.getInstance(RuntimeEnvironment.getApplication())
                .consultaConductor("U", "101").subscribeOn(Schedulers.io()).blockingGet();

        // A null message means the call succeeded; refusals fill message instead, as the last test
        // shows.
        assertNull(result.message);
        assertEquals("ABC-123", result.data.getConductorPlacaVehiculo());
    }

    @Test
    public void aStaleTokenIsRenewedByLoggingInAgain() {
        Usuario driver = login("123456").data;
        // Replaces the valid token with one the server did not issue. A successful update together
        // with a changed session token shows that a fresh login was made on the way.
        driver.setUsuarioToken("stale");
        MasterSession session = MasterSession.getInstance(RuntimeEnvironment.getApplication());
        session.values.currentUsuario = driver;

        Resource<Map<String, Object>> result = repository.actualizarEstado(driver).subscribeOn(Schedulers.io()).blockingGet();

        assertNotNull(result.data);
        assertNotEquals("stale", session.values.currentUsuario.getUsuarioToken());
    }

    @Test
    public void invoicesFollowTheDriverWhoLoggedInLast() {
        MasterSession session = MasterSession.getInstance(RuntimeEnvironment.getApplication());
        session.values.currentUsuario = login("123456").data;
        FacturacionRepositoryImp facturas = FacturacionRepositoryImp.getInstance(RuntimeEnvironment.getApplication(),
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()));
        // The same FacturacionRepositoryImp singleton serves both drivers, so the later count of
        // zero shows the first driver's invoices are not carried over.
        assertEquals(1, facturas.reporteFacturacion(session.values.currentUsuario).subscribeOn(Schedulers.io()).blockingFirst().data.size());

        Usuario otro = knownDriver("clave123");
        otro.setUsuarioCelular("51912345678");
        otro.setUsuarioCorreo("maria.torres@sonrisas.pe");
        session.values.currentUsuario = repository.login(otro).subscribeOn(Schedulers.io()).blockingGet().data;
        assertEquals(0, facturas.reporteFacturacion(session.values.currentUsuario).subscribeOn(Schedulers.io()).blockingFirst().data.size());
    }

    @Test
    public void refusalsComeBackAsTheServersMessages() {
        Resource<Usuario> wrongPassword = login("999999");
        assertNull(wrongPassword.data);
        assertEquals("El correo o la contraseña ingresados no son válidos.", wrongPassword.message);

        // knownDriver still sends version 2.0.7, so raising the accepted version turns the correct
        // password into a version refusal.
        StubServer.setAcceptedVersion("2.1.0");
        assertEquals("La versión de la aplicación no es válida.", login("123456").message);
    }
}
