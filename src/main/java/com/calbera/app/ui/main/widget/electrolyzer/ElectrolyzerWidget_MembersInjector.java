/*
 * Sets the ManageElectrolyzerPresenter field of an ElectrolyzerWidget from a Dagger provider.
 * create wraps the provider, and injectMembers asks it for one presenter per call and assigns the
 * package-private field directly. The static injectManageElectrolyzerPresenter lets a caller
 * assign a presenter it already holds, with no provider involved.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ElectrolyzerWidget_MembersInjector implements MembersInjector<ElectrolyzerWidget> {
  private final Provider<ManageElectrolyzerPresenter> manageElectrolyzerPresenterProvider;

  public ElectrolyzerWidget_MembersInjector(
      Provider<ManageElectrolyzerPresenter> manageElectrolyzerPresenterProvider) {
    this.manageElectrolyzerPresenterProvider = manageElectrolyzerPresenterProvider;
  }

  public static MembersInjector<ElectrolyzerWidget> create(
      Provider<ManageElectrolyzerPresenter> manageElectrolyzerPresenterProvider) {
    return new ElectrolyzerWidget_MembersInjector(manageElectrolyzerPresenterProvider);
  }

  @Override
  public void injectMembers(ElectrolyzerWidget instance) {
    injectManageElectrolyzerPresenter(instance, manageElectrolyzerPresenterProvider.get());
  }

  public static void injectManageElectrolyzerPresenter(ElectrolyzerWidget instance,
      ManageElectrolyzerPresenter manageElectrolyzerPresenter) {
    instance.manageElectrolyzerPresenter = manageElectrolyzerPresenter;
  }
}
