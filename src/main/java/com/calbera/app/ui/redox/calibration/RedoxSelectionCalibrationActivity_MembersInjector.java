/*
 * Dagger members injector that fills the selection activity's calibrationPresenter field.
 * injectMembers takes one presenter from the provider per call and assigns it through the static
 * helper, so each injection can receive a fresh instance.
 */
package com.calbera.app.ui.redox.calibration;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedoxSelectionCalibrationActivity_MembersInjector
    implements MembersInjector<RedoxSelectionCalibrationActivity> {
  private final Provider<RedoxSelectionCalibrationPresenter> calibrationPresenterProvider;

  public RedoxSelectionCalibrationActivity_MembersInjector(
      Provider<RedoxSelectionCalibrationPresenter> calibrationPresenterProvider) {
    this.calibrationPresenterProvider = calibrationPresenterProvider;
  }

  @Override
  public void injectMembers(RedoxSelectionCalibrationActivity instance) {
    injectCalibrationPresenter(instance, calibrationPresenterProvider.get());
  }

  public static MembersInjector<RedoxSelectionCalibrationActivity> create(
      Provider<RedoxSelectionCalibrationPresenter> calibrationPresenterProvider) {
    return new RedoxSelectionCalibrationActivity_MembersInjector(calibrationPresenterProvider);
  }

  /**
   * The parameter is typed Object and cast inside, so a provider yielding any other type fails
   * with ClassCastException at injection time rather than at compile time.
   */
  public static void injectCalibrationPresenter(
      RedoxSelectionCalibrationActivity instance, Object calibrationPresenter) {
    instance.calibrationPresenter = (RedoxSelectionCalibrationPresenter) calibrationPresenter;
  }
}
