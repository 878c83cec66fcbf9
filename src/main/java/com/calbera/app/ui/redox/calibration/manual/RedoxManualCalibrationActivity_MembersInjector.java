/*
 * Fills the presenter field of a RedoxManualCalibrationActivity for Dagger. On each call,
 * injectMembers pulls one presenter from the stored provider and writes it into the field through
 * the static injectManualCalibrationPresenter.
 */
package com.calbera.app.ui.redox.calibration.manual;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedoxManualCalibrationActivity_MembersInjector
    implements MembersInjector<RedoxManualCalibrationActivity> {
  private final Provider<RedoxManualCalibrationPresenter> manualCalibrationPresenterProvider;

  public RedoxManualCalibrationActivity_MembersInjector(
      Provider<RedoxManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    this.manualCalibrationPresenterProvider = manualCalibrationPresenterProvider;
  }

  public static MembersInjector<RedoxManualCalibrationActivity> create(
      Provider<RedoxManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    return new RedoxManualCalibrationActivity_MembersInjector(manualCalibrationPresenterProvider);
  }

  @Override
  public void injectMembers(RedoxManualCalibrationActivity instance) {
    injectManualCalibrationPresenter(instance, manualCalibrationPresenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than a RedoxManualCalibrationPresenter
   * fails here with a ClassCastException.
   */
  public static void injectManualCalibrationPresenter(
      RedoxManualCalibrationActivity instance, Object manualCalibrationPresenter) {
    instance.manualCalibrationPresenter =
        (RedoxManualCalibrationPresenter) manualCalibrationPresenter;
  }
}
