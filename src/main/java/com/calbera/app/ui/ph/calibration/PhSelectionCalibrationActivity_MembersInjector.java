/*
 * Dagger member injector that sets the calibrationPresenter field of
 * PhSelectionCalibrationActivity. On each call, injectMembers takes an instance from the provider
 * and hands it to the static helper, which casts the Object argument back to
 * PhSelectionCalibrationPresenter. The field has to stay visible within this package for the
 * assignment to compile.
 */
package com.calbera.app.ui.ph.calibration;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhSelectionCalibrationActivity_MembersInjector
    implements MembersInjector<PhSelectionCalibrationActivity> {
  private final Provider<PhSelectionCalibrationPresenter> calibrationPresenterProvider;

  public PhSelectionCalibrationActivity_MembersInjector(
      Provider<PhSelectionCalibrationPresenter> calibrationPresenterProvider) {
    this.calibrationPresenterProvider = calibrationPresenterProvider;
  }

  public static MembersInjector<PhSelectionCalibrationActivity> create(
      Provider<PhSelectionCalibrationPresenter> calibrationPresenterProvider) {
    return new PhSelectionCalibrationActivity_MembersInjector(calibrationPresenterProvider);
  }

  @Override
  public void injectMembers(PhSelectionCalibrationActivity instance) {
    injectCalibrationPresenter(instance, calibrationPresenterProvider.get());
  }

  public static void injectCalibrationPresenter(
      PhSelectionCalibrationActivity instance,
      Object calibrationPresenter) {
    instance.calibrationPresenter = (PhSelectionCalibrationPresenter) calibrationPresenter;
  }
}
