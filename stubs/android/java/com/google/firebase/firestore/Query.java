// Stand-in for Firestore's query: filters over one in-memory collection, with live listeners.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    interface Filtro {
        boolean acepta(Map<String, Object> doc);
    }

    final FirebaseFirestore db;
    final String coleccion;
    private final List<Filtro> filtros;

    Query(FirebaseFirestore db, String coleccion, List<Filtro> filtros) {
        this.db = db;
        this.coleccion = coleccion;
        this.filtros = filtros;
    }

    private Query con(Filtro filtro) {
        List<Filtro> nuevos = new ArrayList<>(filtros);
        nuevos.add(filtro);
        return new Query(db, coleccion, nuevos);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return con(doc -> {
            Object campo = doc.get(field);
            // Only numbers and strings match; Firestore also orders booleans, timestamps and other
            // types.
            if (campo instanceof Number && value instanceof Number) {
                return ((Number) campo).doubleValue() >= ((Number) value).doubleValue();
            }
            return campo instanceof String && value instanceof String
                    && ((String) campo).compareTo((String) value) >= 0;
        });
    }

    /** As Firestore, refuses a missing or empty list while the query is built. */
    public Query whereIn(String field, List<? extends Object> values) {
        // No cap on the number of values here; Firestore refuses lists over its limit.
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        return con(doc -> {
            Object campo = doc.get(field);
            for (Object value : values) {
                if (campo instanceof Number && value instanceof Number
                        ? ((Number) campo).doubleValue() == ((Number) value).doubleValue()
                        : campo != null && campo.equals(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The listener hears the current result, then a new one after each change of the collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.escuchar(this, listener);
    }

    /**
     * Results stay in id order; Firestore sorts range-filtered results by that field first.
     */
    QuerySnapshot resultado(Map<String, Map<String, Object>> docs) {
        List<QueryDocumentSnapshot> lista = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
            boolean acepta = true;
            for (Filtro filtro : filtros) {
                acepta &= filtro.acepta(doc.getValue());
            }
            if (acepta) {
                lista.add(new QueryDocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        return new QuerySnapshot(lista);
    }
}
