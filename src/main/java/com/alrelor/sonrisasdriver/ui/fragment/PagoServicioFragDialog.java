/*
 * Shows the payment form for the service held in the session, lets the driver adjust its tariff,
 * extras and payment method, and then either finishes the payment or requests invoicing.
 * initComponent fills the form from MasterSession's current service and applies per-hour pricing.
 * It then attaches listeners that rerun recalcularMontoServicio, which parses the fields, charges
 * waiting and stop time from the service and stop timestamps, shows the total and writes the
 * tariff back to the session. Picking an origin or destination goes through OrigDestFragDialog,
 * which calls back sendResult or removeObject with code 11 or 22 and may start a price lookup in
 * consultaTarifa. Finishing writes every amount, the payment code and state "07" to the session,
 * persists it and reports true to the caller under code 2222; a missing service reports false.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioParada;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.ElapsedTimer;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.FacturacionActivity;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.GeneralViewModel;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the callback so the origin/destination picker it opens can hand back a selection
 * through sendResult or a removal through removeObject, both keyed by request code 11 or 22.
 */
public class PagoServicioFragDialog  extends DialogFragment implements ICallbackResultFragmenDialog<Object> {

    /**
     * Log tag, used when the per-hour tariff cannot be computed.
     */
    static final String TAG = PagoServicioFragDialog.class.getSimpleName();
    private View root_view;
    private ServicioViewModel mServicioViewModel;
    private GeneralViewModel mGeneralViewModel;
    private MasterSession mMasterSession;
    /**
     * Holds the view model subscriptions; cleared in onDestroyView so their callbacks stop once
     * the view is gone.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Receives the final result under request code 2222; while it is null, results are dropped.
     */
    private ICallbackResultFragmenDialog<Object> callbackResult;

    /**
     * The amounts below hold the values parsed at the last recalcularMontoServicio run;
     * notificarPagoCliente, showNotificacionFactura and realizarPagoServicio read these fields
     * rather than the text boxes.
     */
    private double montobultos=0;
    private double montodelivery=0;
    private double montoticket=0;
    private double montocompra=0;
    private double montotarifa=0;
    private double montoFinal=0;
    /**
     * Waiting limit in minutes, read from the configuration's tiempo límite and compared with a
     * wait converted from seconds to minutes.
     */
    private double tiempoMaxEspera=0d;
    /**
     * montoTEspera covers the time between getServicioFechaPunto and getServicioFechaSube plus the
     * chargeable time at multiple ("M") stops; montoTEsperaPS covers the time at all other stops.
     */
    private double montoTEspera=0d,montoTEsperaPS=0d;

    /**
     * Kept as fields only for showDialogOrigenDestino, which rebuilds both on every call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Taken from the session in initComponent and again after invoicing returns; when it is null,
     * the dialog reports false and closes.
     */
    private Servicio currentServicio;

    @BindView(R.id.txt_dialog_pago_nombrecliente)
    TextView txt_dialog_pago_nombrecliente;

    @BindView(R.id.txt_dialog_pago_dirorigen)
    TextView txt_dialog_pago_dirorigen;

    @BindView(R.id.txt_dialog_pago_dirdestino)
    TextView txt_dialog_pago_dirdestino;

    @BindView(R.id.txt_dialog_pago_ptoorigen)
    TextView txt_dialog_pago_ptoorigen;

    @BindView(R.id.txt_dialog_pago_ptodestino)
    TextView txt_dialog_pago_ptodestino;

    @BindView(R.id.txt_dialog_pago_montototal)
    TextView txt_dialog_pago_montototal;

    @BindView(R.id.edt_dialog_pago_montotarifa)
    EditText edt_dialog_pago_montotarifa;

    @BindView(R.id.txt_dialog_pago_nroparadas)
    TextView txt_dialog_pago_nroparadas;

    @BindView(R.id.txt_dialog_pago_paradamulti)
    TextView txt_dialog_pago_paradamulti;

    @BindView(R.id.txt_dialog_pago_paradasimple)
    TextView txt_dialog_pago_paradasimple;

    @BindView(R.id.fab_dialog_pago_notificar)
    FloatingActionButton fab_dialog_pago_notificar;

    @BindView(R.id.crd_dialog_pago_content)
    CardView crd_dialog_pago_content;

    /*COMISION*/
    @BindView(R.id.cbx_dialog_pago_bultos)
    AppCompatCheckBox cbx_dialog_pago_bultos;
    /**
     * Each extra has a checkbox, an amount field and a containing row; only the box decides
     * whether the field's amount enters the total.
     */
    @BindView(R.id.edt_dialog_pago_bultos)
    EditText edt_dialog_pago_bultos;
    @BindView(R.id.ln_dialog_pago_bultos)
    LinearLayout ln_dialog_pago_bultos;

    @BindView(R.id.cbx_dialog_pago_parqueo)
    AppCompatCheckBox cbx_dialog_pago_parqueo;
    @BindView(R.id.edt_dialog_pago_parqueo)
    EditText edt_dialog_pago_parqueo;
    @BindView(R.id.ln_dialog_pago_parqueo)
    LinearLayout ln_dialog_pago_parqueo;

    @BindView(R.id.cbx_dialog_pago_compra)
    AppCompatCheckBox cbx_dialog_pago_compra;
    @BindView(R.id.edt_dialog_pago_compra)
    EditText edt_dialog_pago_compra;
    @BindView(R.id.ln_dialog_pago_compra)
    LinearLayout ln_dialog_pago_compra;

