/*
 * Adds two callbacks to ManualCalibrationView: one reports a finished calibration with its status,
 * the other pushes a new pH reading.
 */
package com.calbera.app.ui.ph.calibration.manual;

import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.ui.calibration.manual.ManualCalibrationView;

interface PhManualCalibrationView extends ManualCalibrationView {

  void calibrationEnded(Ph type, PhMeCalibrationStatus status);

  void updatePhMeasure(Ph type);
}
