// Stand-in for Firebase Realtime Database's reference: a path in the in-memory JSON tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {

    private static final Gson GSON = new Gson();

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Stores a copy of the value (as JSON) at this path; null removes it. */
    public Task<Void> setValue(Object value) {
        synchronized (db) {
            if (path.isEmpty()) {
                throw new IllegalArgumentException("setValue on the root is not supported");
            }
            String[] partes = path.split("/");
            JsonObject nodo = db.raiz;
            for (int i = 0; i < partes.length - 1; i++) {
                JsonElement hijo = nodo.get(partes[i]);
                if (hijo == null || !hijo.isJsonObject()) {
                    hijo = new JsonObject();
                    nodo.add(partes[i], hijo);
                }
                nodo = hijo.getAsJsonObject();
            }
            if (value == null) {
                nodo.remove(partes[partes.length - 1]);
            } else {
                nodo.add(partes[partes.length - 1], GSON.toJsonTree(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the value stored at this path, or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        synchronized (db) {
            JsonElement nodo = db.raiz;
            for (String parte : path.isEmpty() ? new String[0] : path.split("/")) {
                nodo = nodo != null && nodo.isJsonObject() ? nodo.getAsJsonObject().get(parte) : null;
            }
            return nodo == null ? null : GSON.fromJson(nodo, valueType);
        }
    }
}
