// Stand-in for Firestore's collection: the query over all its documents, and access to one by id.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String coleccion) {
        super(db, coleccion, new ArrayList<Filtro>());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, coleccion, documentPath);
    }
}
