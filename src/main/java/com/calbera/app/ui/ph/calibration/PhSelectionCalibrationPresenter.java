/*
 * Presenter for the pH calibration-method screen: it gives the activity the analytics service and
 * delivers the pH card configuration to the view. On attach it subscribes to the card action
 * observer, which passes on the last known card state and every later configuration change.
 * getPhType only starts a configuration request, and its result comes back through that
 * subscription, so attachView has to run before getPhType.
 */
package com.calbera.app.ui.ph.calibration;

import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class PhSelectionCalibrationPresenter extends CalberaBasePresenter<PhSelectionCalibrationView> {

    /**
     * The id of a newly built configuration action is used to pick out configuration events from
     * the other card events.
     */
    private static final int CONFIGURATION_ID = (new PhMeConfigurationAction()).id;

    private final CardPhMeActionService cardPhMeActionService;
    private final AnalyticsService analyticsService;

    @Inject
    PhSelectionCalibrationPresenter(CardPhMeActionService cardPhMeActionService, AnalyticsService analyticsService) {
        this.cardPhMeActionService = cardPhMeActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(PhSelectionCalibrationView view) {
        super.attachView(view);

        getPhCardActionObserver(cardPhMeActionService)
                .getLastCardState(phMeCardState -> {
                    // A null state means no card state is known yet, and the view is left as it
                    // is.
                    if (phMeCardState != null)
                        view.updateConfiguration(phMeCardState.configuration);
                })
                .observeCardChange(event -> {
                    // Events with any other action id are ignored, so the cast to PhMeCardState
                    // happens only for configuration events.
                    if (event.actionId == CONFIGURATION_ID)
                        view.updateConfiguration(((PhMeCardState) event.cardState).configuration);
                }, CONFIGURATION_ID);
    }

    /**
     * Only triggers the request; the result reaches the view through the observer set up in
     * attachView. On failure, the view is told through configurationNotLoaded.
     */
    public void getPhType() {
        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // the error handler can call into the view.
        Disposable subscription = cardPhMeActionService.getConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {},
                        e -> {
                            Timber.e(e);
                            mvpView.configurationNotLoaded();
                        }
                );

        // The subscription is kept in the inherited disposables collection along with the
        // presenter's other subscriptions.
        disposables.add(subscription);
    }
}
