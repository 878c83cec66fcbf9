/*
 * Dagger members injector for ProfileActivity. injectMembers fetches a ProfilePresenter from the
 * provider and stores it in the activity's profilePresenter field.
 */
package com.calbera.app.ui.profile;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> profilePresenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> profilePresenterProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> profilePresenterProvider) {
    return new ProfileActivity_MembersInjector(profilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Calls get on each injection; whether activities share one presenter depends on how the
    // provider is scoped.
    injectProfilePresenter(instance, profilePresenterProvider.get());
  }

  /**
   * Accepts Object and casts it, so a value of another type fails here with a ClassCastException.
   */
  public static void injectProfilePresenter(ProfileActivity instance, Object profilePresenter) {
    instance.profilePresenter = (ProfilePresenter) profilePresenter;
  }
}
