package com.calbera.app.ui.ph.timer;

import com.calbera.app.ui.base.BaseMvpView;

/**
 * Callback through which the presenter reports whether the timer save succeeded.
 */
interface SecurityTimerConfigurationView extends BaseMvpView {

  void onConfigurationSaved(boolean success);
}
