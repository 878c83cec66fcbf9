/*
 * Extends the shared auto-calibration view contract with two callbacks: one for a redox reading as
 * a Volt and one for the final calibration status.
 */
package com.calbera.app.ui.redox.calibration.auto;

import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.ui.calibration.auto.AutoCalibrationView;

interface RedoxAutoCalibrationView extends AutoCalibrationView {

  void updateRedoxMeasure(Volt mesure);

  void calibrationEnded(RedoxCalibrationStatus calibrationStatus);
}
