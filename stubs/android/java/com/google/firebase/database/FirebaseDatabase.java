// Stand-in for Firebase Realtime Database: one JSON tree in memory for as long as the app's Application lives.
package com.google.firebase.database;

import android.app.ActivityThread;

import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static Object app;

    final JsonObject raiz = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        Object actual = ActivityThread.currentApplication();
        if (instance == null || app != actual) {
            instance = new FirebaseDatabase();
            app = actual;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
