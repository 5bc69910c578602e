// Stand-in for Firestore's snapshot listener: hears each new result or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
