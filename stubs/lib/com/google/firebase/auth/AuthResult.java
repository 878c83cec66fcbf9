/*
 * Stand-in for Firebase Auth's AuthResult, written for this app: the outcome of a sign up or sign
 * in on the local sign-in server (see FirebaseAuth).
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
