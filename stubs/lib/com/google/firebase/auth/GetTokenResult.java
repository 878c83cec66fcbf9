/*
 * Stand-in for Firebase Auth's GetTokenResult, written for this app: the ID token that
 * FirebaseUser.getIdToken fetched from the local sign-in server.
 */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
