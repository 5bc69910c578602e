/*
 * Binds service documents from a Firestore query, which is passed to the FirestoreAdapter base,
 * into item_servicio rows. Each bind gives the row the snapshot at that position, the selection
 * listener, and the current user's latitude and longitude from MasterSession. The coordinates are
 * read fresh on every bind, so each row uses the values held at that moment.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.ServicioViewHolder;

public class ServicioLiteAdapter extends FirestoreAdapter<ServicioViewHolder> {

    private static final String TAG = ServicioLiteAdapter.class.getSimpleName();

    public interface OnServiceSelectedListener {
        /**
         * Receives the raw DocumentSnapshot, so the implementer reads the fields or the document
         * ID from it directly.
         */
        void onServiceSelected(DocumentSnapshot service);
    }

    private OnServiceSelectedListener mListener;
    private MasterSession mMasterSession;

    public ServicioLiteAdapter(Context context, Query query, OnServiceSelectedListener listener) {
        super(query);
        mListener = listener;
        mMasterSession = MasterSession.getInstance(context);
    }

    @NonNull
    @Override
    public ServicioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicio, parent, false));
    }

    @Override
    public void onBindViewHolder(ServicioViewHolder holder, int position) {
        holder.bind(getSnapshot(position), mListener,
                mMasterSession.values.currentUsuario.getUsuarioLatitud(),
                mMasterSession.values.currentUsuario.getUsuarioLongitud()
        );
    }

}
