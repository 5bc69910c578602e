/*
 * Lists the current user's invoices. Once the view exists, it shows a progress dialog and asks
 * FacturacionViewModel for the report on the io scheduler, then fills a RecyclerView and a total
 * on the main thread. A non-empty list shows the list and the total. An empty list or a reply
 * without data shows the no-results panel instead, and missing data also opens an error dialog.
 * The toolbar set-up follows the same rules as ConsultaFragment's. The binding is released in
 * onDestroyView and the subscriptions are cleared in onDestroy.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.FacturaAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.FacturacionViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FacturasFragment extends BaseFragment {


    private static final String LOG_TAG = FacturasFragment.class.getSimpleName();

    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.txt_montototal_facturas)
    TextView txt_montototal_facturas;

    private View root_view;
    private Unbinder unbinder;
    private IFragmentInteraction mListener;
    private MasterSession mMasterSession;
    private FacturaAdapter mFacturaAdapter;
    private List<Facturacion> mFacturaList = null;

    private FacturacionViewModel mFacturacionViewModel;

    public FacturasFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFacturacionViewModel = ViewModelProviders.of(this
                , new FacturacionViewModel.Factory(getActivity().getApplication())).get(FacturacionViewModel.class);
        this.mMasterSession = MasterSession.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_facturas, container, false);
        // The Unbinder is kept so onDestroyView can null the bound fields when the view goes away.
        unbinder = ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        setUpListaFacturas();
    }

    /**
     * The heading gets the "off" background only when the user's last state equals "999".
     * Exceptions inside the try are printed and skipped, and the drawer is configured after the
     * try either way.
     */
    private void setUpToolbar() {
        try {
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");

            txt_titulo_contenido.setText("FACTURAS");
            if (mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")) {
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));

            } else {
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mListener.onConfigureNavigationDrawer(toolbar);


    }

    private void setUpListaFacturas() {

        // hideProgress is the first step in both callbacks, so the progress dialog closes on data,
        // on no data and on error.
        showProgress("Mensaje", "Consultando Facturas");
        // The report is requested for the session's current user, and the subscription joins
        // mDisposable so onDestroy can clear it.
        mDisposable.add(mFacturacionViewModel.reporteFacturacion(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                            hideProgress();
                            if (res.data != null) {
                                mFacturaList = res.data;
                                // An empty list counts as no result and takes the else branch.
                                if (mFacturaList.size() > 0) {
                                    // The layout manager and adapter are set only once data
                                    // arrives, replacing any earlier adapter with one over the new
                                    // list.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setHasFixedSize(true);

                                    recyclerView.setVisibility(View.VISIBLE);
                                    txt_montototal_facturas.setVisibility(View.VISIBLE);
                                    ln_sinresultados.setVisibility(View.GONE);
                                    mFacturaAdapter = new FacturaAdapter(mFacturaList);
                                    recyclerView.setAdapter(mFacturaAdapter);
                                    mFacturaAdapter.notifyDataSetChanged();

                                    // The total is kept as a string, starting from "0.00", and
                                    // each importe is passed as text with the running total to
                                    // MathUtil.sumar, whose result becomes the new total. For
                                    // importes 10.5 and 4.25 the calls are sumar("10.5", "0.00")
                                    // and then sumar("4.25", the first result). The final string
                                    // goes through MathUtil.setScale(total, 2) and is shown in
                                    // bold after "S/ ".
                                    String total = "0.00";
                                    for (Facturacion facturacion : mFacturaList) {
                                        total = MathUtil.sumar("" + facturacion.getFacturacionImporte(), total);
                                    }
                                    txt_montototal_facturas.setText(Html.fromHtml("TOTAL DOCUMENTOS: <b>S/ " + MathUtil.setScale(total, 2) + "</b>"));

                                } else {
                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                    txt_montototal_facturas.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // With no data, the server message is shown and the total line is
                                // hidden; the list keeps whatever visibility it had.
                                showErrorDialog("Reporte de Facturacion", res.message, () -> {

                                });
                                ln_sinresultados.setVisibility(View.VISIBLE);
                                txt_montototal_facturas.setVisibility(View.GONE);
                            }
                        }
                        , (Throwable error) -> {
                            hideProgress();
                            // An error only shows a message; the list, total and empty panel stay
                            // as they were.
                            MessageUtil.message(getActivity(), error.getMessage());
                        }));


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IFragmentInteraction because setUpToolbar calls it without a
        // null check.
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view and its bound fields, which the fragment would keep while it waits on
        // the back stack.
        unbinder.unbind();
        // A later onCreateView inflates and binds a fresh view.
        root_view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Runs when the fragment itself is destroyed, which can be later than onDestroyView
            // while the fragment waits on the back stack. An IllegalArgumentException is only
            // logged.
            mDisposable.clear();
        } catch (IllegalArgumentException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

    }


}
