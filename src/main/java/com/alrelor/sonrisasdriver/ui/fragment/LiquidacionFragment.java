/*
 * Shows a settlement summary for the session's current user. Once the view exists, the toolbar is
 * set up and then ConsultasViewModel is asked for the user's PagoServicio records. The request
 * runs on an io thread, and the totals are drawn on the main thread. Records are split by type
 * into a "devolver" group and a "cobrar" group, whose counts and sums fill the screen, and a
 * non-empty list is also stored in MasterSession. Tapping either group writes a flag to
 * MasterSession and opens LiquidacionActivity. The subscription lives in mDisposable until
 * onDestroy clears it.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.LiquidacionActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ConsultasViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Expects a host activity that implements IFragmentInteraction and, for the toolbar steps, is a
 * MainActivity.
 */
public class LiquidacionFragment extends BaseFragment {

    private static final String LOG_TAG = LiquidacionFragment.class.getSimpleName();

    /**
     * Holds the inflated layout from onCreateView; the bound fields below point into it.
     */
    private View root_view;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;

    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;

    @BindView(R.id.ln_liquidacion)
    LinearLayout ln_liquidacion;

    @BindView(R.id.txt_montototal_liquidacion)
    TextView txt_montototal_liquidacion;

    @BindView(R.id.txt_totalservicios_cobrar)
    TextView txt_totalservicios_cobrar;

    @BindView(R.id.txt_totalmonto_cobrar)
    TextView txt_totalmonto_cobrar;

    @BindView(R.id.txt_totalservicios_devolver)
    TextView txt_totalservicios_devolver;

    @BindView(R.id.txt_totalmonto_devolver)
    TextView txt_totalmonto_devolver;

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private IFragmentInteraction mListener;
    private ConsultasViewModel mConsultaViewModel;
    private MasterSession mMasterSession;
    /**
     * Stays null until the first response that carries non-null data.
     */
    private List<PagoServicio> mPagosList = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so the provider hands back the same instance
        // while the fragment's ViewModel store lives; the factory receives the Application.
        mConsultaViewModel = ViewModelProviders
                .of(LiquidacionFragment.this, new ConsultasViewModel.Factory(getActivity().getApplication()))
                .get(ConsultasViewModel.class);

