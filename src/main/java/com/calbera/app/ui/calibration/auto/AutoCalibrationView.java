package com.calbera.app.ui.calibration.auto;

import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryView;

/**
 * Screen contract for automatic calibration, adding countdown and step callbacks to the
 * accessory-change view.
 */
public interface AutoCalibrationView extends BaseChangeAccessoryView {

    /**
     * Update countdown display
     */
    void updateTimer(int minutes, int seconds, int totalSeconds);

    /**
     * Calibration finished - start second step
     */
    void showSecondStep();

    /**
     * Calibration loading results
     */
    void loadingResult();

    /**
     * Timer countdown ended
     */
    void timerEnded();
}
