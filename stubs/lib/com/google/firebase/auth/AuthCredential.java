/*
 * Stand-in for Firebase Auth's AuthCredential, written for this app: the type that
 * AuthDao.loginWithCredential takes. The local sign-in server knows only email and password, so
 * FirebaseAuth.signInWithCredential refuses every credential.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
