/*
 * Adds to the manual-calibration view a live redox reading callback and an end callback that
 * carries the last reading together with the final status.
 */
package com.calbera.app.ui.redox.calibration.manual;

import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.ui.calibration.manual.ManualCalibrationView;

interface RedoxManualCalibrationView extends ManualCalibrationView {

  void updateRedoxMeasure(Volt mesure);

  void calibrationEnded(Volt measure, RedoxCalibrationStatus calibrationStatus);
}
