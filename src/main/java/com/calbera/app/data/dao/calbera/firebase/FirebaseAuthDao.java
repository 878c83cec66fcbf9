/*
 * Wraps a FirebaseAuth instance behind AuthDao, turning its task-based sign-up, sign-in, anonymous
 * sign-in and password-reset calls into RxJava Singles and Completables through RxFirebaseAuth.
 * The constructor sets the auth language once from the current locale tag, so messages sent by
 * Firebase follow that language. tryRelogin, getUserId and getAuthToken all read the current user
 * that the sign-in methods leave in the shared FirebaseAuth. They therefore give a result only
 * after a successful sign-in or a restored session.
 */
package com.calbera.app.data.dao.calbera.firebase;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.calbera.app.data.dao.calbera.api.AuthDao;
import com.calbera.app.data.utils.LocaleUtils;

import durdinapps.rxfirebase2.RxFirebaseAuth;

import io.reactivex.Completable;
import io.reactivex.Single;

import timber.log.Timber;

public class FirebaseAuthDao implements AuthDao {
    private final FirebaseAuth firebaseAuth;

    public FirebaseAuthDao(FirebaseAuth firebaseAuth){
        this.firebaseAuth = firebaseAuth;
        // Auth language once
        try {
            // Any failure reading or applying the locale is swallowed, so construction never fails
            // over the language setting.
            firebaseAuth.setLanguageCode(LocaleUtils.getCurrentLanguageTag().toLowerCase());
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public Single<AuthResult> signupWithEmailAndPassword(String email, String password) {
        return RxFirebaseAuth.createUserWithEmailAndPassword(firebaseAuth, email, password).toSingle();
    }

    @Override
    public Single<AuthResult> loginWithEmailAndPassword(String email, String password) {
        return RxFirebaseAuth.signInWithEmailAndPassword(firebaseAuth, email, password).toSingle();
    }

    @Override
    public Single<AuthResult> loginWithCredential(AuthCredential credential) {
        return RxFirebaseAuth.signInWithCredential(firebaseAuth, credential).toSingle();
    }

    @Override
    public Single<AuthResult> signInAnonymously() {
        return RxFirebaseAuth.signInAnonymously(firebaseAuth).toSingle();
    }

    @Override
    public Single<String> tryRelogin() {
        // observeAuthState emits the current state as soon as its listener is registered, and
        // firstOrError takes only that first state, so the result reflects the session
        // FirebaseAuth already holds rather than waiting for later changes.
        return RxFirebaseAuth.observeAuthState(firebaseAuth)
                .firstOrError()
                .map(auth -> {
                    if(auth.getCurrentUser() != null){
                        return auth.getCurrentUser().getUid();
                    }else{
                        throw new RuntimeException("Cannot re-login user : firebase user is null");
                    }
                });
    }

    @Override
    public Completable logout() {
        // signOut runs when logout() is called, not when the Completable is subscribed; the
        // returned Completable completes at once.
        firebaseAuth.signOut();
        return Completable.complete();
    }

    @Override
    public String getUserId() {
        // Synchronous read of the shared auth state; null means no user is signed in.
        FirebaseUser user = this.firebaseAuth.getCurrentUser();
        if(user == null){
            return null;
        }else{
            return user.getUid();
        }
    }

    @Override
    public Single<String> getAuthToken() {
        // The token is fetched by blocking with Tasks.await, so subscribers must run this off the
        // main thread; Tasks.await throws on the main thread, which lands in the catch below and
        // ends as the "Invalid token" error.
        return Single.create(emitter -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            boolean calledCallback = false;
            if(user != null){
                try {
                    // false asks Firebase for the cached ID token, refreshing it only when it has
                    // expired.
                    GetTokenResult result = Tasks.await(user.getIdToken(false));
                    if(result.getToken() != null){
                        emitter.onSuccess(result.getToken());
                        calledCallback = true;
                    }
                }catch (Exception e){
                    Timber.e(e, "Error login");
                    //Ignoring error
                }
            }

            // calledCallback ensures a single terminal signal: no user, a null token or any
            // exception all fall through to this one error.
            if(!calledCallback){
                emitter.onError(new RuntimeException("AuthDao: Invalid token"));
            }
        });
    }

    @Override
    public Completable resetPassword(String email) {
        return RxFirebaseAuth.sendPasswordResetEmail(firebaseAuth, email);
    }




}
