/*
 * Stand-in for Firebase Auth's FirebaseUser, written for this app: the signed-in account of the
 * local sign-in server (see FirebaseAuth), with its uid, email and ID token.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    volatile String idToken;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String idToken) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The ID token the REST server and the broker accept. The sign-in server decides whether it is
     * refreshed, so the token is asked for whatever forceRefresh says.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return auth.getIdToken(this);
    }
}
