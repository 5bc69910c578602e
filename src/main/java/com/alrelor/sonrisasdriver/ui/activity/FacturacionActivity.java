/*
 * Builds and sends an invoice request for the service held in
 * MasterSession.values.currentServicio. initData fills a Facturacion with the service id, amount,
 * client id and type "SN", and prefills the description and amount. It then asks
 * FacturacionViewModel.consultaFactura for stored billing data to fill the RUC, name, address and
 * email. Once that lookup ends, either way, a watcher on the RUC field calls validaRuc whenever
 * the trimmed text is longer than 10 characters. On send, validarCampos checks the form, the
 * fields are copied into the same Facturacion, and the reply from registrarFacturacion decides
 * between finishing with RESULT_OK and an error dialog. The RxJava calls run on io, deliver on the
 * main thread and are held in mDisposable.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.viewmodel.FacturacionViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FacturacionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_facturacion_ruc)
    EditText edt_facturacion_ruc;
    @BindView(R.id.edt_facturacion_cliente)
    EditText edt_facturacion_cliente;
    @BindView(R.id.edt_facturacion_descripcion)
    EditText edt_facturacion_descripcion;
    @BindView(R.id.edt_facturacion_importe)
    EditText edt_facturacion_importe;
    @BindView(R.id.edt_facturacion_direccion)
    EditText edt_facturacion_direccion;
    @BindView(R.id.edt_facturacion_correo)
    EditText edt_facturacion_correo;

    private MasterSession mMasterSession;
    private FacturacionViewModel mFacturacionViewModel;

    /**
     * Created in initData and reused by subEnviarDatos, which overwrites the form values on it, so
     * initData must run before the send button is used.
     */
    private Facturacion beFacturacion = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facturacion);
        ButterKnife.bind(this);
        // The ViewModel is created through its Factory with the Application, and it must exist
        // before initData calls it.
        mFacturacionViewModel = ViewModelProviders.of(this, new FacturacionViewModel.Factory(getApplication())).get(FacturacionViewModel.class);
        initToolbar();
        initData();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        setSupportActionBar(toolbar);
        // Clearing the title leaves only the back arrow on the toolbar.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initData() {
        mMasterSession = MasterSession.getInstance(getApplicationContext());

        beFacturacion = new Facturacion();

        // Concatenating with an empty string stores the id as text; for example, id 125 becomes
        // "125".
        beFacturacion.setFacturacionIDServicio("" + mMasterSession.values.currentServicio.getServicioID());

        // The amount arrives as a String; a value that is not numeric makes parseDouble throw
        // NumberFormatException here.
        beFacturacion.setFacturacionImporte(Double.parseDouble(mMasterSession.values.currentServicio.getServicioMontoServicio()));
        beFacturacion.setFacturacionIDCliente(mMasterSession.values.currentServicio.getServicioIDCliente());
        beFacturacion.setFacturacionTipoServicio("SN");

        // For example, service 125 from "calle x" gives "SERVICIO DE TAXI: 125.<dd/MM/yyyy
        // date>.DE: CALLE X.A:", which leaves the destination after "A:" for the user to type.
        edt_facturacion_descripcion.setText("SERVICIO DE TAXI: " + mMasterSession.values.currentServicio.getServicioID() + "." +
                DateUtil.dateToString(mMasterSession.values.currentServicio.getServicioFechaRecepcion(), "dd/MM/yyyy")
                + ".DE: " + mMasterSession.values.currentServicio.getServicioDireccion().toUpperCase() + ".A:");

        // Uses Java's default double text, so an amount of 15 shows as "15.0".
        edt_facturacion_importe.setText(beFacturacion.getFacturacionImporte() + "");

        showProgress("Mensaje", "Obteniendo información para facturación");

        mDisposable.add(mFacturacionViewModel.consultaFactura(beFacturacion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resource -> {
            hideProgress();
            // A null resource.data means no stored billing data was found, and resource.message is
            // shown instead.
            if (resource.data != null) {
                edt_facturacion_ruc.setText(resource.data.getFacturacionRUCCliente().toUpperCase());
                edt_facturacion_cliente.setText(resource.data.getFacturacionRazonSocial().toUpperCase());
                edt_facturacion_direccion.setText(resource.data.getFacturacionDireccion().toUpperCase());
                edt_facturacion_correo.setText(resource.data.getFacturacionCorreo());
                // The amount is locked by default once data is found. It is unlocked only when the
                // returned client id is present, is not "-1", and the returned importe is zero or
                // less.
                edt_facturacion_importe.setEnabled(false);
                if (resource.data.getFacturacionIDCliente() != null) {
                    if (!resource.data.getFacturacionIDCliente().equals("-1")) {
                        // El importe solo se puede editar si no viene informado
                        if (resource.data.getFacturacionImporte() <= 0) {
                            edt_facturacion_importe.setEnabled(true);
                        } else {
                            edt_facturacion_importe.setEnabled(false);
                        }
                    }
                }
            } else {
                Toast.makeText(this, resource.message, Toast.LENGTH_LONG).show();
            }

            // The RUC watcher is attached only after the lookup, on both the success and error
            // paths, so the setText calls above do not trigger validaRuc.
            configureTextoRuc();
            hideKeyboard();

        }, e -> {
            // Stream error: same cleanup as the success path, plus a fixed message.
            hideProgress();
            configureTextoRuc();
            hideKeyboard();
            Toast.makeText(this, "El ruc del cliente no se encuentra registrado!", Toast.LENGTH_LONG).show();
        }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            // Any other menu item only shows its title in a toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Looks up a RUC through validaRuc and, when found, overwrites the name, address and email;
     * the RUC and amount fields stay as they are.
     */
    private void consultaRucCliente(String rucCliente) {

        showProgress("Mensaje", "Consultando RUC");

        mDisposable.add(mFacturacionViewModel.validaRuc(rucCliente).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resource -> {
            hideProgress();
            if (resource.data != null) {
                edt_facturacion_cliente.setText(resource.data.getFacturacionRazonSocial().toUpperCase());
                edt_facturacion_direccion.setText(resource.data.getFacturacionDireccion().toUpperCase());
                edt_facturacion_correo.setText(resource.data.getFacturacionCorreo());
            } else {
                Toast.makeText(FacturacionActivity.this, resource.message, Toast.LENGTH_LONG).show();
            }
        }, t -> {
            hideProgress();
            Toast.makeText(FacturacionActivity.this, "El ruc del cliente no se encuentra registrado!", Toast.LENGTH_LONG).show();
        }));

    }

    private void configureTextoRuc() {

        edt_facturacion_ruc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit once the trimmed text has 11 or more characters, so
                // typing an 11-digit RUC sends one lookup and each further keystroke sends
                // another; the untrimmed text is what gets sent.
                if (edt_facturacion_ruc.getText().toString().trim().length() > 10) {
                    consultaRucCliente(edt_facturacion_ruc.getText().toString());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions keeps pending results from reaching the views of a destroyed
        // activity.
        mDisposable.clear();
    }

    /**
     * Metodo encargado de ocultar el teclado
     */
    protected void hideKeyboard() {
        // Hide keyboard
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the resulting exception is
            // caught and logged below.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            // Also keeps the soft keyboard hidden when the window next gets focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            Log.e("Error hideKeyboard", e.getMessage());
        }
    }

    /**
     * Metodo encargado de registrar la solicitud de facturación
     */
    @OnClick(R.id.btn_facturacion_enviar)
    public void subEnviarDatos() {
        if (validarCampos()) {

            hideKeyboard();

            // validarCampos has already checked this text with MathUtil.isNumber, and it replaces
            // the amount loaded in initData.
            this.beFacturacion.setFacturacionImporte(Double.parseDouble(edt_facturacion_importe.getText().toString()));
            this.beFacturacion.setFacturacionRUCCliente(edt_facturacion_ruc.getText().toString());
            this.beFacturacion.setFacturacionRazonSocial(edt_facturacion_cliente.getText().toString().toUpperCase());
            this.beFacturacion.setFacturacionDireccion(edt_facturacion_direccion.getText().toString().toUpperCase());
            this.beFacturacion.setFacturacionGlosa(edt_facturacion_descripcion.getText().toString().toUpperCase());
            this.beFacturacion.setFacturacionCorreo(edt_facturacion_correo.getText().toString());
            // The driver and mobile ids come from the session user, which must be present here.
            this.beFacturacion.setFacturacionIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
            this.beFacturacion.setFacturacionIDMovil(mMasterSession.values.currentUsuario.getUsuarioIDMovil());

            showProgress("Mensaje", "Registrando solicitud de factura");

            mDisposable.add(mFacturacionViewModel.registrarFacturacion(beFacturacion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resource -> {
                if (resource.data != null) {
                    hideProgress();
                    // The reply is a map. A msgID above zero means the request was registered, and
                    // msg is shown as a toast; zero or less shows msg in an error dialog.
                    if ((int) resource.data.get("msgID") > 0) {
                        Toast.makeText(this, (String) resource.data.get("msg"), Toast.LENGTH_LONG).show();
                        // The service is marked as invoiced in the session before the activity
                        // finishes with RESULT_OK.
                        mMasterSession.values.currentServicio.setServicioFacturado(true);
                        mMasterSession.update();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        showErrorDialog("Error en registro", (String) resource.data.get("msg"), () -> {

                        });
                    }
                } else {
                    hideProgress();
                    showErrorDialog("Error en registro", resource.message, () -> {
                    });
                }
            }, t -> {
                hideProgress();
                showErrorDialog("Transacción Fallida", "Ocurrió un problema en el servidor, intente realizar el registro nuevamente.", () -> {
                });
            }));
        }

    }

    /**
     * Metodo encargado de validar los campos
     *
     * @return boolean
     */
    private boolean validarCampos() {

        // Checks run in order and the first failure shows a toast: the amount must be non-empty
        // and numeric, the RUC must be at least 11 characters, and the name and description must
        // each be longer than 5 characters.
        if (edt_facturacion_importe.getText().toString().trim().length() <= 0 || !MathUtil.isNumber(edt_facturacion_importe.getText().toString())) {
            Toast.makeText(this, "¡Ingrese un monto válido!", Toast.LENGTH_LONG).show();
            return false;
        }

        // Uses the same threshold as the RUC watcher, more than 10 characters after trim.
        if (edt_facturacion_ruc.getText().toString().trim().length() < 11) {
            Toast.makeText(this, "¡Ingrese un ruc válido!", Toast.LENGTH_LONG).show();
            return false;
        }

        // Counted after trim: "ABCDE" is refused and "ABCDEF" passes; the same rule applies to the
        // description.
        if (edt_facturacion_cliente.getText().toString().trim().length() <= 5) {
            Toast.makeText(this, "¡Ingrese una razón social para el documento!", Toast.LENGTH_LONG).show();
            return false;
        }

        if (edt_facturacion_descripcion.getText().toString().trim().length() <= 5) {
            Toast.makeText(this, "¡Ingrese una descripción válida!", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

}
