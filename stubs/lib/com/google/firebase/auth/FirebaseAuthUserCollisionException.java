/*
 * Stand-in for Firebase Auth's FirebaseAuthUserCollisionException, written for this app: sign up
 * with an email that already has an account (the server's EMAIL_EXISTS).
 */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
