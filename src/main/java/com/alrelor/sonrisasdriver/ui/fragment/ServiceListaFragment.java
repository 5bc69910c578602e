/*
 * Shows the services a driver can take, fed live by a Firestore snapshot listener on the servicios
 * collection. setUpListaServicios builds the query from the session user's priority and service
 * types and registers this fragment as the listener; onStart and onStop add and remove that
 * registration so updates arrive only while the fragment is started. Each snapshot becomes a list
 * of ServicioLite items kept by distance from the user, sorted and handed to a fresh adapter.
 * configureViewServicios gates the list by the user's active flag and last state, and a tapped
 * item is stored in the session before the host is told to show it.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.ServicioNewAdapter;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentService;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;
import com.alrelor.sonrisasdriver.ui.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own snapshot listener and item click handler; the host context must implement
 * IFragmentService or onAttach throws.
 */
public class ServiceListaFragment extends BaseFragment implements EventListener<QuerySnapshot>, IGenericoAdapter<ServicioLite> {
    private static final String LOG_TAG = ServiceListaFragment.class.getSimpleName();

    private View root_view;
    private ServicioNewAdapter mServicioAdapter;
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private IFragmentService mListener;
    private MasterSession mMasterSession;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.rcv_servicios_disponibles)
    RecyclerView mRecyclerServicios;
    @BindView(R.id.vw_servicios_disable)
    View vw_servicios_disable;
    @BindView(R.id.img_sinservicios)
    ImageView img_sinservicios;

    private FirebaseFirestore mFirestore;
    private Query mQuery;
    private LinearLayoutManager mManager;

    /**
     * Non-null only while a snapshot listener is attached; the lifecycle methods use null to
     * decide whether to attach or remove one.
     */
    private ListenerRegistration mRegistration;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so onViewCreated can read the current user from it.
        mMasterSession = MasterSession.getInstance(getContext());
        // Turns on Firestore's verbose logging for the whole process, not just this fragment.
        FirebaseFirestore.setLoggingEnabled(true);
        mFirestore = FirebaseFirestore.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_lista_service, container, false);
        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so the recycler, overlay and image fields are
        // already set.
        setUpListaServicios();
        configureViewServicios(mMasterSession.values.currentUsuario);
    }

    private void setUpListaServicios() {
        // Starts in the empty state with no adapter; onEvent replaces both once the first snapshot
        // arrives.
        mRecyclerServicios.setVisibility(View.GONE);
        img_sinservicios.setVisibility(View.VISIBLE);

        mServicioAdapter = null;
        mRecyclerServicios.setAdapter(null);

        mManager = new LinearLayoutManager(getActivity());

        mRecyclerServicios.setHasFixedSize(true);
        mRecyclerServicios.setLayoutManager(mManager);
        Log.w(LOG_TAG, "Prioridad: " + mMasterSession.values.currentUsuario.getUsuarioPrioridad());

        // Keeps services whose servicioPrioridad is at least the driver's priority and whose type
        // is in the driver's type list. Firestore rejects an empty list in whereIn, and a driver
        // without types matches no service, so no query is made and the list stays empty.
        if (mMasterSession.values.currentUsuario.getUsuarioTipoServicios() == null
                || mMasterSession.values.currentUsuario.getUsuarioTipoServicios().isEmpty()) return;
        mQuery = mFirestore.collection("servicios")
                .whereGreaterThanOrEqualTo("servicioPrioridad", Integer.valueOf(mMasterSession.values.currentUsuario.getUsuarioPrioridad()))
                .whereIn("servicioIDTipo", mMasterSession.values.currentUsuario.getUsuarioTipoServicios());

        // Registered during onViewCreated, so the following onStart finds mRegistration non-null
        // and does not attach a second listener.
        mRegistration = mQuery.addSnapshotListener(this);

    }

    /**
     * A new adapter is built for every snapshot instead of updating the old one, so the click
     * listener has to be set again each time.
     */
    private void setUpRecyclerServicios(List<ServicioLite> servicioLiteList) {
        mServicioAdapter = new ServicioNewAdapter(getContext(), servicioLiteList);
        mRecyclerServicios.setAdapter(mServicioAdapter);
        mServicioAdapter.setOnItemClickListener(this);
        mServicioAdapter.notifyDataSetChanged();
    }

    /**
     * Two separate checks: the overlay hides when the user is active and the last state is
     * anything but "004", while the list takes taps only when active and the last state is "001".
     * For example an active user in state "002" sees no overlay but cannot tap the list.
     */
    public void configureViewServicios(Usuario currentUsuario) {

        if (currentUsuario.isUsuarioActivo() && !currentUsuario.getUsuarioUltimoEstado().equals("004")) {
            vw_servicios_disable.setVisibility(View.GONE);
        } else {
            vw_servicios_disable.setVisibility(View.VISIBLE);
        }

        if (currentUsuario.isUsuarioActivo() && currentUsuario.getUsuarioUltimoEstado().equals("001")) {
            mRecyclerServicios.setEnabled(true);
            mRecyclerServicios.setClickable(true);
        } else {
            mRecyclerServicios.setEnabled(false);
            mRecyclerServicios.setClickable(false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IFragmentService) {
            mListener = (IFragmentService) context;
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
        // Re-attaches after onStop; the null query check skips drivers with no service types, for
        // whom no query was built.
        if (mQuery != null && mRegistration == null) {
            mRegistration = mQuery.addSnapshotListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener stops snapshot updates while the fragment is stopped; resetting to
        // null lets onStart attach it again.
        if (mRegistration != null) {
            mRegistration.remove();
            mRegistration = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any registration still attached; an IllegalArgumentException from removal is only
        // logged.
        try {
            if (mRegistration != null) {
                mRegistration.remove();
                mRegistration = null;
            }
        }catch (IllegalArgumentException e){
            Log.e(LOG_TAG, e.getMessage());
        }

    }

    @Override
    public void onEvent(@javax.annotation.Nullable QuerySnapshot documentSnapshots,
                        @javax.annotation.Nullable FirebaseFirestoreException e) {
        // On a listen error the list is hidden and the empty image shown, while the previous
        // adapter stays attached.
        if (e != null) {
            Log.w(LOG_TAG, "Listen failed.", e);
            mRecyclerServicios.setVisibility(View.GONE);
            img_sinservicios.setVisibility(View.VISIBLE);
            return;
        }

        // Reloaded so each snapshot is measured against the user's latest stored coordinates.
        mMasterSession = MasterSession.getInstance(getContext());
        List<ServicioLite> servicioLiteList = new ArrayList<>();
        for (QueryDocumentSnapshot doc : documentSnapshots) {
            ServicioLite servicioLite = doc.toObject(ServicioLite.class);
            // The document id becomes the service key, tying a tapped item back to its document.
            servicioLite.setServicioKey(doc.getId());
            try {
                // Both positions are parsed from strings as floats, so a missing or non-numeric
                // coordinate throws and the catch below drops that service from the list.
                double distance = Tools.distance2Points(
                        Float.parseFloat(mMasterSession.values.currentUsuario.getUsuarioLatitud()),
                        Float.parseFloat(mMasterSession.values.currentUsuario.getUsuarioLongitud()),
                        Float.parseFloat(servicioLite.getServicioLatitudOrigen()),
                        Float.parseFloat(servicioLite.getServicioLongitudOrigen())
                );
                servicioLite.setServicioDistancia(distance);
                // Distance in km converted to meters; keeps services within their radius plus an 80 m margin
                if (servicioLite.getServicioDistancia() * 1000 <= servicioLite.getServicioRadio() + 80) {
                    servicioLiteList.add(servicioLite);
                }
            }catch (Exception e2){
                e2.printStackTrace();
            }

        }

        // Uses ServicioLite's natural ordering.
        Collections.sort(servicioLiteList);

        if (servicioLiteList.size() > 0) {
            mRecyclerServicios.setVisibility(View.VISIBLE);
            img_sinservicios.setVisibility(View.GONE);
        }else {
            mRecyclerServicios.setVisibility(View.GONE);
            img_sinservicios.setVisibility(View.VISIBLE);
        }

        // The adapter is rebuilt even for an empty list, so the recycler never keeps items from an
        // earlier snapshot.
        setUpRecyclerServicios(servicioLiteList);
    }


    @Override
    public void onClickItem(ServicioLite servicioLite, int position) {
        // The tapped service is saved to the session before the host is notified, so the host can
        // read it from there.
        mMasterSession.values.currentServicioLite = servicioLite;
        mMasterSession.update();
        mListener.muestraServicioLite();
    }
}
