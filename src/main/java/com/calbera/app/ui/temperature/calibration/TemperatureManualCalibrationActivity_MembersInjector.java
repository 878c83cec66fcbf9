/*
 * Fills the presenter field of TemperatureManualCalibrationActivity from a provider. injectMembers
 * asks the provider for a value on each call and hands it to the static setter, which can also be
 * called directly. create is a plain factory for this injector.
 */
package com.calbera.app.ui.temperature.calibration;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TemperatureManualCalibrationActivity_MembersInjector implements MembersInjector<TemperatureManualCalibrationActivity> {
  /**
   * Kept for the injector's lifetime. get() runs once per injectMembers, so whether activities
   * share a presenter depends on what the provider returns.
   */
  private final Provider<TemperatureManualCalibrationPresenter> manualCalibrationPresenterProvider;

  public TemperatureManualCalibrationActivity_MembersInjector(
      Provider<TemperatureManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    this.manualCalibrationPresenterProvider = manualCalibrationPresenterProvider;
  }

  public static MembersInjector<TemperatureManualCalibrationActivity> create(
      Provider<TemperatureManualCalibrationPresenter> manualCalibrationPresenterProvider) {
    return new TemperatureManualCalibrationActivity_MembersInjector(manualCalibrationPresenterProvider);
  }

  @Override
  public void injectMembers(TemperatureManualCalibrationActivity instance) {
    injectManualCalibrationPresenter(instance, manualCalibrationPresenterProvider.get());
  }

  /**
   * The value arrives as Object and is cast, so anything other than a
   * TemperatureManualCalibrationPresenter throws ClassCastException.
   */
  public static void injectManualCalibrationPresenter(TemperatureManualCalibrationActivity instance,
      Object manualCalibrationPresenter) {
    instance.manualCalibrationPresenter = (TemperatureManualCalibrationPresenter) manualCalibrationPresenter;
  }
}
