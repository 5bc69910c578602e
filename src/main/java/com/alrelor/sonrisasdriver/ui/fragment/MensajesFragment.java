/*
 * Shows the message history of the session's current user. After the toolbar is set up,
 * ServicioViewModel.consultarMensajes runs on an io thread, and on the main thread the result
 * fills a RecyclerView through MensajesAdapter or reveals an empty-results layout. The Unbinder
 * from binding is kept, so the view fields are released in onDestroyView, while the request's
 * subscription lives in mDisposable until onDestroy clears it.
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
import butterknife.Unbinder;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.adapters.MensajesAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MensajesFragment extends BaseFragment {

    private static final String LOG_TAG = MensajesFragment.class.getSimpleName();

    private View root_view;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView; it is valid from onCreateView until
     * then.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ln_sinresultados)
    LinearLayout ln_sinresultados;

    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set in onAttach and cleared in onDetach; setUpToolbar calls it.
     */
    private IFragmentInteraction mListener;
    private ServicioViewModel mServicioViewModel;
    private MasterSession mMasterSession;
    private List<Mensaje> mMensajeList = null;
    /**
     * A new adapter is created for each response that has messages.
     */
    private MensajesAdapter mMensajeAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and built by a factory that receives the
        // Application.
        mServicioViewModel = ViewModelProviders
                .of(MensajesFragment.this, new ServicioViewModel.Factory(getActivity().getApplication()))
                .get(ServicioViewModel.class);

        mMasterSession = MasterSession.getInstance(getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_mensajes, container, false);
        // The bind result is kept because onDestroyView needs it to clear the fields.
        unbinder = ButterKnife.bind(MensajesFragment.this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        setUpListaMensajes();
    }

    private void setUpToolbar(){
        try {
            ((MainActivity)getActivity()).getSupportActionBar().hide();
            ((MainActivity)getActivity()).setSupportActionBar(toolbar);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle("");
            txt_titulo_contenido.setText("MENSAJES");

            // "999" marks the driver as offline
            if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")){
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_rect_round_solid_off));
            }else{
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_rect_round_solid));
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpListaMensajes(){

        showProgress("Mensaje","Consultando Historial");

        // The query runs on Schedulers.io, and the result is handled on the main thread where the
        // views are changed; the Disposable is tracked for onDestroy.
        mDisposable.add(mServicioViewModel.consultarMensajes(mMasterSession.values.currentUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();

                            if(resource.data != null){
                                mMensajeList = resource.data;

                                if(mMensajeList .size()>0) {
                                    // The layout manager is set only when there are messages;
                                    // setHasFixedSize tells the list that item changes do not
                                    // alter its own size.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setHasFixedSize(true);

                                    recyclerView.setVisibility(View.VISIBLE);
                                    ln_sinresultados.setVisibility(View.GONE);

                                    // The adapter wraps the same list object that the response
                                    // returned.
                                    mMensajeAdapter = new MensajesAdapter(mMensajeList);
                                    recyclerView.setAdapter(mMensajeAdapter);
                                    mMensajeAdapter.notifyDataSetChanged();

                                }else{
                                    ln_sinresultados.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }else{
                                // The failure path makes the empty layout visible but leaves the
                                // RecyclerView's visibility as it was.
                                showErrorDialog("Historial de Mensajes",resource.message,() -> {});
                                ln_sinresultados.setVisibility(View.VISIBLE);
                            }
                        },
                        throwable -> {
                            hideProgress();
                            // On a stream error only a message is shown, and the visibility of
                            // both views stays unchanged.
                            MessageUtil.message(getActivity(), throwable.getMessage());
                        }
                ));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view and its bound fields, which the fragment would keep while it waits on
        // the back stack.
        unbinder.unbind();
        // Drops the layout reference along with the bound fields.
        root_view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            // Disposing stops a pending query; an IllegalArgumentException from clear() is only
            // logged.
            mDisposable.clear();
        }catch (IllegalArgumentException e)
        {
            Log.e(LOG_TAG,e.getMessage());
        }
    }
}
