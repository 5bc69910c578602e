/*
 * Robolectric tests of the launch screen: setUp gives each test a fresh process and a reset
 * server, and TestApp.launch then opens the manifest's launcher activity.
 */
package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alrelor.sonrisasdriver.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void newInstallOpensTheRegistrationForm() throws Exception {
        // With no stored user, the launcher is LoginActivity, showing the phone, email and
        // password fields and the version label.
        Activity activity = TestApp.launch().get();

        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.ed_login_telefono).isShown());
        assertTrue(activity.findViewById(R.id.ed_login_correo).isShown());
        assertTrue(activity.findViewById(R.id.ed_login_contrasenia).isShown());
        assertEquals("Version 2.0.7", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
    }

    @Test
    public void secondStartPrefillsTheStoredUser() throws Exception {
        // storeUser writes the session as an earlier install would; newProcess then drops the
        // session singleton, so the launch must load the user again.
        TestApp.storeUser("juan.perez@sonrisas.pe", "1234", "4321", null);
        TestApp.newProcess();

        Activity activity = TestApp.launch().get();

        assertEquals("juan.perez@sonrisas.pe", ((TextView) activity.findViewById(R.id.ed_login_correo)).getText().toString());
        // A returning user gets the stored email filled in and no phone field.
        assertEquals(View.GONE, activity.findViewById(R.id.ed_login_telefono).getVisibility());
    }
}
