/*
 * Sets the presenter field of PhManualCalibrationActivity from a provider. The field is
 * package-private, so this class, in the same package, assigns it directly.
 */
package com.calbera.app.ui.ph.calibration.manual;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhManualCalibrationActivity_MembersInjector implements MembersInjector<PhManualCalibrationActivity> {
  private final Provider<PhManualCalibrationPresenter> manualCalibrationPresenterProvider;

  public PhManualCalibrationActivity_MembersInjector(
      Provider<PhManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    this.manualCalibrationPresenterProvider = manualCalibrationPresenterProvider;
  }

  public static MembersInjector<PhManualCalibrationActivity> create(
      Provider<PhManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    return new PhManualCalibrationActivity_MembersInjector(manualCalibrationPresenterProvider);
  }

  @Override
  public void injectMembers(PhManualCalibrationActivity instance) {
    // A fresh value is taken from the provider on each injection.
    injectManualCalibrationPresenter(instance, manualCalibrationPresenterProvider.get());
  }

  public static void injectManualCalibrationPresenter(PhManualCalibrationActivity instance,
      Object manualCalibrationPresenter) {
    // The Object parameter is cast here, so a value of any other type fails with
    // ClassCastException.
    instance.manualCalibrationPresenter = (PhManualCalibrationPresenter) manualCalibrationPresenter;
  }
}
