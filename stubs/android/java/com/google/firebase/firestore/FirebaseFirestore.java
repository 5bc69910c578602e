// Stand-in for Firebase Firestore: collections of documents kept in memory for as long as the app's Application lives.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final String TAG = "FirestoreStandIn";
    private static final Gson GSON = new Gson();
    private static FirebaseFirestore instance;
    private static Object app;
    private static boolean logging;

    /**
     * Only in memory and lost when the Application changes; Firestore keeps documents on its
     * server.
     */
    private final Map<String, Map<String, Map<String, Object>>> colecciones = new HashMap<>();
    private final List<Registro> registros = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        Object actual = ActivityThread.currentApplication();
        if (instance == null || app != actual) {
            instance = new FirebaseFirestore();
            app = actual;
        }
        return instance;
    }

    public static void setLoggingEnabled(boolean loggingEnabled) {
        logging = loggingEnabled;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private Map<String, Map<String, Object>> docs(String coleccion) {
        Map<String, Map<String, Object>> docs = colecciones.get(coleccion);
        if (docs == null) {
            docs = new TreeMap<>();
            colecciones.put(coleccion, docs);
        }
        return docs;
    }

    /**
     * Beans go through Gson, so their numbers come back as Double; Firestore keeps whole numbers
     * as Long.
     */
    @SuppressWarnings("unchecked")
    synchronized void escribir(String coleccion, String id, Object data) {
        if (data == null) {
            docs(coleccion).remove(id);
        } else {
            // A copy, so later changes to the caller's map or bean don't reach the store.
            docs(coleccion).put(id, data instanceof Map
                    ? new HashMap<String, Object>((Map<String, Object>) data)
                    : GSON.fromJson(GSON.toJsonTree(data), Map.class));
        }
        if (logging) {
            Log.d(TAG, (data == null ? "delete " : "set ") + coleccion + "/" + id);
        }
        // Every listener on the collection hears each write, even when its result is unchanged;
        // Firestore skips those.
        for (Registro registro : new ArrayList<>(registros)) {
            if (registro.query.coleccion.equals(coleccion)) {
                registro.entregar();
            }
        }
    }

    synchronized ListenerRegistration escuchar(Query query, EventListener<QuerySnapshot> listener) {
        Registro registro = new Registro(query, listener);
        registros.add(registro);
        registro.entregar();
        return registro;
    }

    private class Registro implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        boolean activo = true;

        Registro(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void entregar() {
            final QuerySnapshot snapshot = query.resultado(docs(query.coleccion));
            main.post(() -> {
                if (activo) {
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            activo = false;
            synchronized (FirebaseFirestore.this) {
                registros.remove(this);
            }
        }
    }
}
