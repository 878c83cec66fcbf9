package com.calbera.app.ui.ph.correction;

import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Writes the pH correction to the PhMe card, then tells the view whether it worked.
 */
public class PhCorrectionConfigurationPresenter extends CalberaBasePresenter<PhCorrectionConfigurationView> {
  private final CardPhMeActionService actionService;
  private final AnalyticsService analyticsService;

  @Inject
  public PhCorrectionConfigurationPresenter(CardPhMeActionService actionService, AnalyticsService analyticsService) {
    this.actionService = actionService;
    this.analyticsService = analyticsService;
  }

  @Override
  public AnalyticsService getAnalyticsService() {
    return analyticsService;
  }

  void saveConfiguration(Ph type) {
    // Only the correction Ph is filled in; the other two configuration fields are null. The
    // configuration read starts only after the write completes, and a failure in either step
    // reports false. The work runs on io and the result comes back on the main thread because it
    // touches the view.
    Disposable disposable = actionService.setConfiguration2(new PhMeConfiguration2(null, null, type))
        .andThen( actionService.getConfiguration2())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          // Logged only after both steps succeed, with the value in milli-pH.
          analyticsService.getAnalytic().phSettingsCorrectionChanged(type.getMilliPh());
          mvpView.onConfigurationSaved(true);

        }, e -> {
          Timber.e(e);
          mvpView.onConfigurationSaved(false);
        });

    // Added to the presenter's disposables instead of being left unreferenced.
    disposables.add(disposable);
  }
}
