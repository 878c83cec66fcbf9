/*
 * Implements the user account operations on top of the Rtower API service, mostly as one-to-one
 * calls whose results pass through unchanged. acceptTermsAndConditions chains two calls: it first
 * fetches the public terms for the user's account type, then accepts them by id.
 */
package com.calbera.app.data.dao.calbera.rtower;

import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.dao.calbera.rtower.models.AcceptTerms;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.dao.calbera.rtower.models.TermsAndConditions;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CloudUserDao implements UserDao {

  private final CalberaRtowerApiService calberaApiService;


  public CloudUserDao(CalberaRtowerApiService calberaApiService) {
    this.calberaApiService = calberaApiService;
  }

  @Override
  public Single<User> createAccount(CreateUser create) {
    return calberaApiService.signup(create);
  }

  @Override
  public Single<User> getMe() {
    return calberaApiService.getUser();
  }

  @Override
  public Single<TermsAndConditions> getTermsAndConditions() {
    // The no-argument form calls a different service method from the overload below, which takes
    // an account type.
    return calberaApiService.getTermsAndCondition();
  }

  @Override
  public Single<TermsAndConditions> getTermsAndConditions(User.UserAccountType userAccountType) {
    // The account type is sent as its toString() value.
    return calberaApiService.getPublicTermsAndCondition(userAccountType.toString());
  }

  @Override
  public Single<User> updateUser(UpdateUser update) {
    return calberaApiService.updateUser(update);
  }

  @Override
  public Completable acceptTermsAndConditions(User user) {
    // If fetching the terms fails, the error ends the Completable and no accept request is sent.
    return calberaApiService.getPublicTermsAndCondition(user.accountType.toString())
        .flatMapCompletable(termsAndConditions -> calberaApiService.acceptTermsAndConditions(new AcceptTerms(termsAndConditions.id)));
  }
}
