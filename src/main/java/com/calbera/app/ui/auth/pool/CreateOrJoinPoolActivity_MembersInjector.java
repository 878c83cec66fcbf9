/*
 * Writes a presenter taken from a provider into the package-private field of a
 * CreateOrJoinPoolActivity. The class shares that package, which is what lets it assign the field.
 */
package com.calbera.app.ui.auth.pool;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateOrJoinPoolActivity_MembersInjector implements MembersInjector<CreateOrJoinPoolActivity> {
  private final Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider;

  public CreateOrJoinPoolActivity_MembersInjector(
      Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider) {
    this.createOrJoinPoolPresenterProvider = createOrJoinPoolPresenterProvider;
  }

  public static MembersInjector<CreateOrJoinPoolActivity> create(
      Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider) {
    return new CreateOrJoinPoolActivity_MembersInjector(createOrJoinPoolPresenterProvider);
  }

  @Override
  public void injectMembers(CreateOrJoinPoolActivity instance) {
    // Takes a presenter from the provider on every call, so whether instances are shared depends
    // on the provider.
    injectCreateOrJoinPoolPresenter(instance, createOrJoinPoolPresenterProvider.get());
  }

  public static void injectCreateOrJoinPoolPresenter(CreateOrJoinPoolActivity instance,
      CreateOrJoinPoolPresenter createOrJoinPoolPresenter) {
    // Plain field write with no null check, so a null presenter would only fail later in onCreate.
    instance.createOrJoinPoolPresenter = createOrJoinPoolPresenter;
  }
}
