package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.AuthDao;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs the user in and out. The credentials live in AuthDao; the Rtower account that goes with
 * them is loaded, created or forgotten through UserService.
 */
@Singleton
public class AuthService {

    private final UserService userService;
    private final AuthDao     authDao;

    @Inject
    public AuthService(UserService userService, AuthDao authDao) {
        this.userService = userService;
        this.authDao = authDao;
    }

    /**
     * Creates the credentials, then the Rtower account described by createUser. Emits the account
     * as reloaded after the signup.
     */
    public Single<User> signup(String email, String password, CreateUser createUser) {
        return this.authDao.signupWithEmailAndPassword(email, password)
                .flatMap(authResult -> this.userService.afterSignup(createUser));
    }

    /**
     * Signs in, then loads and caches the Rtower account. A missing account fails with
     * UserAccountDoesNotExistException while the credentials stay signed in.
     */
    public Single<User> login(String email, String password) {
        return this.authDao.loginWithEmailAndPassword(email, password)
                .flatMap(authResult -> this.userService.afterLogin());
    }

    /**
     * Resumes the session kept from a previous start. Fails when nobody is signed in.
     */
    public Single<User> relogin() {
        return this.authDao.tryRelogin()
                .flatMap(uid -> this.userService.afterLogin());
    }

    /**
     * Signs out, then forgets the cached user and the history.
     */
    public Completable logout() {
        return Completable.defer(this.authDao::logout)
                .andThen(this.userService.logout());
    }

    public Completable resetPassword(String email) {
        return this.authDao.resetPassword(email);
    }

    /**
     * The MQTT client id: the id of the signed-in user. Fails when nobody is signed in.
     */
    public Single<String> getClientId() {
        return Single.fromCallable(this.authDao::getUserId);
    }

    /**
     * ID token of the signed-in user, the password of the MQTT connection.
     */
    public Single<String> getAuthToken() {
        return this.authDao.getAuthToken();
    }
}
