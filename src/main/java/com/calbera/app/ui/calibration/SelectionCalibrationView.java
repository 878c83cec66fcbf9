/*
 * Callbacks for the sensor selection screen: an invalid serial number, or the start of
 * calibration.
 */
package com.calbera.app.ui.calibration;

import com.calbera.app.ui.base.BaseMvpView;

public interface SelectionCalibrationView extends BaseMvpView {

    void invalidSensorSerialNumber();

    void startCalibration(String serialNumber);
}
