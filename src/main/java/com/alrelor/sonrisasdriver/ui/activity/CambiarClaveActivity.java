/*
 * Lets a signed-in driver change their Firebase password. init loads the session user and prefills
 * the email. The button click validates the three fields and makes sure usuarioToken is filled,
 * fetching a Firebase instance token when it is empty. It then reauthenticates with the typed
 * email and current password, and only after that succeeds does it set the new password. On
 * success the new password goes into MasterSession and the activity finishes with RESULT_OK; back
 * press finishes with RESULT_CANCELED. A progress dialog is shown before the async chain and
 * hidden on every branch that ends it.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.utis.LoginUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;

public class CambiarClaveActivity extends BaseActivity {

    public static final String LOG_TAG = CambiarClaveActivity.class.getSimpleName();

    @BindView(R.id.edt_changepass_correo)
    TextInputEditText edt_changepass_correo;
    @BindView(R.id.edt_changepass_contrasenia_actual)
    TextInputEditText edt_changepass_contrasenia_actual;
    @BindView(R.id.edt_changepass_contrasenia_nueva)
    TextInputEditText edt_changepass_contrasenia_nueva;

    @BindView(R.id.btn_changepass_procesar)
    AppCompatButton btn_changepass_procesar;

    @BindView(R.id.txtVersion)
    TextView txtVersion;

    private MasterSession mMasterSession;

    /**
     * Root reference of the Firebase Realtime Database, obtained in init.
     */
    private DatabaseReference mDatabaseSonrisas;
    private FirebaseAuth mAuthSonrisas;

    /**
     * Firebase token of the session user; an empty string means none is known yet, which makes
     * cambiar_contrasenia fetch one before changing the password.
     */
    private String usuarioToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_clave);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // RESULT_CANCELED tells the calling screen that no password change happened.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Metodo encargado de inicializar los datos
     */
    private void init() {

        this.mMasterSession = MasterSession.getInstance(getApplicationContext());
        this.mDatabaseSonrisas = FirebaseDatabase.getInstance().getReference();
        this.mAuthSonrisas = FirebaseAuth.getInstance();

        // currentUsuario can be null when no user is stored in the session; usuarioToken then
        // stays empty and is fetched on click.
        if (mMasterSession.values.currentUsuario != null) {
            this.usuarioToken = mMasterSession.values.currentUsuario.getUsuarioTokenFB();
        }

        txtVersion.setText("Version 2.0.7");

        // The email is prefilled only for a stored user with primerloginUser false; for a null
        // user or primerloginUser true the process button is disabled, so cambiar_contrasenia
        // cannot be reached from it.
        if (mMasterSession.values.currentUsuario != null && !mMasterSession.values.primerloginUser) {
            edt_changepass_correo.setText(mMasterSession.values.currentUsuario.getUsuarioCorreo());
        } else {
            btn_changepass_procesar.setEnabled(false);
        }

    }

    /**
     * Metodo encargado de validar los campos
     *
     * @return boolean
     */
    private boolean validarCampos() {

        // Checks run in a fixed order: email, current password, new password, then inequality. The
        // first failure shows its message and returns false, so each click shows at most one
        // message.
        if (TextUtils.isEmpty(edt_changepass_correo.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Campo email es requerido");
            return false;
        } else if (!LoginUtil.isEmailValid(edt_changepass_correo.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Email ingresado no es válido");
            return false;
        }

        if (TextUtils.isEmpty(edt_changepass_contrasenia_actual.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Campo contraseña es requerido");
            return false;
        } else if (!LoginUtil.isPasswordValid(edt_changepass_contrasenia_actual.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Contraseña ingresada no válida, mínimo son 4 dígitos");
            return false;
        }

        if (TextUtils.isEmpty(edt_changepass_contrasenia_nueva.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Campo contraseña es requerido");
            return false;
        } else if (!LoginUtil.isPasswordValid(edt_changepass_contrasenia_nueva.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "Contraseña ingresada no válida, mínimo son 4 dígitos");
            return false;
        }

        // Exact, case-sensitive comparison: "abcd" against "abcd" is refused, while "abcd" against
        // "ABCD" passes.
        if (edt_changepass_contrasenia_actual.getText().toString().equals(edt_changepass_contrasenia_nueva.getText().toString())) {
            MessageUtil.message(getApplicationContext(), "La contraseña actual no puede ser igual a la contraseña nueva");
            return false;
        }

        return true;

    }

    /**
     * Metodo encargado de iniciar el cambio de contraseña
     */
    @OnClick(R.id.btn_changepass_procesar)
    public void cambiar_contrasenia() {

        if (validarCampos()) {

            // With no token, the password change continues only inside the completion callback of
            // getInstanceId, so nothing reaches Firebase Auth until the token arrives.
            if (this.usuarioToken.equals("")) {

                showProgress("Mensaje", "Obteniendo Token Firebase");

                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        this.usuarioToken = task.getResult().getToken();
                        cambiarContraseniaFirebase();
                    } else {
                        // The progress is hidden here because this branch never reaches
                        // cambiarContraseniaFirebase, which hides it on its own paths.
                        hideProgress();
                        Toast.makeText(this, "No se puedo obtener el token de sesión, verifique su conexión de internet", Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                // In this branch the progress text is set directly; the token branch gets the same
                // text later through setContent.
                showProgress("Mensaje", "Realizando cambio de contraseña");
                cambiarContraseniaFirebase();
            }

        }

    }

    /**
     * Metodo encargado de realizar el cambio de contraseña en firebase
     */
    private void cambiarContraseniaFirebase() {

        // Changes the text of the progress dialog that both callers open before getting here.
        setContent("Realizando cambio de contraseña");

        // Reauthentication needs a Firebase user who is already signed in; without one the change
        // is refused with an error dialog.
        if (mAuthSonrisas.getCurrentUser() != null) {

            // The credential is built from what the user typed, not from session data, so a wrong
            // email or current password makes reauthenticate fail.
            AuthCredential credential = EmailAuthProvider.getCredential(edt_changepass_correo.getText().toString(), edt_changepass_contrasenia_actual.getText().toString());

            mAuthSonrisas.getCurrentUser().reauthenticate(credential).addOnCompleteListener(task -> {

                if (task.isSuccessful()) {

                    // updatePassword runs only after reauthenticate succeeds; Firebase can reject
                    // password updates on sessions that have not signed in recently.
                    mAuthSonrisas.getCurrentUser().updatePassword(edt_changepass_contrasenia_nueva.getText().toString()).addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            hideProgress();
                            // The session copy of the password changes only after Firebase
                            // confirms the update, so on the failure paths both keep the old
                            // value.
                            mMasterSession.values.currentUsuario.setUsuarioPassword(edt_changepass_contrasenia_nueva.getText().toString());
                            mMasterSession.update();
                            // RESULT_OK and finish happen only when the user closes the success
                            // dialog.
                            showSuccessDialog("Actualización OK", "El cambio de contaseña se realizó con éxito, favor de volver a iniciar sesión con su nueva contraseña.", () -> {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            });
                        } else {
                            hideProgress();
                            showErrorDialog("Transacción Fallida", "No se pudo realizar el cambio de contraseña, favor de intentarlo nuevamente.", () -> {
                            });
                        }
                    });

                } else {

                    hideProgress();
                    showErrorDialog("Autenticación Fallida", "El correo y/o contraseña ingresados no no son válidos.", () -> {
                    });

                }


            });

        } else {
            hideProgress();
            showErrorDialog("Transacción Fallida", "No se pudo validar el correo porque el usuario no ha iniciado sesión previamente con las credenciales iniciales.", () -> {
            });
        }

    }

}
