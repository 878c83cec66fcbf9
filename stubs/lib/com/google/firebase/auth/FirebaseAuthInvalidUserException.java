/*
 * Stand-in for Firebase Auth's FirebaseAuthInvalidUserException, written for this app: no account
 * for the email (EMAIL_NOT_FOUND), or a token the local sign-in server no longer knows (401).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
