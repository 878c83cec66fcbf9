/*
 * Adds to the shared auto-calibration view the two callbacks the pH presenter makes: the final
 * calibration status and each new pH measure.
 */
package com.calbera.app.ui.ph.calibration.auto;

import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.ui.calibration.auto.AutoCalibrationView;

interface PhAutoCalibrationView
        extends AutoCalibrationView {

    void calibrationEnded(PhMeCalibrationStatus calibrationStatus);

    void updatePhMeasure(Ph measure);
}