    @BindView(R.id.cbx_dialog_pago_delivery)
    AppCompatCheckBox cbx_dialog_pago_delivery;
    @BindView(R.id.edt_dialog_pago_delivery)
    EditText edt_dialog_pago_delivery;
    @BindView(R.id.ln_dialog_pago_delivery)
    LinearLayout ln_dialog_pago_delivery;

    /*EXCESOS*/
    @BindView(R.id.cbx_dialog_pago_exceso_espera)
    AppCompatCheckBox cbx_dialog_pago_exceso_espera;
    @BindView(R.id.ln_dialog_pago_espera)
    LinearLayout ln_dialog_pago_espera;

    /**
     * Filled in initComponent, either with a single credit entry or with the "MPG" table.
     */
    @BindView(R.id.spn_dialog_pago_metodopago)
    AppCompatSpinner spn_dialog_pago_metodopago;
    @BindView(R.id.ln_dialog_pago_metodopago)
    LinearLayout ln_dialog_pago_metodopago;


    @BindView(R.id.btn_dialog_pago_finalizar)
    AppCompatButton btn_dialog_pago_finalizar;

    @BindView(R.id.btn_dialog_pago_solicitafactura)
    AppCompatButton btn_dialog_pago_solicitafactura;

    @BindView(R.id.ln_dialog_pago_ptoorigen)
    LinearLayout ln_dialog_pago_ptoorigen;

    @BindView(R.id.ln_dialog_pago_ptodestino)
    LinearLayout ln_dialog_pago_ptodestino;
    /**
     * Parses today's date joined with the configured night-shift start or end time, so those
     * settings must be in HH:mm:ss form for the parse to succeed.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    /**
     * Parses the stop start and end timestamps; like the format above, it uses the default time
     * zone, so both ends of each stop are read alike.
     */
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment and are created with the application from
        // the hosting activity.
        mServicioViewModel = ViewModelProviders.of(this,
                new ServicioViewModel.Factory(getActivity().getApplication())).get(ServicioViewModel.class);
        mGeneralViewModel = ViewModelProviders.of(this,
                new GeneralViewModel.Factory(getActivity().getApplication())).get(GeneralViewModel.class);

