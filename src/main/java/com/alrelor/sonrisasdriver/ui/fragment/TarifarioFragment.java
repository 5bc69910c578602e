/*
 * Lets the user choose an origin and a destination point and lists the fares between them. Tapping
 * either row opens OrigDestFragDialog with request code 11 for origin or 22 for destination. The
 * dialog answers through sendResult or removeObject, which set or clear Origen and Destino. Once
 * both are set, consultaTarifa queries ServicioViewModel off the main thread and shows the fares
 * in a card, an error dialog or a message. Clearing either point drops any pending query and hides
 * the card.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.TarifaAdapter;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TarifarioFragment extends BaseFragment implements ICallbackResultFragmenDialog<Object> {

    private final static String LOG_TAG = TarifarioFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.cardViewTarifa)
    CardView cardViewTarifa;
    @BindView(R.id.ln_tarifario_origen)
    LinearLayout ln_tarifario_origen;
    @BindView(R.id.ln_tarifario_destino)
    LinearLayout ln_tarifario_destino;
    @BindView(R.id.txt_tarifario_ptoorigen)
    TextView txt_tarifario_ptoorigen;
    @BindView(R.id.txt_tarifario_ptodestino)
    TextView txt_tarifario_ptodestino;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View root_view;
    private IFragmentInteraction mListener;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private ServicioViewModel mServicioViewModel;
    private MasterSession mMasterSession;

    private List<Tarifa> mTarifaList = null;
    private TarifaAdapter mTarifaAdapter;

    /**
     * Chosen origin point; null until the dialog returns one for request code 11, and null again
     * after it is removed.
     */
    private General Origen;
    /**
     * Chosen destination point, handled the same way with request code 22.
     */
    private General Destino;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mServicioViewModel = ViewModelProviders.of(this, new ServicioViewModel.Factory(getActivity().getApplication())).get(ServicioViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_tarifario, container, false);
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpToolbar();
        setUpIni();
    }

    private void setUpToolbar() {
        try{
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("TARIFARIO");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called after the try so the drawer is configured with this toolbar even if the action
        // bar calls failed.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    /**
     * Each row opens the picker with its own request code, which sendResult and removeObject use
     * to tell origin from destination.
     */
    private void setUpIni() {
        ln_tarifario_origen.setOnClickListener(v-> {
            showDialogOrigenDestino(11);
        });
        ln_tarifario_destino.setOnClickListener(v-> {
            showDialogOrigenDestino(22);
        });
    }

    /**
     * Reads both Origen and Destino, so both must be non-null; sendResult checks this before
     * calling.
     */
    private void consultaTarifa() {
        cardViewTarifa.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        // When the session has no current service, -1 is sent as the service id.
        long servicioId = mMasterSession.values.currentServicio != null? mMasterSession.values.currentServicio.getServicioID():-1l;
        mDisposable.add(mServicioViewModel.consultarTarifa(Origen.getCodigo(), Destino.getCodigo(), servicioId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progress_bar.setVisibility(View.GONE);

                    if(response.data != null) {
                        if(response.data.size() > 0) {
                            mTarifaList = response.data;
                            if(mTarifaList.size() > 0) {
                                cardViewTarifa.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // The layout manager and adapter are set again on every non-empty
                                // response.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setHasFixedSize(true);

                                mTarifaAdapter = new TarifaAdapter(mTarifaList);
                                recyclerView.setAdapter(mTarifaAdapter);
                                mTarifaAdapter.notifyDataSetChanged();
                            }else {
                                cardViewTarifa.setVisibility(View.GONE);
                            }
                        }else {
                            // An empty list gets an error dialog and the list is hidden; the card
                            // has been hidden since the start of the call.
                            showErrorDialog("Tarifario", "No hay tarifas diponibles para el Origen-Destino seleccionados.", () -> { });
                            recyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        // Null data shows the response message through MessageUtil.
                        MessageUtil.message(getActivity(), response.message);
                    }
                },error -> {
                    progress_bar.setVisibility(View.GONE);
                    MessageUtil.message(getActivity(), error.getMessage());
                }));
    }

    /**
     * Opens the picker dialog for one side and passes it the point currently chosen for that side.
     * Any dialog already shown under the same tag is removed in the same transaction. The
     * transaction is added to the back stack.
     */
    private void showDialogOrigenDestino(int typeOrigDest) {
        transaction = (fragmentManager = getActivity().getSupportFragmentManager()).beginTransaction();
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(OrigDestFragDialog.class.getName());
        if (fragment != null) transaction.remove(fragment);
        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();
        OrigDestFragDialog dialogFragment = new OrigDestFragDialog();
        dialogFragment.setRequestCode(typeOrigDest);
        dialogFragment.setOrigdestSelect((
                typeOrigDest==11?Origen:Destino));
        // The dialog reports back to this fragment through sendResult and removeObject.
        dialogFragment.setOnCallbackResult(this);
        dialogFragment.show(transaction, OrigDestFragDialog.class.getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public void sendResult(int requestCode, Object result) {
        switch (requestCode) {
            case 11:
            case 22:
                if(result instanceof General) {
                    if(requestCode == 11) {
                        Origen = (General) result;
                        txt_tarifario_ptoorigen.setText(Origen.getDescripcion());

                        if(Origen != null && Destino !=null) consultaTarifa();
                    }else if(requestCode == 22) {
                        Destino = (General) result;
                        txt_tarifario_ptodestino.setText(Destino.getDescripcion());

                        if(Origen != null && Destino !=null) consultaTarifa();
                    }
                }
                break;
        }
    }

    @Override
    public void removeObject(int requestCode) {
        // Clears the side named by requestCode and restores its prompt text; unknown codes are
        // ignored.
        switch (requestCode) {
            case 11:
            case 22:
                if(requestCode == 11) {
                    Origen = null;
                    txt_tarifario_ptoorigen.setText("Seleccione  el pto de origen.");
                }else if(requestCode == 22) {
                    Destino = null;
                    txt_tarifario_ptodestino.setText("Seleccione  el pto de destino.");
                }
                // A query still running for the previous pair is dropped.
                mDisposable.clear();
                // Hides both the card and the spinner, since no query is running after the clear.
                cardViewTarifa.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Disposes any running query so its callbacks do not touch the views after the
            // fragment is destroyed.
            mDisposable.clear();
        }catch (IllegalArgumentException e) { Log.e(LOG_TAG,e.getMessage()); }
    }
}
