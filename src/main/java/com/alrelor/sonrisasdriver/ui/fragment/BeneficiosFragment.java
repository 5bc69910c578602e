/*
 * Shows the current user's available benefits as a two-column grid of establishments, and opens a
 * detail screen when one is tapped. onCreate gets the view model and the shared MasterSession.
 * onCreateView inflates and binds the views, and onViewCreated then sets up the toolbar and starts
 * the query. The query runs on the io scheduler, and its result is handled on the main thread,
 * which shows the grid, the empty-results panel or an error dialog. Tapping an item stores the
 * chosen establishment in the session and starts BeneficioActivity with request code 4444; a
 * RESULT_OK return repeats the query.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.BeneficioActivity;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.BeneficioAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;
import com.alrelor.sonrisasdriver.ui.utils.SpacingItemDecoration;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.BeneficiosViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements IGenericoAdapter so the adapter can report taps back to this fragment through
 * onClickItem.
 */
public class BeneficiosFragment extends BaseFragment
            implements IGenericoAdapter<Establecimiento> {

    /**
     * Tag for the warning logged when toolbar setup throws.
     */
    private static final String LOG_TAG = BeneficiosFragment.class.getSimpleName();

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
    private BeneficioAdapter mBeneficioAdapter;
    /**
     * Inflated layout, kept from onCreateView.
     */
    private View root_view;
    /**
     * Last list received from the view model; null until the first response with data arrives.
     */
    private List<Establecimiento> mEstablecimientoList = null;
    private BeneficiosViewModel mBeneficioViewModel;

    /**
     * A no-argument constructor lets the system re-create the fragment; no state is set here.
     */
    public BeneficiosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory hands the Application to the view model, and ViewModelProviders scopes the
        // instance to this fragment.
        mBeneficioViewModel = ViewModelProviders.of(this,
                new BeneficiosViewModel.Factory(getActivity().getApplication())).get(BeneficiosViewModel.class);

        // Shared session: it is read for the current user by the toolbar and the query, and
        // written by onClickItem.
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(R.layout.fragment_beneficios, container, false);
        // Fills the @BindView fields from root_view; they stay null until here, so setUpToolbar
        // and the list code must run after onCreateView.
        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar goes first because it needs the bound views and the listener set in
        // onAttach; then the list query starts.
        setUpToolbar();
        setUpListaEstablecimientos();
    }

    /**
     * Hides the activity's current action bar, installs this fragment's toolbar in its place with
     * an empty title, and shows the heading in txt_titulo_contenido instead. A failed MainActivity
     * cast, a null action bar or a null user state throws here; the exception is caught and
     * logged, so the screen still loads.
     */
    private void setUpToolbar() {
        try {
            ((MainActivity) getActivity()).getSupportActionBar().hide();

            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("MIS BENEFICIOS");

            // A last state of "999" gets the shape_rect_round_solid_off background, and any other
            // value gets shape_rect_round_solid. A null state throws here and is caught below.
            if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999"))
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));
            else
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));

        } catch (Exception e) {
            Log.w(LOG_TAG, e.getMessage());
        }

        // Sits outside the try, so the drawer is wired to the toolbar even when the toolbar steps
        // above failed.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpListaEstablecimientos() {

        // Progress is shown before subscribing, and every branch of both handlers below calls
        // hideProgress first.
        showProgress("Mensaje", "Consultando Establecimientos");
        // The subscription is added to mDisposable so it can be cleared together with the
        // fragment's others.
        mDisposable.add(mBeneficioViewModel.beneficiosDisponibles(mMasterSession.values.currentUsuario)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resource -> {
                                                hideProgress();
                                                // A null data field marks a failed request;
                                                // resource.message then carries the text for the
                                                // error dialog.
                                                if(resource.data != null) {
                                                    mEstablecimientoList = resource.data;
                                                    if (mEstablecimientoList.size() > 0) {
                                                        // Layout manager and spacing decoration are set only
                                                        // on this first load; each addItemDecoration call
                                                        // adds another decoration, so this must not run
                                                        // twice on the same RecyclerView.
                                                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                                        recyclerView.addItemDecoration(
                                                                new SpacingItemDecoration(2, Tools.dpToPx(getActivity(), 8), true));
                                                        recyclerView.setHasFixedSize(true);
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        ln_sinresultados.setVisibility(View.GONE);

                                                        mBeneficioAdapter = new BeneficioAdapter(getContext(), mEstablecimientoList);
                                                        recyclerView.setAdapter(mBeneficioAdapter);
                                                        // The fragment registers itself, so taps reach
                                                        // onClickItem.
                                                        mBeneficioAdapter.setOnItemClickListener(this);
                                                        mBeneficioAdapter.notifyDataSetChanged();
                                                    }
                                                    else {
                                                        // An empty list shows the no-results panel and hides
                                                        // the grid.
                                                        ln_sinresultados.setVisibility(View.VISIBLE);
                                                        recyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                else {
                                                    // The dialog's dismiss callback does nothing; the
                                                    // no-results panel is shown, but the grid's
                                                    // visibility is left unchanged.
                                                    showErrorDialog("Mis Beneficios", resource.message, () -> {
                                                    });
                                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                                }
                                           },
                                           throwable -> {
                                                hideProgress();
                                                // A stream error only shows a message; both panels
                                                // stay as they were.
                                                MessageUtil.message(getActivity(), throwable.getMessage());
                                           }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 4444 is the request code used by onClickItem; other codes are ignored, and a result
            // other than RESULT_OK leaves the grid as it is.
            case 4444:
                if (resultCode == Activity.RESULT_OK) {
                    showProgress("Mensaje", "Consultando Establecimientos");
                    mDisposable.add(mBeneficioViewModel.beneficiosDisponibles(mMasterSession.values.currentUsuario)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resource -> {
                                          hideProgress();
                                          if(resource.data != null) {
                                              mEstablecimientoList = resource.data;
                                              if (mEstablecimientoList.size() > 0) {
                                                  // The layout manager and decoration from the first
                                                  // load are still attached, so only visibility and
                                                  // the adapter are replaced here.
                                                  recyclerView.setVisibility(View.VISIBLE);
                                                  ln_sinresultados.setVisibility(View.GONE);

                                                  // A new adapter over the fresh list replaces the old
                                                  // one, and the click listener must be registered on
                                                  // it again.
                                                  mBeneficioAdapter = new BeneficioAdapter(getContext(), mEstablecimientoList);
                                                  recyclerView.setAdapter(mBeneficioAdapter);
                                                  mBeneficioAdapter.setOnItemClickListener(this);
                                                  mBeneficioAdapter.notifyDataSetChanged();
                                              }
                                              else {
                                                  ln_sinresultados.setVisibility(View.VISIBLE);
                                                  recyclerView.setVisibility(View.GONE);
                                              }
                                          }
                                          else {
                                              showErrorDialog("Mis Beneficios", resource.message, () -> {
                                              });
                                              ln_sinresultados.setVisibility(View.VISIBLE);
                                          }
                                      },
                                      throwable -> {
                                          hideProgress();
                                          MessageUtil.message(getActivity(), throwable.getMessage());
                                      }));
                    }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IFragmentInteraction; otherwise attaching fails at once
        // with a RuntimeException.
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
     * The position is not used. The intent carries no extras, so the selection reaches the next
     * screen only through the session, and it is saved with update() before the activity starts.
     */
    @Override
    public void onClickItem(Establecimiento currentEstablecimiento, int position) {
        mMasterSession.values.currentEstablecimiento = currentEstablecimiento;
        mMasterSession.update();

        Intent intent = new Intent(getContext(), BeneficioActivity.class);
        startActivityForResult(intent, 4444);
    }


}
