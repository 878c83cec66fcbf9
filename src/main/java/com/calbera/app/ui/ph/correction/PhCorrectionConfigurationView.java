package com.calbera.app.ui.ph.correction;

import com.calbera.app.ui.base.BaseMvpView;

/**
 * Callback through which the presenter reports whether the correction save succeeded.
 */
interface PhCorrectionConfigurationView extends BaseMvpView {

  void onConfigurationSaved(boolean saved);
}
