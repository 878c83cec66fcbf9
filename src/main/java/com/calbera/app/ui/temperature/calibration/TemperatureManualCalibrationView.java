/*
 * Adds to ManualCalibrationView the two callbacks the temperature calibration screen receives: a
 * live temperature reading, and the final reading together with its calibration status.
 */
package com.calbera.app.ui.temperature.calibration;

import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.ui.calibration.manual.ManualCalibrationView;

interface TemperatureManualCalibrationView extends ManualCalibrationView {

	void updateTemperatureMeasure(Temperature temperature);

	void calibrationEnded(final Temperature temperature, final TemperatureCalibrationStatus calibrationStatus);
}
