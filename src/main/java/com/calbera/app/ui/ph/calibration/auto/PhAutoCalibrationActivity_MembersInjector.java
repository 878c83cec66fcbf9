/*
 * Dagger member injector that fills the calibrationPresenter field of PhAutoCalibrationActivity.
 * On each call, injectMembers takes a presenter from the provider and passes it to the static
 * helper, which casts the Object argument to PhAutoCalibrationPresenter. The field has to stay
 * visible within this package for that assignment to work.
 */
package com.calbera.app.ui.ph.calibration.auto;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhAutoCalibrationActivity_MembersInjector
    implements MembersInjector<PhAutoCalibrationActivity> {
  private final Provider<PhAutoCalibrationPresenter> calibrationPresenterProvider;

  public PhAutoCalibrationActivity_MembersInjector(
      Provider<PhAutoCalibrationPresenter> calibrationPresenterProvider) {
    this.calibrationPresenterProvider = calibrationPresenterProvider;
  }

  public static MembersInjector<PhAutoCalibrationActivity> create(
      Provider<PhAutoCalibrationPresenter> calibrationPresenterProvider) {
    return new PhAutoCalibrationActivity_MembersInjector(calibrationPresenterProvider);
  }

  @Override
  public void injectMembers(PhAutoCalibrationActivity instance) {
    injectCalibrationPresenter(instance, calibrationPresenterProvider.get());
  }

  public static void injectCalibrationPresenter(
      PhAutoCalibrationActivity instance, Object calibrationPresenter) {
    instance.calibrationPresenter = (PhAutoCalibrationPresenter) calibrationPresenter;
  }
}
