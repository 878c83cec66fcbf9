/*
 * Dagger members injector that sets the auto calibration activity's calibrationPresenter field
 * with one provider value per injectMembers call. The static helper casts from Object, so a
 * provider of any other type fails with ClassCastException at injection.
 */
package com.calbera.app.ui.redox.calibration.auto;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedoxAutoCalibrationActivity_MembersInjector
    implements MembersInjector<RedoxAutoCalibrationActivity> {
  private final Provider<RedoxAutoCalibrationPresenter> calibrationPresenterProvider;

  public RedoxAutoCalibrationActivity_MembersInjector(
      Provider<RedoxAutoCalibrationPresenter> calibrationPresenterProvider) {
    this.calibrationPresenterProvider = calibrationPresenterProvider;
  }

  @Override
  public void injectMembers(RedoxAutoCalibrationActivity instance) {
    injectCalibrationPresenter(instance, calibrationPresenterProvider.get());
  }

  public static MembersInjector<RedoxAutoCalibrationActivity> create(
      Provider<RedoxAutoCalibrationPresenter> calibrationPresenterProvider) {
    return new RedoxAutoCalibrationActivity_MembersInjector(calibrationPresenterProvider);
  }

  /**
   * Accessed by generated component code; the package-private field it writes requires this class
   * to share the activity's package.
   */
  public static void injectCalibrationPresenter(
      RedoxAutoCalibrationActivity instance, Object calibrationPresenter) {
    instance.calibrationPresenter = (RedoxAutoCalibrationPresenter) calibrationPresenter;
  }
}