        // Obtained through getInstance; this dialog reads the current service and configuration
        // from its values and persists its changes with update().
        mMasterSession = MasterSession.getInstance(getContext());

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window background transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        root_view = inflater.inflate(R.layout.content_dialog_pago, container, false);
        // Binding must happen here, before onViewCreated runs initComponent, because every
        // @BindView field stays null until then.
        ButterKnife.bind(this, root_view);
        return root_view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initComponent();
    }
    /**
     * Fills the form from the session's current service, chooses the payment methods and applies
     * per-hour pricing, then wires the listeners. With no current service, it reports false to the
     * caller and closes instead.
     */
    private void initComponent() {
        /*Recuperacion del objeto seleccionado*/
        this.currentServicio = mMasterSession.values.currentServicio;

        if(this.currentServicio != null){
            this.txt_dialog_pago_nombrecliente.setText(this.currentServicio.getServicioNombreCliente());
            this.txt_dialog_pago_dirorigen.setText(this.currentServicio.getServicioDireccion());

            // getServicioDireccionDest must not be null here; an empty destination leaves the
            // label as laid out.
            if(!this.currentServicio.getServicioDireccionDest().equals("")){
                this.txt_dialog_pago_dirdestino.setText(this.currentServicio.getServicioDireccionDest());
            }
            if(this.currentServicio.getServicioOrigen()!=null) {
                this.txt_dialog_pago_ptoorigen.setText(this.currentServicio.getServicioOrigen().getDescripcion());
            }

            if(this.currentServicio.getServicioDestino()!=null) {
                this.txt_dialog_pago_ptodestino.setText(this.currentServicio.getServicioDestino().getDescripcion());
            }

            // Shows the stored tariff only when it compares greater than zero, so a zero tariff
            // leaves the field empty for the driver to type.
            this.edt_dialog_pago_montotarifa.setText(MathUtil.compareFloat(this.currentServicio.getServicioMontoTarifa(),"0")>0?
                    this.currentServicio.getServicioMontoTarifa():"");

            /*COMISION*/
            if(this.currentServicio.getServicioMontoBultos()!=null && !this.currentServicio.getServicioMontoBultos().equals("0.00") && !this.currentServicio.getServicioMontoBultos().equals("0.0")){
                // Stored amounts of null, "0.00" or "0.0" count as absent and are skipped, leaving
                // their box as laid out.
                this.edt_dialog_pago_bultos.setText(this.currentServicio.getServicioMontoBultos());
                this.cbx_dialog_pago_bultos.setChecked(true);
            }
            // Compra and delivery are exclusive: each branch checks its own box and clears the
            // other. If both amounts are stored, the compra branch runs last, so compra ends
            // checked and delivery unchecked; the delivery text stays filled but is left out of
            // the total.
            if(this.currentServicio.getServicioMontoDelivery()!=null && !this.currentServicio.getServicioMontoDelivery().equals("0.00") && !this.currentServicio.getServicioMontoDelivery().equals("0.0")){
                this.edt_dialog_pago_delivery.setText(this.currentServicio.getServicioMontoDelivery());
                this.cbx_dialog_pago_delivery.setChecked(true);
                this.cbx_dialog_pago_compra.setChecked(false);
                this.ln_dialog_pago_compra.setEnabled(false);
            }

            if(this.currentServicio.getServicioMontoCompra()!=null && !this.currentServicio.getServicioMontoCompra().equals("0.00") && !this.currentServicio.getServicioMontoCompra().equals("0.0")){
                this.edt_dialog_pago_compra.setText(this.currentServicio.getServicioMontoCompra());
                this.cbx_dialog_pago_compra.setChecked(true);
                this.cbx_dialog_pago_delivery.setChecked(false);
                this.ln_dialog_pago_delivery.setEnabled(false);
            }

            if(this.currentServicio.getServicioMontoTicket()!=null && !this.currentServicio.getServicioMontoTicket().equals("0.00") && !this.currentServicio.getServicioMontoTicket().equals("0.0")){
                this.edt_dialog_pago_parqueo.setText(this.currentServicio.getServicioMontoTicket());
                this.cbx_dialog_pago_parqueo.setChecked(true);
            }

            if (this.currentServicio.isServicioAplicaTExceso()){
                this.cbx_dialog_pago_exceso_espera.setChecked(true);
            }

            // Counts every stop in the list, whatever its type; getLstServicioParadas must not be
            // null.
            this.txt_dialog_pago_nroparadas.setText("Nro. Paradas: " + this.currentServicio.getLstServicioParadas().size());

            if (this.currentServicio.getLstServicioParadas().size() > 0) {
                // Total seconds per stop type are shown as mm:ss, e.g. 125 seconds gives "02:05";
                // minutes are not capped, so 6000 seconds gives "100:00".
                int segundosMulti = this.currentServicio.getSegundosParadaTipo("M");
                int segundosSimple = this.currentServicio.getSegundosParadaTipo("S");

                this.txt_dialog_pago_paradamulti.setText("P.M:" + this.currentServicio.getParadasTM() + " -> " + String.format("%02d", segundosMulti / 60) + ":" + String.format("%02d", segundosMulti % 60));
                this.txt_dialog_pago_paradasimple.setText("P.S:" + this.currentServicio.getParadasTS() + " -> " + String.format("%02d", segundosSimple / 60) + ":" + String.format("%02d", segundosSimple % 60));
            }else{
                this.txt_dialog_pago_paradamulti.setVisibility(View.GONE);
                this.txt_dialog_pago_paradasimple.setVisibility(View.GONE);
            }

            // ModoEmp "1" offers credit only: a single entry whose code comes from the
            // configuration's credit code, with no lookup.
            if(this.currentServicio.getServicioModoEmp().equals("1")){
                General _general=new General();
                _general.setGrupo("");
                _general.setCodigo(mMasterSession.values.currentConfiguracion.getCodigoCredito());
                _general.setDescripcion("Crédito");

                List<General> lstTablaGeneral = new ArrayList<>();
                lstTablaGeneral.add(_general);

                // Overriding getView recolours only the item shown in the closed spinner; the
                // dropdown rows keep the default look.
                ArrayAdapter<General> arrayAdapterMP = new ArrayAdapter<General>(getActivity(), android.R.layout.simple_spinner_item, lstTablaGeneral) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // simple_spinner_item inflates a single TextView, so the cast holds.
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                        return v;
                    }
                };
                this.spn_dialog_pago_metodopago.setAdapter(arrayAdapterMP);
            }else{
                // Other modes load the "MPG" table off the main thread. Until it arrives the
                // spinner has no items, so realizarPagoServicio rejects a payment for having no
                // selected method.
                this.mDisposable.add(mGeneralViewModel.getTablaGeneral("MPG")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listtablageneral -> {
                            /*Adapter para el Spinner*/
                            ArrayAdapter<General> arrayAdapterModoPago = new ArrayAdapter<General>(getActivity(), android.R.layout.simple_spinner_item, listtablageneral) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                                    return v;
                                }
                            };
                            this.spn_dialog_pago_metodopago.setAdapter(arrayAdapterModoPago);
                        }, throwable -> {
                            MessageUtil.message(getActivity(), throwable.getMessage());
                        }));
            }

            // The notify button is shown only for type "EAP", type "S" or automatic services.
            if(this.currentServicio.getServicioIDTipo().equals("EAP") || this.currentServicio.isServicioAutomatico() || this.currentServicio.getServicioIDTipo().equals("S")){
                this.fab_dialog_pago_notificar.show();
            }
            // An already invoiced service hides the invoice request button.
            if (this.currentServicio.isServicioFacturado()) {
                this.btn_dialog_pago_solicitafactura.setVisibility(View.GONE);
            }

            /*EVALUANDO COSTO POR HORA*/
            if (this.currentServicio.isServicioXHoras()) {
                try {
                    // Night start and end are built on today's date. A failed parse or a missing
                    // finish time lands in the catch and empties the tariff.
                    Date dateIniNoche = this.simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getIniturnoNoche());
                    Date dateFinNoche = this.simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getFinturnoNoche());
                    double costo = 0;
                    DecimalFormat format = new DecimalFormat("#,###.00");

                    // The night rate is the hourly cost plus getPorcentajeNoche percent of it,
                    // e.g. 20 at 25 percent gives 25. It applies when the service finished at or
                    // after tonight's start, or when now is not yet past tonight's end; otherwise
                    // the plain hourly cost applies.
                    if(this.currentServicio.getServicioFechaFinaliza().getTime() >= dateIniNoche.getTime()){
                        costo = mMasterSession.values.currentConfiguracion.getCostoXHora() + mMasterSession.values.currentConfiguracion.getCostoXHora() * mMasterSession.values.currentConfiguracion.getPorcentajeNoche() / 100.0;
                    }else if(System.currentTimeMillis() > dateFinNoche.getTime()){
                        costo = mMasterSession.values.currentConfiguracion.getCostoXHora();
                    }else{
                        costo = mMasterSession.values.currentConfiguracion.getCostoXHora() + mMasterSession.values.currentConfiguracion.getCostoXHora() * mMasterSession.values.currentConfiguracion.getPorcentajeNoche() / 100.0;
                    }

                    ElapsedTimer mElapsedTimer = new ElapsedTimer();
                    // Billed minutes run from getServicioFechaPunto to getServicioFechaFinaliza
                    // and are truncated to whole minutes by integer division.
                    int minutos = Integer.parseInt(mElapsedTimer.calculateTimeSecondsDifference(this.currentServicio.getServicioFechaPunto().getTime(),this.currentServicio.getServicioFechaFinaliza().getTime())) / 60;
                    double costoFinal;
                    // Up to 60 minutes costs one rate. Beyond that, each full hour costs one rate,
                    // and the leftover adds half a rate when it is 30 minutes or less, else a full
                    // rate: 80 minutes gives 1 + 0.5 = 1.5 rates, and 95 minutes gives 1 + 1 = 2
                    // rates.
                    if(minutos <= 60 ){
                        this.edt_dialog_pago_montotarifa.setText(format.format(costo));
                    }else{
                        costoFinal = (minutos/60) * costo + ((minutos % 60) <= 30 ? costo/2 : costo);
                        this.edt_dialog_pago_montotarifa.setText(format.format(costoFinal));
                    }
                }catch (Exception exception){
                    Log.e(TAG,exception.getMessage());
                    this.edt_dialog_pago_montotarifa.setText("");
                }

                // Per-hour services keep their origin and destination fixed by disabling those
                // rows, while the tariff stays editable.
                this.ln_dialog_pago_ptoorigen.setEnabled(false);
                this.ln_dialog_pago_ptodestino.setEnabled(false);
                this.edt_dialog_pago_montotarifa.setEnabled(true);

                // Waiting excess, compra and delivery do not apply to per-hour services, so they
                // are unchecked and hidden, which also keeps them out of the total.
                this.cbx_dialog_pago_exceso_espera.setChecked(false);
                this.ln_dialog_pago_espera.setVisibility(View.GONE);

                this.cbx_dialog_pago_compra.setChecked(false);
                this.ln_dialog_pago_compra.setVisibility(View.GONE);

                this.cbx_dialog_pago_delivery.setChecked(false);
                this.ln_dialog_pago_delivery.setVisibility(View.GONE);
            }

            // Focus goes to the tariff with its text selected and the keyboard forced open, so
            // typing replaces the prefilled value.
            this.edt_dialog_pago_montotarifa.setSelectAllOnFocus(true);
            this.edt_dialog_pago_montotarifa.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }else{
            // No current service: the dialog reports false under 2222 and closes.
            this.crd_dialog_pago_content.setEnabled(false);
            this.sendDataResult(false);
            this.dismissDialog();
        }

        // Runs once after the fields are filled, because the text watchers are attached only below
        // and the prefilled amounts have not yet triggered a recalculation.
        this.recalcularMontoServicio();

        // Unchecking zeroes and disables the field. Checking only re-enables it, leaving "0.00"
        // until it is edited.
        this.cbx_dialog_pago_bultos.setOnClickListener(view -> {
            if (((AppCompatCheckBox) view).isChecked()) {
                this.edt_dialog_pago_bultos.setEnabled(true);
            }else{
                this.edt_dialog_pago_bultos.setEnabled(false);
                this.edt_dialog_pago_bultos.setText("0.00");
                this.recalcularMontoServicio();
            }
        });

        // Checking compra fills it with the configured compra increment and zeroes and disables
        // delivery; unchecking zeroes compra and makes delivery available again.
        this.cbx_dialog_pago_compra.setOnClickListener(view -> {
            if (((AppCompatCheckBox) view).isChecked()) {
                this.edt_dialog_pago_compra.setText("" + mMasterSession.values.currentConfiguracion.getIncrementoCompra());
                this.cbx_dialog_pago_delivery.setChecked(false);
                this.edt_dialog_pago_delivery.setText("0.00");
                this.edt_dialog_pago_delivery.setEnabled(false);
                this.ln_dialog_pago_delivery.setEnabled(false);
            }else{
                this.edt_dialog_pago_compra.setEnabled(false);

                this.cbx_dialog_pago_delivery.setEnabled(true);
                this.ln_dialog_pago_delivery.setEnabled(true);
                this.edt_dialog_pago_compra.setText("0.00");
            }
            this.recalcularMontoServicio();
        });

        // Mirrors the compra box: delivery gets the configured delivery increment, while compra is
        // unchecked, zeroed and its box disabled until delivery is unchecked.
        this.cbx_dialog_pago_delivery.setOnClickListener(view -> {
            if (((AppCompatCheckBox) view).isChecked()) {
                this.edt_dialog_pago_delivery.setText("" + mMasterSession.values.currentConfiguracion.getIncrementoDelivery());
                this.cbx_dialog_pago_compra.setChecked(false);
                this.cbx_dialog_pago_compra.setEnabled(false);

                this.edt_dialog_pago_compra.setText("0.00");
                this.edt_dialog_pago_compra.setEnabled(false);
                this.ln_dialog_pago_compra.setEnabled(false);
            }else{
                this.edt_dialog_pago_delivery.setEnabled(false);
                this.cbx_dialog_pago_compra.setEnabled(true);
                this.ln_dialog_pago_compra.setEnabled(true);
                this.edt_dialog_pago_delivery.setText("0.00");
            }
            this.recalcularMontoServicio();
        });

        /*SE AGREGO PARA EL CALCULO DE EXCESOS*/
        this.cbx_dialog_pago_exceso_espera.setOnClickListener(view -> {
            // The excess amounts are computed on every recalculation; toggling this box only
            // changes whether they are added to the total.
            this.recalcularMontoServicio();
        });

        // Unchecking recalculates and then zeroes the field; that setText also fires the field's
        // watcher, which recalculates again.
        this.cbx_dialog_pago_parqueo.setOnClickListener(view -> {
            if (((AppCompatCheckBox) view).isChecked()) {
                this.edt_dialog_pago_parqueo.setEnabled(true);
            }else{
                this.edt_dialog_pago_parqueo.setEnabled(false);
                this.recalcularMontoServicio();
                this.edt_dialog_pago_parqueo.setText("0.00");
            }
        });

        // Each amount field recalculates the total on every edit, including programmatic setText
        // calls such as the "0.00" resets and the prices set by consultaTarifa.
        this.edt_dialog_pago_compra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                recalcularMontoServicio();
            }
        });

        this.edt_dialog_pago_bultos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                recalcularMontoServicio();
            }
        });

        this.edt_dialog_pago_parqueo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                recalcularMontoServicio();
            }
        });

        this.edt_dialog_pago_delivery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                recalcularMontoServicio();
            }
        });

        // Tariff edits also reach the session, since recalcularMontoServicio writes the parsed
        // tariff back to the session's current service.
        this.edt_dialog_pago_montotarifa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                recalcularMontoServicio();
            }
        });

        this.fab_dialog_pago_notificar.setOnClickListener(v -> {
            this.notificarPagoCliente();
        });

        this.btn_dialog_pago_finalizar.setOnClickListener(v -> {
            this.realizarPagoServicio();
        });

        this.btn_dialog_pago_solicitafactura.setOnClickListener(v -> {
            this.showNotificacionFactura();
        });
        // Code 11 picks the origin and code 22 the destination; the same codes come back in
        // sendResult and removeObject.
        this.ln_dialog_pago_ptoorigen.setOnClickListener(v -> {
            showDialogOrigenDestino(11);
        });

        this.ln_dialog_pago_ptodestino.setOnClickListener(v -> {
            showDialogOrigenDestino(22);
        });

        this.fab_dialog_pago_notificar.setEnabled(false);
    }
    /**
     * Opens the picker for the given request code. Any earlier picker under the same tag is
     * removed in the same transaction, and show commits that transaction together with its back
     * stack entry.
     */
    private void showDialogOrigenDestino(int tipo){
        this.fragmentManager = getActivity().getSupportFragmentManager();
        this.transaction = this.fragmentManager.beginTransaction();
        Fragment fragmentds = getActivity().getSupportFragmentManager().findFragmentByTag(OrigDestFragDialog.class.getName());
        if (fragmentds != null) {
            this.transaction.remove(fragmentds);
        }
        this.transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();
        OrigDestFragDialog origDestFragDialog = new OrigDestFragDialog();
        origDestFragDialog.setRequestCode(tipo);
        // Code 11 preselects the current origin; any other code preselects the destination.
        origDestFragDialog.setOrigdestSelect(tipo==11? this.currentServicio.getServicioOrigen():this.currentServicio.getServicioDestino());
        origDestFragDialog.setOnCallbackResult(this);
        origDestFragDialog.show(transaction, OrigDestFragDialog.class.getName());
    }
    /**
     * Recomputes every charge and the total from the service times and the field contents, shows
     * the total and writes the tariff back to the session. If any step in the try block throws,
     * such as on an unparsable stop timestamp, the remaining amounts keep their previous values
     * and the total is still built from them.
     */
    private void recalcularMontoServicio() {
        try {
            Gson gson = new GsonBuilder().create();
            Log.w("Servicio", gson.toJson(this.mMasterSession.values.currentServicio));

            // The configured limit must parse as a number; otherwise nothing after it in the try
            // block runs.
            tiempoMaxEspera = Double.parseDouble(mMasterSession.values.currentConfiguracion.getTiempoLimite());

            ElapsedTimer mElapsedTimer = new ElapsedTimer();
            // Seconds between getServicioFechaPunto and getServicioFechaSube, returned as a
            // string; both dates must be set.
            String tiempo = mElapsedTimer.calculateTimeSecondsDifference(this.currentServicio.getServicioFechaPunto().getTime(),this.currentServicio.getServicioFechaSube().getTime());

            int s1 = 0; //Para las paradas de tipo simple
            int s2 = 0; //Para las paradas de tipo múltiple

            for (ServicioParada servicioParada : this.currentServicio.getLstServicioParadas()) {
                Date d1 = simpleDateFormat2.parse(servicioParada.getParadaFechaHoraIni()); //FECHA INICIO
                Date d2  = simpleDateFormat2.parse(servicioParada.getParadaFechaHoraFin()); //FECHA FIN

                // Each stop's length in seconds: a 420-second "M" stop adds 120 to s2, and a
                // 90-second stop of any other type adds all 90 to s1.
                int x = Integer.parseInt(mElapsedTimer.calculateTimeSecondsDifference(d1.getTime(), d2.getTime()));
                if (servicioParada.getParadaTipo().equals("M")) {
                    /*Los primeros 5min (300 s) de cada parada múltiple no se cobran*/
                    s2 += x > 300 ? (x - 300) :  0;
                } else {
                    s1 += x;
                }
            }

            // Text that MathUtil.isNumber rejects, such as an empty field, counts as 0, so
            // clearing a field does not stop the recalculation.
            this.montobultos = MathUtil.isNumber(this.edt_dialog_pago_bultos.getText().toString()) ? Double.parseDouble(this.edt_dialog_pago_bultos.getText().toString()) : 0;
            this.montoticket = MathUtil.isNumber(this.edt_dialog_pago_parqueo.getText().toString()) ? Double.parseDouble(this.edt_dialog_pago_parqueo.getText().toString()) : 0;
            this.montodelivery = MathUtil.isNumber(this.edt_dialog_pago_delivery.getText().toString()) ? Double.parseDouble(this.edt_dialog_pago_delivery.getText().toString()) : 0;
            this.montocompra = MathUtil.isNumber(this.edt_dialog_pago_compra.getText().toString()) ? Double.parseDouble(this.edt_dialog_pago_compra.getText().toString()) : 0;
            this.montotarifa = MathUtil.isNumber(this.edt_dialog_pago_montotarifa.getText().toString()) ? Double.parseDouble(this.edt_dialog_pago_montotarifa.getText().toString()) : 0;

            /*MONTO POR EXCESO DE TIEMPO EN PARADAS DE TIPO MÚLTIPLE*/

            /*Consideramos los sgundos válidos para evaluar, los primeros 5min no se consideran para el cobro a la máxima y mínima espera*/
            if ((Integer.parseInt(tiempo)/60) > this.tiempoMaxEspera) {
                // Over the limit, the excess wait plus s2 is charged per minute: a 900-second
                // wait, a 10-minute limit and an s2 of 120 give (900 - 600 + 120) / 60 = 7
                // minutes, times the configured increment. This branch divides as a double before
                // MathUtil.setScale brings the result to 0 decimals.
                this.montoTEspera = Double.parseDouble(MathUtil.setScale(String.valueOf(((Integer.parseInt(tiempo) - (this.tiempoMaxEspera* 60))  + s2) /60),0)) * this.mMasterSession.values.currentConfiguracion.getIncrementoTEspera();
            } else {
                // Within the limit only s2 is charged, and s2/60 is integer division, so 170
                // seconds counts as 2 minutes; the simple-stop charge below divides s1 the same
                // way, so an s1 of 150 gives 2 minutes.
                this.montoTEspera = Double.parseDouble(MathUtil.setScale(String.valueOf(s2/60),0)) * this.mMasterSession.values.currentConfiguracion.getIncrementoTEspera();
            }
            /*MONTO POR EXCESO DE TIEMPO EN PARADAS DE TIPO SIMPLE*/
            this.montoTEsperaPS = Double.parseDouble(MathUtil.setScale(String.valueOf(s1 / 60),0)) * this.mMasterSession.values.currentConfiguracion.getIncrementoTEspera();

        }catch (Exception exception){
            exception.printStackTrace();
        }

        /*Calcular el total para pagar*/
        this.montoFinal=(this.cbx_dialog_pago_bultos.isChecked() ? this.montobultos : 0);
        // Each extra counts only while its box is checked, whatever its field holds; the tariff is
        // always added, and the waiting charges are added only with the excess box checked.
        this.montoFinal+=(this.cbx_dialog_pago_parqueo.isChecked() ? this.montoticket : 0);
        this.montoFinal+=(this.cbx_dialog_pago_compra.isChecked() ? this.montocompra : 0);
        this.montoFinal+=(this.cbx_dialog_pago_delivery.isChecked() ? this.montodelivery : 0);

        this.montoFinal+=this.montotarifa;

        /*SI APLICA EXCESO TIEMPO*/
        this.montoFinal+=(this.cbx_dialog_pago_exceso_espera.isChecked() ? (this.montoTEspera+this.montoTEsperaPS) : 0);

        DecimalFormat format = new DecimalFormat("#,###.00");
        // DecimalFormat follows the default locale, e.g. 1234.5 shows as "S/ 1,234.50" in an
        // English locale.
        this.txt_dialog_pago_montototal.setText("S/ " + format.format(this.montoFinal));
        // The session service's tariff always holds the last parsed value as a string, e.g. 12.5
        // becomes "12.5", and update() persists it.
        if (this.mMasterSession.values.currentServicio!=null) {
            this.mMasterSession.values.currentServicio.setServicioMontoTarifa("" + this.montotarifa);
        }
        this.mMasterSession.update();
    }

    /**
     * Sends the current total as the service amount with the client notification; success and
     * failure are only shown as messages.
     */
    private void notificarPagoCliente() {

        this.currentServicio.setServicioMontoServicio("" + this.montoFinal);
        this.mDisposable.add(this.mServicioViewModel.notificaCliente(this.currentServicio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    MessageUtil.message(getActivity(),"Cliente notificado con éxito!!!.");
                }, throwable -> {
                    MessageUtil.message(getActivity(),throwable.getMessage());
                }));
    }
    /**
     * Checks that invoicing applies and the tariff is positive, stores the total in the session
     * service, then opens FacturacionActivity under request 3333; onActivityResult handles its
     * return.
     */
    private void showNotificacionFactura() {
        // External services skip the ModoEmp check and go straight to the amount checks; for other
        // services, ModoEmp "1" or "2" ends here with a message.
        if (this.mMasterSession.values.currentServicio.isServicioExterno()) {
            /*Facturacion Externa*/
        }else{
            if (this.mMasterSession.values.currentServicio.getServicioModoEmp().equals("1") || this.mMasterSession.values.currentServicio.getServicioModoEmp().equals("2")){
                /*Se facturara este servicio, no es necesario solicitar facturación*/
                MessageUtil.message(getContext(),"Este servicio será facturado, no es necesario solicitar facturación.");
                return;
            }
        }

        if (!MathUtil.isNumber(this.edt_dialog_pago_montotarifa.getText().toString())) {
            MessageUtil.message(getContext(),"Ingrese un monto válido para el servicio!");
            return;
        }else{
            if (Double.parseDouble(this.edt_dialog_pago_montotarifa.getText().toString()) > 0) {
                if (this.currentServicio.isServicioFacturado()) {
                    MessageUtil.message(getContext(),"Ya realizó una solicitud de facturación previa!");
                    return;
                }
                // montoFinal reflects the last recalculation; no fresh one runs before it is
                // stored.
                this.mMasterSession.values.currentServicio.setServicioMontoServicio(""+this.montoFinal);
                this.mMasterSession.update();

                Intent intent = new Intent(getContext(), FacturacionActivity.class);
                startActivityForResult(intent, 3333);
            } else {
                MessageUtil.message(getContext(),"Ingrese un monto válido para el servicio!");
                return;
            }
            return;
        }
    }
    /**
     * Validates the tariff and the payment method, then recalculates so the stored amounts match
     * the fields. It writes every amount, the method code and state "07" to the session, reports
     * true under 2222 and closes.
     */
    private void realizarPagoServicio() {
        if (!MathUtil.isNumber(this.edt_dialog_pago_montotarifa.getText().toString())) {
            MessageUtil.message(getActivity(),"Ingrese un monto válido para el servicio!");
            return;
        }

        // The selection is null while the "MPG" lookup is pending or when it returned no rows.
        if (this.spn_dialog_pago_metodopago.getSelectedItem() == null) {
            MessageUtil.message(getActivity(),"Seleccione un método de pago válido!");
            return;
        }

        this.recalcularMontoServicio();

        try {
            if (Double.parseDouble(this.edt_dialog_pago_montotarifa.getText().toString()) > 0) {
                // Amounts are stored as "" + double, so 12.5 becomes "12.5" and 0 becomes "0.0".
                // The waiting amounts are stored whether or not the excess box is checked; the box
                // only affects the shown total.
                this.mMasterSession.values.currentServicio.setServicioMontoTarifa("" + this.montotarifa);
                this.mMasterSession.values.currentServicio.setServicioMontoCompra("" + this.montocompra);
                this.mMasterSession.values.currentServicio.setServicioMontoDelivery("" + this.montodelivery);
                this.mMasterSession.values.currentServicio.setServicioMontoBultos("" + this.montobultos);
                this.mMasterSession.values.currentServicio.setServicioMontoTicket("" + this.montoticket);

                this.mMasterSession.values.currentServicio.setServicioMontoEspera("" + this.montoTEspera);
                this.mMasterSession.values.currentServicio.setServicioMontoParadasS("" + this.montoTEsperaPS);


                // The selected item is a General from either adapter; its code becomes the payment
                // form.
                this.mMasterSession.values.currentServicio.setServicioFormaPago(((General) spn_dialog_pago_metodopago.getSelectedItem()).getCodigo());
                this.mMasterSession.values.currentServicio.setServicioIDEstado("07");
                this.mMasterSession.update();

                this.sendDataResult(true);

                InputMethodManager imm = (InputMethodManager) this.edt_dialog_pago_montotarifa.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.edt_dialog_pago_montotarifa.getWindowToken(), 0);

                this.dismissDialog();
            } else {
                MessageUtil.message(getActivity(), "Ingrese un monto válido para el servicio!");
                return;
            }
        }catch (Exception e){
            // Any exception while storing, not only a bad tariff, ends here with this message.
            MessageUtil.message(getActivity(), "Monto de tarifa no válido!");
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 3333 reloads the session and hides the invoice
        // button; any other request code or result shows the message.
        if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            // Re-reads the session, so currentServicio points to the session's service as it
            // stands after invoicing.
            this.mMasterSession = MasterSession.getInstance(getContext());
            this.currentServicio = this.mMasterSession.values.currentServicio;
            this.btn_dialog_pago_solicitafactura.setVisibility(View.GONE);
        } else {
            MessageUtil.message(getContext(),"No se registraron los datos para facturación");
        }
    }
    /**
     * Does nothing when no callback was set.
     */
    private void sendDataResult(boolean resultado) {
        if (this.callbackResult!=null) {
            this.callbackResult.sendResult(2222,resultado);
        }
    }
    /**
     * Hides the keyboard first, then dismisses the dialog.
     */
    private void dismissDialog() {
        Tools.hideKeyboardFragment(this);
        this.dismiss();
    }

    /**
     * The tariff list is indexed by time: index 1 from night-shift start onward and before
     * night-shift end, and index 0 in between. The night price needs at least two entries. A
     * single entry is the price at any hour.
     */
    private void consultaTarifa() {
        // Looks up prices for the origin code, the destination code and the service ID; it is
        // called only from sendResult, once both codes are non-empty.
        this.mDisposable.add(mServicioViewModel.consultarTarifa(this.currentServicio.getServicioOrigen().getCodigo(),this.currentServicio.getServicioDestino().getCodigo(),this.currentServicio.getServicioID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    // A null list shows the resource message instead. A non-empty list picks a
                    // price by the current time, and the inner else branch runs only for an empty
                    // list, so it always sets "0.00".
                    if(resource.data != null){
                        if(resource.data.size()>0){
                            try {
                                Date dateIniNoche = simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getIniturnoNoche());
                                if(DateUtil.getDateNow().getTime() >= dateIniNoche.getTime()){
                                    this.edt_dialog_pago_montotarifa.setText(resource.data.size() > 1 ? "" + resource.data.get(1).getPrecio() : "" + resource.data.get(0).getPrecio());
                                }else{
                                    Date dateFinNoche = simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getFinturnoNoche());
                                    if(DateUtil.getDateNow().getTime() > dateFinNoche.getTime()){
                                        this.edt_dialog_pago_montotarifa.setText(resource.data.size() > 0 ? "" + resource.data.get(0).getPrecio() : "0.00");
                                    }else{
                                        this.edt_dialog_pago_montotarifa.setText(resource.data.size() > 1 ? "" + resource.data.get(1).getPrecio() : "" + resource.data.get(0).getPrecio());
                                    }
                                }
                                // After a price arrives, focus moves to the finish button.
                                this.btn_dialog_pago_finalizar.requestFocus();
                            }catch (Exception e){
                                // A failed night-time parse falls back to a tariff of "0.00".
                                this.edt_dialog_pago_montotarifa.setText("0.00");
                                e.printStackTrace();
                            }
                        }else{
                            this.edt_dialog_pago_montotarifa.setText(resource.data.size() > 0 ? "" + resource.data.get(0).getPrecio() : "0.00");
                        }
                        this.recalcularMontoServicio();
                    }else{
                        MessageUtil.message(getActivity(),resource.message);
                    }
                }, throwable -> {
                    MessageUtil.message(getActivity(),throwable.getMessage());
                }));
    }

    /**
     * Removes the dialog's title bar.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    /**
     * Stretches the dialog window to full width and content height, in onStart, once the dialog
     * and its window exist.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
    /**
     * clear disposes the pending subscriptions but keeps the container usable for a recreated
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mDisposable.clear();
    }

    /**
     * Only General data is accepted: code 11 updates the origin and code 22 the destination, in
     * both the local and the session service. The tariff is looked up once both ends have
     * non-empty codes; exceptions are printed and otherwise ignored.
     */
    @Override
    public void sendResult(int requestCode, Object data) {
        if (requestCode == 11 || requestCode == 22) {
            try {
                if (!(data instanceof General) || requestCode!=11) {
                    /*Nada :*/
                }else{
                    this.currentServicio.setServicioOrigen((General) data);
                    this.txt_dialog_pago_ptoorigen.setText(((General) data).getDescripcion());

                    this.mMasterSession.values.currentServicio.setServicioOrigen((General) data);
                    this.mMasterSession.update();

                    if (this.currentServicio.getServicioOrigen()!=null && this.currentServicio.getServicioDestino()!=null) {
                        if (!StringUtils.isEmpty(this.currentServicio.getServicioOrigen().getCodigo()) && !StringUtils.isEmpty(this.currentServicio.getServicioDestino().getCodigo())) {
                            this.consultaTarifa();
                        }
                    }
                }

                if (!(data instanceof General) || requestCode!=22) {
                    /*Nada :*/
                }else{
                    this.currentServicio.setServicioDestino((General) data);
                    this.txt_dialog_pago_ptodestino.setText(((General) data).getDescripcion());

                    this.mMasterSession.values.currentServicio.setServicioDestino((General) data);
                    this.mMasterSession.update();

                    if (this.currentServicio.getServicioOrigen()!=null && this.currentServicio.getServicioDestino()!=null) {
                        if (!StringUtils.isEmpty(this.currentServicio.getServicioOrigen().getCodigo()) && !StringUtils.isEmpty(this.currentServicio.getServicioDestino().getCodigo())) {
                            this.consultaTarifa();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Clears the origin (11) or destination (22) in both the local and the session service, resets
     * its label and sets the tariff to "0.00", which recalculates the total through the watcher.
     */
    @Override
    public void removeObject(int requestCode) {
        if (requestCode == 11 || requestCode == 22) {
            if (requestCode==11) {
                this.currentServicio.setServicioOrigen(null);
                this.txt_dialog_pago_ptoorigen.setText("ORIGEN");

                this.mMasterSession.values.currentServicio.setServicioOrigen(null);
                this.mMasterSession.update();

                this.edt_dialog_pago_montotarifa.setText("0.00");
            }else if (requestCode==22) {
                this.currentServicio.setServicioDestino(null);
                this.txt_dialog_pago_ptodestino.setText("DESTINO");

                this.mMasterSession.values.currentServicio.setServicioDestino(null);
                this.mMasterSession.update();

                this.edt_dialog_pago_montotarifa.setText("0.00");
            }
        }
    }

    /**
     * Must be called before any result can reach the caller; sendDataResult skips the call while
     * the callback is null.
     */
    public void setOnCallbackResult(ICallbackResultFragmenDialog<Object> callbackResult) {
        this.callbackResult = callbackResult;
    }
}
