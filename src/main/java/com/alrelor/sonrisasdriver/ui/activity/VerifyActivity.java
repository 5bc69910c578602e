/*
 * Lets a signed-in user enter a security code, sends it to the server through UsuarioViewModel
 * and, once it is accepted, loads master data through SincronizarViewModel before opening
 * MainActivity. The user comes from the MasterSession singleton and gets the code set on it. It is
 * written back to the session only after the server reports a positive status. Each request runs
 * on the io scheduler, its result is handled on the main thread, and its subscription is added to
 * mDisposable. The progress dialog opened for the code check stays up through the sync and is
 * hidden when the sync answers.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.LoginUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.SincronizarViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyActivity extends BaseActivity {

    /**
     * Holds the session's user, taken in init; the entered code is set on it before the check.
     */
    private Usuario currentUser;
    private MasterSession mMasterSession;
    private UsuarioViewModel mUsuarioViewModel;
    private SincronizarViewModel mSincronizacionViewModel;

    @BindView(R.id.btn_verification_continuar) AppCompatButton btn_verification;
    @BindView(R.id.btn_verification_reenvio) AppCompatButton btn_reenviar;
    @BindView(R.id.edt_verification_codigo) TextInputEditText edt_verificacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);

        // ViewModelProviders scopes these to the activity, so they survive configuration changes;
        // the factories hand them the application.
        mUsuarioViewModel = ViewModelProviders.of(this, new UsuarioViewModel.Factory(this.getApplication())).get(UsuarioViewModel.class);
        mSincronizacionViewModel = ViewModelProviders.of(this, new SincronizarViewModel.Factory(this.getApplication())).get(SincronizarViewModel.class);
        // Runs after ButterKnife.bind, because init touches btn_reenviar.
        init();
    }

    private void init() {
        mMasterSession = MasterSession.getInstance(this.getApplicationContext());
        currentUser = mMasterSession.values.currentUsuario;
        Tools.setSystemBarColor(this, R.color.grey_800);

        // The resend button starts hidden; nothing in this class makes it visible again.
        btn_reenviar.setVisibility(View.GONE);

    }

    @OnClick(R.id.btn_verification_continuar)
    public void confirmarClave() {
        // Nothing is sent unless validarCampos passes, and that method shows its own message on
        // failure.
        if (validarCampos()) {
            this.currentUser.setUsuarioSecretKey(edt_verificacion.getText().toString());

            this.showProgress("Mensaje","Validando Código de Seguridad");
            // Sends mMasterSession.values.currentUsuario, the object init copied into currentUser,
            // so it carries the code set above.
            mDisposable.add(
                    mUsuarioViewModel.setearClave(mMasterSession.values.currentUsuario)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            usuarioResource -> {
                                if (usuarioResource.data != null) {
                                    // The response data is read as a map: a status above zero
                                    // means the code was accepted, and msg explains a refusal.
                                    int resultado = (Integer) usuarioResource.data.get("status");
                                    String msg = (String) usuarioResource.data.get("msg");
                                    if (resultado > 0) {
                                        // Only on acceptance is the user, now holding the code,
                                        // stored back and persisted with update.
                                        mMasterSession.values.currentUsuario = this.currentUser;
                                        mMasterSession.update();
                                        // The progress dialog stays open and only changes its
                                        // text, since SincronizacionPrincipal hides it when it
                                        // answers.
                                        setContent("Sincronizado información inicial.");
                                        this.SincronizacionPrincipal(this.currentUser);
                                    } else {
                                        hideProgress();
                                        showErrorDialog("Validación Incorrecta", msg, () -> { });
                                    }
                                } else {
                                    // With no data, the resource's own message is shown instead.
                                    hideProgress();
                                    showErrorDialog("Validación Fallida", usuarioResource.message, () -> { });
                                }
                            }, throwable -> {
                                hideProgress();
                                showErrorDialog("Validación Fallida", "Ocurrió un problema en el servidor, intente realizar la verificación nuevamente.", () -> { });
                            }
                    )
            );
        }
    }

    /**
     * Fetches master data with the user's token. On success it locks the form and opens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP; on failure it shows an error and leaves the form
     * usable for another try. The progress dialog is hidden first in every outcome.
     */
    private void SincronizacionPrincipal(Usuario usuario) {

        mDisposable.add(
                mSincronizacionViewModel.obtenerDataMaestra(usuario.getUsuarioToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        acceso -> {
                            hideProgress();

                            if (acceso.data != null) {
                                // The inputs are disabled before navigating, so further taps
                                // cannot start a second check while MainActivity opens.
                                edt_verificacion.setEnabled(false);
                                btn_reenviar.setEnabled(false);
                                btn_reenviar.setVisibility(View.GONE);

                                btn_verification.setEnabled(false);
                                btn_verification.setText("Ingresando...");

                                mNavigation.startActivity(this, null, MainActivity.class, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                showErrorDialog("Sincronización Fallida", acceso.message, () -> { });
                            }
                        }, throwable -> {
                            hideProgress();
                            showErrorDialog("Sincronización Fallida", "Error al intentar sincronizar la información inicial, favor de intentarlo nuevamente.", () -> { });
                        }
                )
        );
    }

    /**
     * Asks the server to send a new code for the session user and shows the returned text in a
     * long toast; on error, the dialog shows the exception's message.
     */
    @OnClick(R.id.btn_verification_reenvio)
    public void reenviarClave() {
        this.showProgress("Mensaje","Validando Código de Seguridad");
        mDisposable.add(
                mUsuarioViewModel.solicitarClave(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resultado -> {
                            this.hideProgress();
                            Toast.makeText(this, resultado, Toast.LENGTH_LONG).show();
                        }, throwable -> {
                            this.hideProgress();
                            showErrorDialog("Error de Envío", throwable.getMessage(), () -> { });
                        }
                )
        );
    }

    /**
     * Returns false with a toast when the field is empty or when LoginUtil rejects the code. The
     * empty check comes first, so only one message is shown.
     */
    private boolean validarCampos() {
        if(TextUtils.isEmpty(edt_verificacion.getText().toString())) {
            MessageUtil.message(this.getApplicationContext(), "Ingrese el código de validación");
            return false;
        }
        else {
            if(!LoginUtil.isSecretKeyValid(edt_verificacion.getText().toString())) {
                MessageUtil.message(this.getApplicationContext(), "El código de validación debe tener 4 dígitos");
                return false;
            }
        }
        return true;
    }

}
