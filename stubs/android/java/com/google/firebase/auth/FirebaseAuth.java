// Stand-in for Firebase Auth: email/password accounts kept in memory for as long as the app's Application lives.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private static Object app;

    /**
     * Kept only in memory; Firebase Auth keeps accounts on its server and the signed-in user
     * across restarts.
     */
    private final Map<String, FirebaseUser> cuentas = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        Object actual = ActivityThread.currentApplication();
        if (instance == null || app != actual) {
            instance = new FirebaseAuth();
            app = actual;
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A null email gives a failed task here; Firebase throws IllegalArgumentException for a
        // null or empty one.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("Password should be at least 6 characters."));
        }
        String clave = email.toLowerCase();
        if (cuentas.containsKey(clave)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email, password);
        cuentas.put(clave, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : cuentas.get(email.toLowerCase());
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("There is no user record for this email."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }
}
