// Stand-in for Firebase's base exception: root of the auth and Firestore errors.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