        // The same MasterSession object is read for the current user and written for the payment
        // list and the group flag.
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_liquidacion, container, false);
        // Fills the @BindView fields and click handlers through LiquidacionFragment_ViewBinding;
        // this must happen before onViewCreated touches any field.
        ButterKnife.bind(LiquidacionFragment.this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is installed before the request starts, so the title and its background are
        // in place while the progress dialog shows.
        setUpToolbar();
        setUpListaLiquidacion();
    }

    private void setUpToolbar(){
        // Any exception here is printed and skips the rest of the block, for example a host that
        // is not MainActivity or a user with no state; the listener call after the block still
        // runs.
        try {
            ((MainActivity)getActivity()).getSupportActionBar().hide();
            ((MainActivity)getActivity()).setSupportActionBar(toolbar);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("LIQUIDACION SERVICIOS");

            // "999" marks the driver as offline
            if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")){
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_rect_round_solid_off));
            }else{
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_rect_round_solid));
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        // Sits outside the try, so the toolbar reaches the activity through IFragmentInteraction
        // even when the styling above failed.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpListaLiquidacion(){

        // Both the success and error callbacks hide this progress dialog.
        showProgress("Mensaje","Obteniendo Liquidación");

        // Work runs on Schedulers.io and results are delivered on the main thread, where the views
        // can be changed; adding the Disposable lets onDestroy stop a pending request.
        mDisposable.add(mConsultaViewModel.reportePagoServicios(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();

                            // Null data marks a failed query, and resource.message then holds the
                            // text for the error dialog.
                            if(resource.data!=null){
                                mPagosList = resource.data;

                                if(mPagosList.size()>0) {
                                    // Only a non-empty list replaces currentLstPagos, so an empty
                                    // result leaves the previously stored list in MasterSession.
                                    mMasterSession.values.currentLstPagos = mPagosList;
                                    mMasterSession.update();

                                    ln_sinresultados.setVisibility(View.GONE);
                                    ln_liquidacion.setVisibility(View.VISIBLE);
                                    double montoCobrar = 0;
                                    double montoFacturar = 0;
                                    double montoDevolver = 0;
                                    int serviciosCobrar = 0;
                                    int serviciosDevolver = 0;
                                    // One pass fills both groups; montoFacturar sums every record
                                    // whatever its type.
                                    for (PagoServicio pago : mPagosList) {
                                        // Records typed "PP" count toward devolver, and every
                                        // other type counts toward cobrar.
                                        if (pago.getPagoTipoServicio().equals("PP")) {
                                            montoDevolver += pago.getPagoMontoLiquidar();
                                            serviciosDevolver++;
                                        } else {
                                            montoCobrar += pago.getPagoMontoLiquidar();
                                            serviciosCobrar++;
                                        }
                                        montoFacturar += pago.getPagoMontoFacturar();
                                    }

                                    // The headline amount is the net, cobrar minus devolver. For
                                    // example, cobrar records of 30.00 and 20.50 and one PP record
                                    // of 10.00 show 40.50. Html.fromHtml renders the bold tags and
                                    // the line break.
                                    txt_montototal_liquidacion.setText(Html.fromHtml("Monto Cobrar: <b>"+"S/ "+MathUtil.setScale(""+(montoCobrar-montoDevolver),2)+"</b><br/>"+
                                            "Total Facturar: <b>"+"S/ "+MathUtil.setScale(""+montoFacturar,2)+"</b>"));

                                    // These show each group's own count and gross sum, not the net
                                    // figure above.
                                    txt_totalservicios_cobrar.setText("Servicios: " + serviciosCobrar);
                                    txt_totalmonto_cobrar.setText("S/ " + MathUtil.setScale("" + montoCobrar, 2));
                                    txt_totalservicios_devolver.setText("Servicios: " + serviciosDevolver);
                                    txt_totalmonto_devolver.setText("S/ " + MathUtil.setScale("" + montoDevolver, 2));

                                }else{
                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                    ln_liquidacion.setVisibility(View.GONE);
                                }
                            }else {
                                // The dialog callback is empty, so dismissing it only closes the
                                // dialog.
                                showErrorDialog("Reporte de Liquidación", resource.message, () -> {
                                });

                                ln_sinresultados.setVisibility(View.VISIBLE);
                                ln_liquidacion.setVisibility(View.GONE);
                            }
                        },
                        throwable -> {
                            // On a stream error only a message is shown; neither layout's
                            // visibility is changed.
                            hideProgress();
                            MessageUtil.message(getActivity(),throwable.getMessage());
                        }
                ));

    }

    @OnClick(R.id.lyt_porcobrar)
    public void mostrar_porcobrar(){
        // true selects the cobrar group. The flag is written and update() is called before
        // LiquidacionActivity is started.
        mMasterSession.values.viewLiquidacionCobros = true;
        mMasterSession.update();

        startActivityForResult(new Intent(getContext(), LiquidacionActivity.class), 5555);
    }

    @OnClick(R.id.lyt_pordevolver)
    public void mostrar_pordevolver(){
        // false selects the devolver group; the request code is the same as for the cobrar tap.
        mMasterSession.values.viewLiquidacionCobros = false;
        mMasterSession.update();

        startActivityForResult(new Intent(getContext(), LiquidacionActivity.class), 5555);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IFragmentInteraction fails the attach with a
        // RuntimeException.
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached activity.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            // clear() disposes every subscription added above, so a late response no longer
            // reaches the views; an IllegalArgumentException from it is only logged.
            mDisposable.clear();
        }catch (IllegalArgumentException e)
        {
            Log.e(LOG_TAG,e.getMessage());
        }
    }
}
