/*
 * Lists the current user's suspensions in a RecyclerView, or shows a no-results panel when there
 * are none. onCreate obtains the view model and session, and onCreateView inflates and binds the
 * views. onViewCreated then sets up the toolbar and starts the query, which reads the session user
 * obtained in onCreate. The query runs on an IO thread and its result is handled on the main
 * thread, where the progress dialog is hidden and either the list or the empty panel is shown. The
 * subscription is kept in the inherited disposable container, which onDestroy clears.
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
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.SancionAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ConsultasViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SancionesFragment extends BaseFragment {

    private static final String LOG_TAG = SancionesFragment.class.getSimpleName();

    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View root_view;
    /**
     * Set in onAttach and cleared in onDetach; setUpToolbar can use it because attaching happens
     * before the view is created.
     */
    private IFragmentInteraction mListener;

    private MasterSession mMasterSession;
    private ConsultasViewModel mConsultaViewModel;
    /**
     * Null until the first successful result; then holds the list passed to the adapter.
     */
    private List<Suspension> mSancionList = null;
    private SancionAdapter mSancionAdapter;

    public SancionesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, through a factory that receives the Application.
        mConsultaViewModel = ViewModelProviders.of(this,
                new ConsultasViewModel.Factory(getActivity().getApplication())).get(ConsultasViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        root_view = inflater.inflate(R.layout.fragment_sanciones, container, false);
        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        setUpListaSanciones();
    }

    private void setUpToolbar() {
        // Wrapped because the block casts the host to MainActivity and dereferences the action bar
        // and the session user; any failure is printed, and the drawer setup below still runs.
        try {
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");

            txt_titulo_contenido.setText("SUSPENSIONES");
            // A last state of "999" selects the alternate title background; any other value
            // selects the default one.
            if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")){
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));
            }else{
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the drawer is configured even after a failed toolbar setup, and an
        // exception thrown here is not caught.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpListaSanciones(){
        showProgress("Mensaje", "Consultando Suspensiones");

        // Added to the disposable container so onDestroy can dispose it if the fragment goes away
        // before the result arrives.
        mDisposable.add(mConsultaViewModel.reporteSuspensiones(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resource) -> {
                            hideProgress();

                            // A null data field is treated as a failure and its message is shown;
                            // a non-null list, even an empty one, counts as success.
                            if(resource.data != null) {
                                mSancionList = resource.data;

                                if (mSancionList.size() > 0) {
                                    // A new layout manager and adapter are created on every
                                    // successful result, replacing any earlier adapter instead of
                                    // updating it.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    ln_sinresultados.setVisibility(View.GONE);
                                    mSancionAdapter = new SancionAdapter(getContext(), mSancionList);
                                    recyclerView.setAdapter(mSancionAdapter);
                                    mSancionAdapter.notifyDataSetChanged();
                                } else {
                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // The dialog's callback does nothing, and the recycler's
                                // visibility is left as it was.
                                showErrorDialog("Reporte de Suspensiones", resource.message, () -> {});
                                ln_sinresultados.setVisibility(View.VISIBLE);
                            }
                        },
                        throwable -> {
                            hideProgress();
                            MessageUtil.message(getActivity(),
                                    throwable.getMessage());
                        })
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement IFragmentInteraction, since setUpToolbar
        // calls the listener without a null check.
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
        try {
            // Disposes every pending subscription so no result handler runs after the fragment is
            // destroyed; an IllegalArgumentException from clearing is logged rather than rethrown.
            mDisposable.clear();
        }catch (IllegalArgumentException e){
            Log.e(LOG_TAG, e.getMessage());
        }
    }

}
