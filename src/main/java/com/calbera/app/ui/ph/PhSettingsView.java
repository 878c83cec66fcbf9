/*
 * Callbacks the pH settings presenter uses to push card data, pool data and save results to the
 * screen. The pool and save results are delivered on the Android main thread.
 */
package com.calbera.app.ui.ph;

import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCanInstallationDate;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.base.BaseMvpView;

interface PhSettingsView extends BaseMvpView {

  void updateDebit(Integer debit);

  void updatePhCorrection(Ph ph);

  void updateSecurityTimer(PhMeSecurityTimer securityTimer);

  void updateConfiguration(PhConfiguration configuration);

  void updateThresholdLimits(PhThresholdLimits phThresholdLimits);

  /**
   * Called on either the can installation date event or the product status event, each time with
   * all three values read from the same card state.
   */
  void updateCanInstallationDate(PhMeCanInstallationDate canInstallationDate,
                                        PhProductStatus productStatus, PhConfiguration configuration);

  void updateCalibrationQuality(Quality calibrationStatus);

  /**
   * Receives null when loading the active pool fails.
   */
  void updatePool(Pool pool);

  /**
   * Shared by saveConfiguration and replaceCan: true when the write completed, false on any error.
   */
  void onConfigurationSaved(boolean success);
}
