/*
 * Callbacks a redox settings screen implements so its presenter can push the configuration,
 * calibration quality and threshold limits, and report whether a save succeeded.
 */
package com.calbera.app.ui.redox;

import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.ui.base.BaseMvpView;

interface RedoxSettingsView extends BaseMvpView {
    void updateConfiguration(RedoxConfiguration configuration);

    void updateCalibrationQuality(Quality calibrationQuality);

    void updateThresholdLimits(RedoxThresholdLimits thresholdLimits);

    void onConfigurationSaved(boolean isSaved);

}
