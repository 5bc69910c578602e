/*
 * Screen for registering a benefit record for the logged-in driver at the current establishment.
 * On creation it fills a Beneficio from the session (driver DNI and id, establishment id, name and
 * SMS phone, current date), loads the establishment logo and presets the coupon field to 1. The
 * register button checks that the coupon field holds a number, then queries the latest stored
 * positions, sets the coordinates and asks for confirmation. Only a positive answer sends the
 * record through the benefits view model. A successful reply closes the screen with RESULT_OK, and
 * back closes it with RESULT_CANCELED.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Beneficio;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.media.GlideLoader;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.viewmodel.BeneficiosViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BeneficioActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_beneficio_cupones)
    EditText edt_beneficio_cupones;
    @BindView(R.id.edt_beneficio_comentario)
    EditText edt_beneficio_comentario;
    @BindView(R.id.img_beneficio_logo)
    ImageView img_beneficio_logo;
    /**
     * Created once in initData, then given its comment and coordinates in subRegistrar before
     * enviarInformacion sends it; each register tap overwrites those fields on the same object.
     */
    private Beneficio beBeneficio;
    /**
     * Kept in a field so the negative handler can dismiss the confirmation dialog it belongs to.
     */
    private MaterialDialog mDialogSession;
    private MasterSession mMasterSession;

    private BeneficiosViewModel mBeneficioViewModel;
    private UsuarioViewModel mUsuarioViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficio);
        ButterKnife.bind(this);

        // Both view models are obtained through factories that receive the Application, and as
        // ViewModels they are retained across configuration changes of this activity.
        mBeneficioViewModel = ViewModelProviders.of(this,
                new BeneficiosViewModel.Factory(getApplication())).get(BeneficiosViewModel.class);

        mUsuarioViewModel = ViewModelProviders.of(
                this, new UsuarioViewModel.Factory(getApplication())).get(UsuarioViewModel.class);

        initToolbar();

        initData();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(toolbar);
        // The title is cleared so the toolbar shows only the back arrow; pressing that arrow
        // reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        // The session must already hold a current user and establishment, since their getters are
        // called directly on them.
        mMasterSession = MasterSession.getInstance(getApplicationContext());
        beBeneficio = new Beneficio();
        beBeneficio.setBeneficioDniConductor(mMasterSession.values.currentUsuario.getUsuarioDNI());
        beBeneficio.setBeneficioFechaRegistro(DateUtil.getDateNow());
        beBeneficio.setBeneficioIDEmpresa(mMasterSession.values.currentEstablecimiento.getEstablecimientoID());
        beBeneficio.setBeneficioIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
        beBeneficio.setBeneficioTelefonoSMS(mMasterSession.values.currentEstablecimiento.getEstablecimientoTelefonoSMS());
        beBeneficio.setBeneficioNombreEmpresa(mMasterSession.values.currentEstablecimiento.getEstablecimientoNombre());

        (new GlideLoader()).load(mMasterSession.values.currentEstablecimiento.getEstablecimientoUrlLogo(), img_beneficio_logo);

        // Starts with one coupon, so validation passes without any typing.
        edt_beneficio_cupones.setText("1");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow is handled as back; any other menu item only shows its title in a toast.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back reports RESULT_CANCELED with an empty Intent to the caller.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposable.clear();
    }

    /**
     * If no view has focus, getCurrentFocus returns null; the resulting exception is caught and
     * logged, and the soft input mode on the next line is then not changed.
     */
    protected void hideKeyboard(){
        try{
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }catch (Exception e){
            Log.e("Error hideKeyboard", e.getMessage());
        }
    }

    /**
     * Runs only when validation passes; a failed check just shows a toast and stops.
     */
    @OnClick(R.id.btn_beneficio_registrar)
    public void subRegistrar() {
        if (validarCampos()) {

            hideKeyboard();

            beBeneficio.setBeneficioComentarios(edt_beneficio_comentario.getText().toString());
            // The position query runs on an io thread and its result is handled on the main
            // thread, where the dialogs can be shown.
            mDisposable.add(
                    mUsuarioViewModel.obtenerUltimasPosiciones()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(locations -> {

                                // The first element of the returned list supplies the coordinates;
                                // an empty list falls back to the latitude and longitude stored on
                                // the session user.
                                if(locations.size() > 0){
                                    beBeneficio.setBeneficioLatitud(locations.get(0).getUbicacionLatitud());
                                    beBeneficio.setBeneficioLongitud(locations.get(0).getUbicacionLongitud());
                                }else{
                                    beBeneficio.setBeneficioLatitud(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                                    beBeneficio.setBeneficioLongitud(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                                }

                                mMasterSession.update();
                                mDialogSession = new MaterialDialog.Builder(this)
                                        .title("¡ATENCIÓN!")
                                        .content("¿Está seguro de registrar el beneficio?")
                                        .canceledOnTouchOutside(false)
                                        .cancelable(false)
                                        .negativeText(R.string.action_no)
                                        .positiveText(R.string.action_si)
                                        .positiveColorRes(R.color.colorAccentDark)
                                        .negativeColorRes(R.color.colorText)
                                        .onNegative((dialog, which) -> mDialogSession.dismiss())
                                        .onPositive((dialog, which) -> enviarInformacion()).build();
                                mDialogSession.show();
                            },
                                    e -> {
                                        // A failed position query shows an error dialog, and
                                        // nothing is registered.
                                        showErrorDialog("Transacción Fallida", "Ocurrió un problema al momento de registrar el beneficio, inténtelo mas tarde.", () -> { });
                                    }));
        }
    }

    /**
     * Shows the progress dialog, sends beBeneficio, and on every outcome hides the progress dialog
     * before showing a result dialog.
     */
    private void enviarInformacion() {
        showProgress("Mensaje", "Registrando beneficio");
        mDisposable.add(
                mBeneficioViewModel.registrarBeneficio(beBeneficio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // A non-null data map counts as success: its "msg" entry becomes the
                            // description, and closing the success dialog ends the screen with
                            // RESULT_OK. Otherwise the response message is shown and the screen
                            // stays open for another attempt.
                            if (response.data != null) {
                                hideProgress();
                                showSuccessDialog("Transacción Correcta", (String) response.data
                                        .get("msg"), () -> {
                                            setResult(Activity.RESULT_OK, new Intent());
                                            finish();
                                        });
                            } else {
                                hideProgress();
                                showErrorDialog("Error en registro", response.message, () -> {
                                });
                            }
                        },

                        (Throwable e) -> {
                            // Errors raised by the request itself end here, and the screen stays
                            // open so the user can retry.
                            hideProgress();
                            showErrorDialog("Transacción Fallida", "Ocurrió un problema en el servidor, " +
                                    "intente realizar el registro nuevamente.", () -> { });
                        }
                ));
    }

    /**
     * Requires text that is non-blank after trimming and that MathUtil.isNumber accepts. Blank
     * input fails on the trim check alone, and only the coupon field is checked.
     */
    private boolean validarCampos() {
        if (edt_beneficio_cupones.getText().toString().trim().length() > 0 &&
                MathUtil.isNumber(edt_beneficio_cupones.getText().toString())) {
            return true;
        } else {
            Toast.makeText(this, "¡Número de cupones no válido!", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
