// Stand-in for Firestore's document reference: writes or deletes one document of a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String coleccion;
    private final String id;

    DocumentReference(FirebaseFirestore db, String coleccion, String id) {
        this.db = db;
        this.coleccion = coleccion;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Stores the fields of a Map or a bean as this document, replacing it. */
    public Task<Void> set(Object data) {
        db.escribir(coleccion, id, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        db.escribir(coleccion, id, null);
        return Tasks.forResult(null);
    }
}
