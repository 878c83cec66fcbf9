package com.calbera.app.ui.ph.calibration;

import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.ui.calibration.SelectionCalibrationView;

public interface PhSelectionCalibrationView extends SelectionCalibrationView {
    /**
     * Receives the pH card configuration; may be called several times.
     */
    void updateConfiguration(PhConfiguration phConfiguration);

    /**
     * Called when the request for the pH card configuration fails.
     */
    void configurationNotLoaded();
}
