/*
 * Stand-in for Firebase Auth's FirebaseAuthException, written for this app: an error answer of the
 * local sign-in server, with a Firebase error code (ERROR_...).
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
