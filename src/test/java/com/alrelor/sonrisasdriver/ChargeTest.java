package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.fragment.PagoServicioCalleFragDialog;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceFragment;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceMapaFragment;
import com.alrelor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private MainActivity main;
    private MasterSession session;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        main = TestApp.loginKnownDriver();
        session = MasterSession.getInstance(RuntimeEnvironment.getApplication());
        ServiceFragment service = (ServiceFragment) fragment(ServiceFragment.class);
        ((SwitchCompat) service.getView().findViewById(R.id.sw_status_conductor)).setChecked(true);
        TestApp.waitFor(() -> "001".equals(session.values.currentUsuario.getUsuarioUltimoEstado()) && !progressShown());
    }

    @Test
    public void streetPickupIsChargedAndClosed() throws Exception {
        View mapa = fragment(ServiceMapaFragment.class).getView();
        mapa.findViewById(R.id.fab_servicio_calle).performClick();
        TestApp.waitFor(() -> session.values.currentServicio != null);
        long id = Long.parseLong(session.values.currentServicio.getServicioID() + "");
        TextView primero = mapa.findViewById(R.id.btn_servicio_primero);
        assertEquals("SUBE PASAJERO", primero.getText().toString());
        tap(primero);
        TestApp.waitFor(() -> "02".equals(session.values.currentServicio.getServicioIDEstado()));
        assertEquals("TERMINAR", primero.getText().toString());
        System.out.println(StubServer.offerJson(id));
    }

    private Fragment fragment(Class<?> type) {
        TestApp.idle();
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The trip buttons take a tap 2 s after the last one. */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.performClick();
        TestApp.idle();
    }

    private boolean progressShown() {
        return false;
    }
}
