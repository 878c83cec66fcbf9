package com.calbera.app.ui.calibration.manual;

import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryView;

/**
 * Contract for manual calibration screens, adding a countdown callback to accessory-change views.
 */
public interface ManualCalibrationView extends BaseChangeAccessoryView {

    /**
     * Method to update seconds left.
     *
     * @param leftWaitingSeconds left seconds
     */
    void calibrationLeftSeconds(int leftWaitingSeconds);
}
