/*
 * Lists the current user's commitments in a single-column list fed by ConsultasViewModel. onCreate
 * gets the view model and session, onCreateView binds the views, and onViewCreated sets up the
 * toolbar and then runs the report query. The query runs on the io scheduler, and its result is
 * handled on the main thread, which shows the list, the empty-results panel or an error dialog.
 * Rows have no click handling, and subscriptions are cleared in onDestroy.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.CompromisoAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ConsultasViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reuses the BaseFragment helpers for progress, error dialogs and the subscription container.
 */
public class CompromisosFragment extends BaseFragment {

    private static final String LOG_TAG = CompromisosFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //Session
    private MasterSession mMasterSession;

    //Contract
    private IFragmentInteraction mListener;

    //Adapter
    private CompromisoAdapter mCompromisoAdapter;
    /**
     * Inflated layout, kept from onCreateView.
     */
    private View root_view;
    /**
     * Last report received; null until a response with data arrives.
     */
    private List<Compromiso> mCompromisoList = null;
    private ConsultasViewModel mConsultaViewModel;

    public CompromisosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory hands the Application to the view model, and ViewModelProviders scopes the
        // instance to this fragment.
        mConsultaViewModel = ViewModelProviders.of(this,
                new ConsultasViewModel.Factory(getActivity().getApplication())).get(ConsultasViewModel.class);

        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(R.layout.fragment_compromisos, container, false);
        // Fills the @BindView fields; the toolbar and list code depend on them, so they run only
        // after this.
        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up before the query because it needs the bound views and the listener
        // from onAttach.
        setUpToolbar();
        setUpListaCompromisos();
    }

    /**
     * Replaces the activity's action bar with this fragment's toolbar and shows the heading in
     * txt_titulo_contenido. A failed cast, a null action bar or a null user state is caught, and
     * its stack trace is printed.
     */
    private void setUpToolbar() {
        try {
            ((MainActivity) getActivity()).getSupportActionBar().hide();

            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("COMPROMISOS");

            // A last state of "999" selects shape_rect_round_solid_off; any other value selects
            // shape_rect_round_solid.
            if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999"))
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));
            else
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the drawer is connected even if the toolbar steps failed.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpListaCompromisos() {

        showProgress("Mensaje", "Consultando Compromisos");
        // Progress is shown before subscribing, and each handler hides it first.
        mDisposable.add(mConsultaViewModel.reporteCompromisos(mMasterSession.values.currentUsuario)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resource -> {
                                                hideProgress();
                                                // Null data marks a failed request, and
                                                // resource.message holds the text shown in the
                                                // dialog.
                                                if(resource.data != null) {
                                                    mCompromisoList = resource.data;
                                                    if (mCompromisoList.size() > 0) {
                                                        // Vertical list, one row per commitment; no click
                                                        // listener is set on the adapter.
                                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                        recyclerView.setHasFixedSize(true);
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        ln_sinresultados.setVisibility(View.GONE);

                                                        mCompromisoAdapter = new CompromisoAdapter(getContext(), mCompromisoList);
                                                        recyclerView.setAdapter(mCompromisoAdapter);
                                                        mCompromisoAdapter.notifyDataSetChanged();
                                                    }
                                                    else {
                                                        // An empty report shows the no-results panel and
                                                        // hides the list.
                                                        ln_sinresultados.setVisibility(View.VISIBLE);
                                                        recyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                else {
                                                    // The dialog's callback does nothing; the no-results
                                                    // panel is shown, and the list's visibility is left
                                                    // unchanged.
                                                    showErrorDialog("Reporte de Compromisos", resource.message, () -> {
                                                    });
                                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                                }
                                            },
                                            throwable -> {
                                                hideProgress();
                                                // A stream error only shows a message and leaves
                                                // both panels as they were.
                                                MessageUtil.message(getActivity(), throwable.getMessage());
                                            }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IFragmentInteraction, or attaching throws a RuntimeException.
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the activity.
        mListener = null;
    }

    /**
     * Passes through to the base class only.
     */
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
        // Subscriptions are cleared when the fragment is destroyed; an IllegalArgumentException
        // from clear is logged rather than rethrown.
        super.onDestroy();
        try {
            mDisposable.clear();
        }
        catch (IllegalArgumentException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

}
