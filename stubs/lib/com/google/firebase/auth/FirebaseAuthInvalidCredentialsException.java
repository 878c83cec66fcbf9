/*
 * Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException, written for this app: a
 * wrong password, a badly formed email or a weak password (INVALID_PASSWORD, INVALID_EMAIL,
 * WEAK_PASSWORD from the local sign-in server).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
