/*
 * Manages the signed-in user. Server calls go through userDao, and the current user is kept in
 * userCacheDao, which getCurrentUser reads without a network call. The refresh, update and login
 * paths fetch from the server, cache the result and return it. Logout overwrites the cache with an
 * empty User and then clears history.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.exceptions.UserAccountDoesNotExistException;
import com.calbera.app.data.service.analytics.AnalyticsService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserService {

    private final UserDao                             userDao;
    private final CacheDao<User>                      userCacheDao;
    private final AnalyticsService                    analyticsService;
    private final HistoryService                      historyService;

    @Inject
    public UserService(UserDao userDao, CacheDao<User> userCacheDao, AnalyticsService analyticsService, HistoryService historyService) {
        this.userDao = userDao;
        this.userCacheDao = userCacheDao;
        this.analyticsService = analyticsService;
        this.historyService = historyService;
    }

    public Single<User> getCurrentUser() {
        return this.userCacheDao.get();
    }

    public Single<User> getRefreshedCurrentUser() {
        // Any failure of getMe, from the network or otherwise, is replaced by
        // UserAccountDoesNotExistException, so the original cause is not passed on. The user is
        // cached only after a successful fetch.
        return this.userDao
                .getMe()
                .onErrorResumeNext(ex -> {
                    return Single.error(new UserAccountDoesNotExistException());
                })
                .subscribeOn(Schedulers.io())
                .flatMap(user -> this.userCacheDao.save(user).toSingleDefault(user));
    }

    public Single<User> afterSignup(CreateUser createUser) {
        // Fetches the terms for the new account's type and writes their id and acceptance into the
        // given CreateUser, so the caller's object keeps these fields. The user returned by
        // createAccount is ignored; afterLogin refetches it, caches it and sets the analytics user
        // id.
        return this.userDao
                .getTermsAndConditions(createUser.accountType)
                .flatMap(tAndCs -> {
                    createUser.termsId = tAndCs.id;
                    createUser.acceptTerms = true;
                    return this.userDao.createAccount(createUser);
                })
                .flatMap(user -> this.afterLogin());
    }

    public Single<User> updateUser(UpdateUser updateUser) {
        return this.userDao.updateUser(updateUser)
                .subscribeOn(Schedulers.io())
                .flatMap(user -> this.userCacheDao.save(user).toSingleDefault(user));
    }

    Single<User> afterLogin() {
        return this.getRefreshedCurrentUser()
                   .map(user -> {
                       // Analytics identify the user by email address.
                       this.analyticsService.getAnalytic()
                                            .setUserId(user.email);
                       return user;
                   });
    }

    Completable logout() {
        // The cached user is replaced with an empty User rather than null. History is cleared only
        // after that save completes, and a failed save skips it.
        return this.userCacheDao.save(new User())
                .andThen(this.historyService.clearHistory());
    }

    public Single<TermsAndConditions> getTermsAndConditions() {
        return this.userDao.getTermsAndConditions();
    }

    public Completable acceptTermsAndConditions(User user) {
        return this.userDao.acceptTermsAndConditions(user);
    }
}
