/*
 * Subclasses supply the view holders and bind each row through getSnapshot; this base class keeps
 * the document list and the listener registration. startListening and stopListening are meant to
 * be paired with the host's lifecycle. Each snapshot delivered by Firestore clears the list and
 * copies in all its documents. stopListening removes the listener and empties the list.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the live results of a Firestore query: each snapshot replaces the
 * rows while listening.
 */
public abstract class FirestoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements EventListener<QuerySnapshot> {

    private static final String TAG = FirestoreAdapter.class.getSimpleName();

    private final Query mQuery;
    private ListenerRegistration mRegistration;
    private final List<DocumentSnapshot> mSnapshots = new ArrayList<>();

    public FirestoreAdapter(Query query) {
        mQuery = query;
    }

    public void startListening() {
        // The guard makes a repeated call harmless, since a second startListening does not add a
        // second listener.
        if (mRegistration == null) mRegistration = mQuery.addSnapshotListener(this);
    }

    public void stopListening() {
        if (mRegistration != null) {
            mRegistration.remove();
            mRegistration = null;
        }
        // Rows are emptied on stop, so a stopped adapter shows nothing until the first snapshot
        // after the next startListening.
        mSnapshots.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onEvent(QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {
        // On error the current rows stay as they are and only a log entry is written.
        if (e != null) {
            Log.w(TAG, "onEvent:error", e);
            return;
        }
        // The whole list is replaced and notifyDataSetChanged rebinds every row, even when only
        // one document changed.
        mSnapshots.clear();
        mSnapshots.addAll(documentSnapshots.getDocuments());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }

    protected DocumentSnapshot getSnapshot(int index) {
        return mSnapshots.get(index);
    }
}
