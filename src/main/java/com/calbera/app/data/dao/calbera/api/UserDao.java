/*
 * Declares the user account operations. Reads, creation and update emit a User or
 * TermsAndConditions through a Single, and accepting terms completes without a value.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * DAO interface for user management.
 *
 */
public interface UserDao {

    Single<User> getMe();

    Single<User> createAccount(CreateUser createUser);

    Single<User> updateUser(UpdateUser updateUser);

    Single<TermsAndConditions> getTermsAndConditions();

    /**
     * Overload that takes an explicit account type instead of relying on the no-argument form.
     */
    Single<TermsAndConditions> getTermsAndConditions(User.UserAccountType userAccountType);

    /**
     * Takes the whole User model rather than an id.
     */
    Completable acceptTermsAndConditions(User user);
}
