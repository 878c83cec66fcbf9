package com.calbera.app.ui.ph.timer;

import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.measure.Seconds;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Writes the security timer to the PhMe card, then tells the view whether it worked.
 */
public class SecurityTimerConfigurationPresenter extends CalberaBasePresenter<SecurityTimerConfigurationView> {
  private final CardPhMeActionService actionService;
  private final AnalyticsService analyticsService;

  @Inject
  public SecurityTimerConfigurationPresenter(CardPhMeActionService actionService, AnalyticsService analyticsService) {
    this.actionService = actionService;
    this.analyticsService = analyticsService;
  }

  void saveConfiguration(Seconds type) {
    // The timer read starts only after the timer write completes, and a failure in either
    // step reports false. The work runs on io and the result comes back on the main thread because
    // it touches the view.
    Disposable disposable = actionService.setSecurityTimer(new PhMeSecurityTimer(type))
        .andThen(actionService.getSecurityTimer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          // Logged in seconds, and only after both steps succeed.
          analyticsService.getAnalytic().phSettingsSecurityTimerChanged(type.getSeconds());
          mvpView.onConfigurationSaved(true);

        }, e -> {
          Timber.e(e);
          mvpView.onConfigurationSaved(false);
        });

    // Added to the presenter's disposables instead of being left unreferenced.
    disposables.add(disposable);
  }
}
