/*
 * Wraps Firebase authentication. The sign-up and login calls emit a Firebase AuthResult, the token
 * calls emit a String, and logout and reset complete without a value.
 */
package com.calbera.app.data.dao.calbera.api;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AuthDao {

    Single<AuthResult> signupWithEmailAndPassword(String email, String password);

    Single<AuthResult> loginWithEmailAndPassword(String email, String password);

    Single<AuthResult> loginWithCredential(AuthCredential credential);

    Single<AuthResult> signInAnonymously();

    Single<String> getAuthToken();

    Single<String> tryRelogin();

    Completable logout();

    Completable resetPassword(String email);

    /**
     * Returns synchronously, unlike every other method here.
     */
    String getUserId();
}
