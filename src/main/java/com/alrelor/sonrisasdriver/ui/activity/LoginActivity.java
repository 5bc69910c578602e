/*
 * Drives the driver sign-in screen, from stored session to the first screen after login. It checks
 * the phone, email and password fields, gets a Firebase instance token, and sends a filled Usuario
 * to UsuarioViewModel.login. If the server returns a user, that user is stored in MasterSession
 * and the same email and password are used against Firebase Auth. A copy without credentials is
 * then written to the Realtime Database, and the driver is sent to VerifyActivity, ChekGPSActivity
 * or MainActivity. MasterSession.values is state that every callback here reads and changes, and
 * is saved with update(). loginServer must succeed before loginFirebase runs, because
 * loginFirebase reads its credentials from the session that loginServer fills.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alrelor.core.data.api.BaseRemote;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.ExtraUtil;
import com.alrelor.core.utis.LoginUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.core.utis.PermisosUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity with two modes. In register mode it creates a new user from phone, email and password.
 * In returning mode it signs in a user already held in MasterSession. Which mode applies, and what
 * the layout shows, is decided in init from the stored session.
 */
public class LoginActivity extends BaseActivity {

    public static final String LOG_TAG = LoginActivity.class.getSimpleName();

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.ed_login_correo)
    TextInputEditText edt_correo;
    @BindView(R.id.ed_login_contrasenia)
    TextInputEditText edt_contrasenia;
    @BindView(R.id.ed_login_telefono)
    TextInputEditText edt_telefono;
    @BindView(R.id.img_login_bg)
    ImageView img_background;
    @BindView(R.id.img_login_logo)
    ImageView img_logo_empresa;
    @BindView(R.id.ln_login_complemento)
    LinearLayout ln_login_complemento;
    @BindView(R.id.rly_login_registrobanner)
    RelativeLayout rly_banner;
    @BindView(R.id.view_login_bg)
    View vw_background;
    @BindView(R.id.btn_login_ingresar)
    AppCompatButton btn_ingresar;
    @BindView(R.id.ln_login_resetsesion)
    LinearLayout ln_login_resetsesion;
    @BindView(R.id.ln_login_changepass)
    LinearLayout ln_login_changepass;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.ln_login_titulo)
    LinearLayout ln_titulo_acceso;

    /**
     * Created in onCreate through its Factory; supplies the server login call and the
     * configuration fetch used after Firebase sign-in.
     */
    private UsuarioViewModel mUsuarioViewModel;

    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private MaterialDialog mDialogSession;
    /**
     * An empty string means no token yet; login() tests for exactly "" to decide whether to fetch
     * it again before calling loginServer.
     */
    private String usuarioToken = "";
    /**
     * True when no user is stored or the first-login flag is set; it makes validarCampos check
     * phone and email and makes loginServer build a new Usuario.
     */
    private boolean registrarUsuario;

    /**
     * Session singleton shared with the rest of the app; every change to values is saved only when
     * update() is called.
     */
    private MasterSession mMasterSession;
    /**
     * Firebase Auth and the database root reference, taken once in init and reused by the login
     * and write steps.
     */
    private FirebaseAuth mAuthSonrisas;
    private DatabaseReference mDatabaseSonrisas;

    /**
     * Order matters: the layout must be set before ButterKnife binds the views, and the views and
     * ViewModel must exist before init touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mUsuarioViewModel = ViewModelProviders.of(
                this,
                new UsuarioViewModel.Factory(getApplication()))
                .get(UsuarioViewModel.class);

        init();
    }

    /**
     * Sets up singletons, status bar colour and which views show, from the stored session. It runs
     * from onCreate and again after a session reset, so it must be safe to call twice.
     */
    private void init() {

        mMasterSession = MasterSession.getInstance(getApplicationContext());
        mDatabaseSonrisas = FirebaseDatabase.getInstance().getReference();
        mAuthSonrisas = FirebaseAuth.getInstance();

        // A stored user with a non-empty secret key gets the darker bar; a user without one, or no
        // user, gets the lighter one.
        if(mMasterSession.values.currentUsuario!=null){
            if (!StringUtils.isEmpty(mMasterSession.values.currentUsuario.getUsuarioSecretKey())){
                Tools.setSystemBarColor(this, R.color.grey_600);
            }else{
                Tools.setSystemBarColor(this, R.color.grey_300);
            }
        }else{
            Tools.setSystemBarColor(this, R.color.grey_300);
        }
        // Starts the token request early so that by the time the button is pressed usuarioToken is
        // usually filled.
        generarTokenFB();

        // Must be computed before the layout branch and before any call to validarCampos or
        // loginServer, which both read it.
        registrarUsuario = mMasterSession.values.currentUsuario == null || mMasterSession.values.primerloginUser;
        // The same version string is sent to the server as the app version in loginServer, so the
        // label and the request stay in step only if both are changed together.
        txtVersion.setText("Version 2.0.7");
        // Returning mode, taken when a user is stored and this is not the first login.
        if(mMasterSession.values.currentUsuario!=null && !mMasterSession.values.primerloginUser){
            // With a secret key, the phone field and register banner are hidden and email and
            // password are prefilled from the session, so a tap on the button can sign in at once.
            if (!StringUtils.isEmpty(mMasterSession.values.currentUsuario.getUsuarioSecretKey())){
                rly_banner.setVisibility(View.GONE);
                edt_telefono.setVisibility(View.GONE);
                edt_correo.setText(mMasterSession.values.currentUsuario.getUsuarioCorreo());
                edt_contrasenia.setText(mMasterSession.values.currentUsuario.getUsuarioPassword());
                btn_ingresar.setText("I N G R E S A R");
            }else{
                // Stored user without a secret key: the fields stay as they are and only the
                // decorative background, logo and title views are hidden.
                ln_login_complemento.setVisibility(View.GONE);
                img_background.setVisibility(View.GONE);
                vw_background.setVisibility(View.GONE);
                ln_titulo_acceso.setVisibility(View.GONE);
                img_logo_empresa.setVisibility(View.GONE);
                txtVersion.setTextColor(ContextCompat.getColor(this, R.color.grey_800));
            }
        }else{
            // Register mode: phone field and banner are shown and all three fields are emptied,
            // which also wipes prefilled values after a session reset.
            rly_banner.setVisibility(View.VISIBLE);
            edt_telefono.setVisibility(View.VISIBLE);
            ln_login_complemento.setVisibility(View.GONE);
            img_background.setVisibility(View.GONE);
            vw_background.setVisibility(View.GONE);
            ln_titulo_acceso.setVisibility(View.GONE);
            img_logo_empresa.setVisibility(View.GONE);
            edt_correo.setText("");
            edt_contrasenia.setText("");
            edt_telefono.setText("");
            txtVersion.setTextColor(ContextCompat.getColor(this, R.color.grey_800));
        }
        // The returned flag is not used here; the call is made for its side effect of requesting
        // missing permissions.
        validatePermission();
    }

    /**
     * Asynchronous; the result arrives later in the listener. On failure usuarioToken stays "", so
     * login() will try again when the button is pressed.
     */
    private void generarTokenFB(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        usuarioToken = task.getResult().getToken();
                    }else{
                        Toast.makeText(LoginActivity.this,
                                "No se puedo obtener el token de sesión, verifique su conexión de internet",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one message and
     * returning false. Phone and email are checked only in register mode; the password is checked
     * in both modes. For example, a returning user with an empty password gets false with the
     * password-required message and nothing else.
     */
    private boolean validarCampos(){
        if(registrarUsuario){
            if(TextUtils.isEmpty(edt_telefono.getText().toString())){
                MessageUtil.message(getApplicationContext(),"Campo telefono es requerido");
                return false;
            }
            if(TextUtils.isEmpty(edt_correo.getText().toString())){
                MessageUtil.message(getApplicationContext(),"Campo email es requerido");
                return false;
            }else {
                // The format rule is left to LoginUtil.isEmailValid; this method only turns its
                // answer into a message.
                if(!LoginUtil.isEmailValid(edt_correo.getText().toString())){
                    MessageUtil.message(getApplicationContext(),"Email ingresado no es válido");
                    return false;
                }
            }
        }

        if(TextUtils.isEmpty(edt_contrasenia.getText().toString())){
            MessageUtil.message(getApplicationContext(),"Campo contraseña es requerido");
            return false;
        }else {
            // The length or format rule lives in LoginUtil.isPasswordValid; the message text here
            // must be kept in line with it by hand.
            if(!LoginUtil.isPasswordValid(edt_contrasenia.getText().toString())){
                MessageUtil.message(getApplicationContext(),"Contraseña ingresada no válida, mínimo son 4 dígitos");
                return false;
            }
        }

        return true;
    }

    /**
     * Entry point from the sign-in button. After validation it makes sure a token exists, fetching
     * it if needed, and then hands over to loginServer.
     */
    @OnClick(R.id.btn_login_ingresar)
    public  void login(){
        if(validarCampos()){
            if(usuarioToken.equals("")){

                // The progress dialog opened here is left open on success and reused by
                // loginServer and loginFirebase; only the failure branch closes it.
                showProgress("Mensaje", "Obteniendo Token Firebase");

                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                usuarioToken = task.getResult().getToken();
                                loginServer();
                            }else{
                                hideProgress();
                                Toast.makeText(LoginActivity.this,
                                        "No se puedo obtener el token de sesión, verifique su conexión de internet",
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
            }else{
                loginServer();
            }
        }
    }

    /**
     * Opens the password change screen; request code 7777 is the one onActivityResult checks for.
     */
    @OnClick(R.id.ln_login_changepass)
    public void cambiar_clave(){
        Intent i= new Intent(this, CambiarClaveActivity.class);
        startActivityForResult(i, 7777);
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by back or an outside tap, so
     * only the two buttons close it.
     */
    @OnClick(R.id.ln_login_resetsesion)
    public void resetar_sesion(){
        mDialogSession = new MaterialDialog.Builder(this)
                .title("¡RESET USUARIO!")
                .content("Se borrarán los datos del usuario." +
                        "¿Está seguro de continuar?")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText(R.string.action_no)
                .positiveText(R.string.action_si)
                .positiveColorRes(R.color.colorAccentDark)
                .negativeColorRes(R.color.colorText)
                .onNegative((dialog, which) -> mDialogSession.dismiss())
                .onPositive((dialog, which) -> {
                    // Clears the stored user and sets the first-login flag, then saves, so a
                    // restart also opens in register mode.
                    mMasterSession.values.currentUsuario =null;
                    mMasterSession.values.primerloginUser =true;
                    mMasterSession.update();
                    // Re-running init switches the layout to register mode, because
                    // registrarUsuario is now true.
                    init();
                    // Set after init, because init sets the button label only in the secret-key
                    // branch and would not reset it here.
                    btn_ingresar.setText("R E G I S T R A R");
                    mDialogSession.dismiss();
                })
                .build();
        mDialogSession.show();
    }

    /**
     * Only a result of RESULT_OK for request 7777 reads the session again and copies the new
     * password into the field; any other request code or result shows the failure message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            // The session is fetched again so the password saved by the change screen is read, not
            // a value cached in this activity.
            mMasterSession =MasterSession.getInstance(this);
            edt_contrasenia.setText(mMasterSession.values.currentUsuario.getUsuarioPassword());
        }else{
            MessageUtil.message(this,"No se pudo realizar el cambio de contraseña.");
        }
    }

    ///////////////////////////////LOGIN FIREBASE ////////////////////////////////////////

    private void loginFirebase(){
        // Reuses the progress dialog left open by loginServer and only changes its text. If
        // Firebase already has a current user it signs in; otherwise it creates an account, and a
        // collision on creation falls back to sign-in. All three success paths store the Firebase
        // UID, save the session, write the user node, then route through the same dialog callback.
        setContent("Validando Credenciales");
        if(mAuthSonrisas.getCurrentUser()!=null){

            mAuthSonrisas.signInWithEmailAndPassword(mMasterSession.values.currentUsuario.getUsuarioCorreo(),
                    mMasterSession.values.currentUsuario.getUsuarioPassword())
                    .addOnCompleteListener(task -> {

                        // On success the UID is saved in the session before onAuthSuccess, so the
                        // database copy also holds it.
                        if (task.isSuccessful()) {
                            ///// Obtener ID de FIREBASE /////
                            mMasterSession.values.currentUsuario.setUsuarioIDFirebase(task.getResult().getUser().getUid());
                            mMasterSession.update();
                            onAuthSuccess(task.getResult().getUser());

                            showSuccessDialog("Autenticación OK", "Bienvenido " + mMasterSession.values.currentUsuario.getUsuarioNombres(), () -> {
                                // Routing: a first-access user, or a user whose secret key is null
                                // or empty, goes to VerifyActivity. Otherwise location services
                                // decide between the configuration fetch followed by MainActivity,
                                // and ChekGPSActivity.
                                if(mMasterSession.values.currentUsuario.isUsuarioPrimerAcceso()){
                                    mNavigation.startActivity(LoginActivity.this, null,
                                            VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }else{
                                    if(mMasterSession.values.currentUsuario.getUsuarioSecretKey() == null){
                                        mNavigation.startActivity(LoginActivity.this, null,
                                                VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }else if(mMasterSession.values.currentUsuario.getUsuarioSecretKey().equals("")){
                                        mNavigation.startActivity(LoginActivity.this, null,
                                                VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }else{
                                        // With location services off the configuration fetch is
                                        // skipped and ChekGPSActivity opens instead.
                                        if (PermisosUtil.isLocationEnabled(this)) {

                                            setContent("Actualizando Parámetros");

                                            // The fetch runs on the io scheduler and its
                                            // completion is observed on the main thread, because
                                            // the callback touches views and starts an activity.
                                            // The subscription is added to mDisposable.
                                            mDisposable.add(mUsuarioViewModel.obtenerConfiguracion(mMasterSession.values.currentUsuario)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(() -> {
                                                        hideProgress();
                                                        btn_ingresar.setText("INGRESANDO...");
                                                        // Disabling the button before navigating keeps a
                                                        // second tap from starting another login during the
                                                        // switch.
                                                        btn_ingresar.setEnabled(false);

                                                        mNavigation.startActivity(LoginActivity.this, null,
                                                                MainActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    }));

                                        } else {
                                            mNavigation.startActivity(LoginActivity.this, null,
                                                    ChekGPSActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Rethrowing the task's exception lets the catch clauses pick a
                            // message by its exact Firebase type; anything not matched falls into
                            // the last, generic catch.
                            try {
                                throw task.getException();
                            } catch (FirebaseAuthInvalidUserException e) {
                                hideProgress();
                                showErrorDialog("Autenticación Fallida", "El correo ingresado no es válido.", () -> {
                                });
                            } catch (FirebaseAuthInvalidCredentialsException e) {
                                hideProgress();
                                showErrorDialog("Autenticación Fallida", "El password ingresado no es válido.", () -> {
                                });
                            } catch (Exception e) {
                                hideProgress();
                                showErrorDialog("Autenticación Fallida","No se pudo validar el correo/password ingresados en Firebase verifique que sean correctos.",() -> {});
                            }
                        }
                    });
        }else{
            // Account creation path, taken when Firebase has no current user.
            mAuthSonrisas.createUserWithEmailAndPassword(mMasterSession.values.currentUsuario.getUsuarioCorreo(),
                    mMasterSession.values.currentUsuario.getUsuarioPassword())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            ///// Obtener ID de FIREBASE /////
                            mMasterSession.values.currentUsuario.setUsuarioIDFirebase(task.getResult().getUser().getUid());
                            mMasterSession.update();

                            onAuthSuccess(task.getResult().getUser());
                            // Here the progress is closed before the success dialog. In the
                            // location branch the button text changes before the fetch, and the
                            // progress is hidden only after navigation starts.
                            hideProgress();
                            showSuccessDialog("Autenticación OK", "Bienvenido " + mMasterSession.values.currentUsuario.getUsuarioNombres(), () -> {
                                if(mMasterSession.values.currentUsuario.isUsuarioPrimerAcceso()){
                                    mNavigation.startActivity(LoginActivity.this, null,
                                            VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }else{
                                    if(mMasterSession.values.currentUsuario.getUsuarioSecretKey() == null){
                                        mNavigation.startActivity(LoginActivity.this, null,
                                                VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }else if(mMasterSession.values.currentUsuario.getUsuarioSecretKey().equals("")){
                                        mNavigation.startActivity(LoginActivity.this, null,
                                                VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }else{
                                        if (PermisosUtil.isLocationEnabled(this)) {
                                            btn_ingresar.setText("INGRESANDO...");
                                            mDisposable.add(mUsuarioViewModel.obtenerConfiguracion(mMasterSession.values.currentUsuario)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(() -> {
                                                        btn_ingresar.setEnabled(false);
                                                        mNavigation.startActivity(LoginActivity.this, null,
                                                                MainActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        hideProgress();
                                                    }));
                                        } else {
                                            mNavigation.startActivity(LoginActivity.this, null,
                                                    ChekGPSActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                }
                            });

                        } else {
                            try {
                                throw task.getException();
                            } catch (FirebaseAuthWeakPasswordException e) {
                                hideProgress();
                                showErrorDialog("Autenticación Fallida", "El password ingresado no es válido.", () -> {
                                });
                            } catch (FirebaseAuthInvalidCredentialsException e) {
                                hideProgress();
                                showErrorDialog("Autenticación Fallida", "El correo ingresado no es válido.", () -> {
                                });
                            } catch (FirebaseAuthUserCollisionException e) {

                                // Collision means the email already has an account, so the same
                                // credentials are used to sign in. On success this follows the
                                // same routing as the other success paths.
                                mAuthSonrisas.signInWithEmailAndPassword(mMasterSession.values.currentUsuario.getUsuarioCorreo(),
                                        mMasterSession.values.currentUsuario.getUsuarioPassword())
                                        .addOnCompleteListener(task2 -> {
                                            if (task2.isSuccessful()) {
                                                ///// Obtener ID de FIREBASE /////
                                                mMasterSession.values.currentUsuario.setUsuarioIDFirebase(task2.getResult().getUser().getUid());
                                                mMasterSession.update();
                                                onAuthSuccess(task2.getResult().getUser());
                                                hideProgress();
                                                showSuccessDialog("Autenticación OK", "Bienvenido " + mMasterSession.values.currentUsuario.getUsuarioNombres(), () -> {
                                                    if(mMasterSession.values.currentUsuario.isUsuarioPrimerAcceso()){
                                                        mNavigation.startActivity(LoginActivity.this, null,
                                                                VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    }else{
                                                        if(mMasterSession.values.currentUsuario.getUsuarioSecretKey() == null){
                                                            mNavigation.startActivity(LoginActivity.this, null,
                                                                    VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        }else if(mMasterSession.values.currentUsuario.getUsuarioSecretKey().equals("")){
                                                            mNavigation.startActivity(LoginActivity.this, null,
                                                                    VerifyActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        }else{
                                                            if (PermisosUtil.isLocationEnabled(this)) {
                                                                setContent("Actualizando Parámetros");

                                                                mDisposable.add(mUsuarioViewModel.obtenerConfiguracion(mMasterSession.values.currentUsuario)
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(() -> {
                                                                            hideProgress();
                                                                            btn_ingresar.setText("INGRESANDO...");
                                                                            btn_ingresar.setEnabled(false);
                                                                            mNavigation.startActivity(LoginActivity.this, null,
                                                                                    MainActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                        }));
                                                            } else {
                                                                mNavigation.startActivity(LoginActivity.this, null,
                                                                        ChekGPSActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Failure handling for the fallback sign-in matches
                                                // the direct sign-in path: invalid user, invalid
                                                // credentials, then any other error.
                                                try {
                                                    throw task2.getException();
                                                } catch (FirebaseAuthInvalidUserException e1) {
                                                    hideProgress();
                                                    showErrorDialog("Autenticación Fallida", "El correo ingresado no es válido.", () -> {
                                                    });
                                                } catch (FirebaseAuthInvalidCredentialsException e1) {
                                                    hideProgress();
                                                    showErrorDialog("Autenticación Fallida", "El password ingresado no es válido.", () -> {
                                                    });
                                                } catch (Exception e1) {
                                                    hideProgress();
                                                    showErrorDialog("Autenticación Fallida","No se pudo validar el correo/password ingresados en Firebase verifique que sean correctos.",() -> {});
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Any other creation error closes the progress and shows the
                                // generic message.
                                hideProgress();
                                showErrorDialog("Autenticación Fallida","No se pudo validar el correo/password ingresados en Firebase verifique que sean correctos.",() -> {});
                            }
                        }
                    });
        }
    }

    /**
     * Fills the session user from the form and device data, then sends it to the server. In
     * register mode a fresh Usuario is created first and the phone is stored with "51" in front,
     * so an entry of 987654321 is sent as 51987654321. In returning mode the stored user is
     * changed in place, so its other fields are kept.
     */
    private void loginServer(){
        if(registrarUsuario){
            mMasterSession.values.currentUsuario = new Usuario();
            mMasterSession.values.currentUsuario.setUsuarioCelular("51" + edt_telefono.getText().toString());
        }

        mMasterSession.values.currentUsuario.setUsuarioCorreo(edt_correo.getText().toString());
        mMasterSession.values.currentUsuario.setUsuarioPassword(edt_contrasenia.getText().toString());
        mMasterSession.values.currentUsuario.setUsuarioTokenFB(usuarioToken);
        // Device details are sent with every login, taken from ExtraUtil and the Build constants.
        mMasterSession.values.currentUsuario.setUsuarioImeiPhone(ExtraUtil.getUniqueID(this));
        mMasterSession.values.currentUsuario.setUsuarioOperadorPhone(ExtraUtil.getOperatorID(this));
        mMasterSession.values.currentUsuario.setUsuarioVersionApp("2.0.7");
        mMasterSession.values.currentUsuario.setUsuarioMarcaPhone(Build.MANUFACTURER);
        mMasterSession.values.currentUsuario.setUsuarioModeloPhone(Build.MODEL);
        // Concatenating with "" turns the core count into a string, as the setter expects.
        mMasterSession.values.currentUsuario.setUsuarioNumCores(ExtraUtil.getNumberOfCores()+"");

        showProgress("Mensaje", "Validando Usuario");

        // The request runs on the io scheduler and its result is handled on the main thread, since
        // views and dialogs are touched.
        mDisposable.add(mUsuarioViewModel.login(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(usuarioResource -> {
                    // A non-null data field means the server accepted the login; a null one is a
                    // refusal whose message, if present, is shown to the user.
                    if(usuarioResource.data != null){
                        // The server's user replaces the local one, so the typed password is put
                        // back afterwards for loginFirebase and later prefill.
                        mMasterSession.values.currentUsuario = usuarioResource.data;
                        mMasterSession.values.currentUsuario.setUsuarioPassword(edt_contrasenia.getText().toString());
                        // Clearing the first-login flag is what makes init open in returning mode
                        // next time; the session is saved before Firebase sign-in starts.
                        mMasterSession.values.primerloginUser = false;
                        mMasterSession.values.sinchServiceActivated = false;
                        mMasterSession.update();
                        loginFirebase();
                    }else{
                        hideProgress();
                        showErrorDialog("Autenticación Fallida", TextUtils.isEmpty(usuarioResource.message)?
                                "Intente ingresar nuevamente a la aplicación.":
                                usuarioResource.message,
                                () -> {
                                    // Version rechazada: se abre la descarga del APK actualizado
                                    if(!TextUtils.isEmpty(usuarioResource.message) && usuarioResource.message.equals("La versión de la aplicación no es válida.")){
                                        // Uri.Builder.path replaces any path already in BASE_URL,
                                        // so only the host and scheme of BASE_URL are kept for the
                                        // download link.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRemote.BASE_URL).buildUpon().path("VERSIONES/SonrisasDriver.apk").build()));
                                    }
                                });
                    }
                },
                throwable -> {
                    // Network or stream errors, as opposed to a refusal from the server, close the
                    // progress and show a generic retry message.
                    hideProgress();
                    showErrorDialog("Autenticación Fallida", "Error al intentar iniciar sesion, por favor intente otra vez.", () -> {});

                }));
    }

    /**
     * Links the Firebase account to the database record by using its UID as the node key.
     */
    private void onAuthSuccess(FirebaseUser user) {
        writeNewUser(user.getUid(), mMasterSession.values.currentUsuario);
    }

    private void writeNewUser(String userId, Usuario user) {
        // The credentials stay on the device: the shared node gets a copy without the password,
        // the secret key (the re-login password) and the token
        Gson gson = new Gson();
        // A JSON round trip through Gson makes a separate object, so nulling fields on it leaves
        // the session user untouched.
        Usuario copia = gson.fromJson(gson.toJson(user), Usuario.class);
        copia.setUsuarioPassword(null);
        copia.setUsuarioSecretKey(null);
        copia.setUsuarioToken(null);
        // setValue replaces the whole users/<uid> node on each login, so fields missing from the
        // copy are removed from the node.
        mDatabaseSonrisas.child("users").child(userId).setValue(copia);
    }

    ////////////////////////////////Permisos////////////////////////////////////////////////////////////

    private boolean validatePermission(){

        // When any permission is missing it requests them all, runs the battery optimisation
        // check, shows a notice and returns false. When all permissions are granted it returns
        // true and the battery check is not run here.
        if(!PermisosUtil.hasForAllPermission(this)) {
            PermisosUtil.askForAllPermission(this);
            PermisosUtil.checkBatteryOptimizationAndStartWorker(this);
            MessageUtil.message(this,"Se requiere aceptar todos los permisos solicitados para el correcto funcionamiento de la aplicación.");
            return false;
        }{
            return true;
        }
    }

}
