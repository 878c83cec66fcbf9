/*
 * Feeds the pH widget view with measured pH, target pH (consigne), threshold limits and pool
 * permission, and writes a new target. observeCardsChanges shows the progress indicator, replays
 * the cached card state, and registers an observer for three action ids. It then fetches the pool
 * permission, which calls refreshData whether or not that fetch succeeds. The refresh requests
 * have empty success callbacks, so their data reaches the view only through card change events.
 * lastConsignePh holds the last target seen and restores the view when a write fails. Every
 * subscription goes into the inherited disposables, and mvpView must be attached before these
 * methods run.
 */
package com.calbera.app.ui.main.widget.ph;

import com.calbera.app.data.model.cards.phme.actions.PhMeConsigneAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.actions.PhThresholdLimitsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class PhPresenter extends CalberaBasePresenter<PhView> {

    /**
     * Each action id is read once from a throwaway action instance and used to route card change
     * events and select which ones to observe.
     */
    private static final int PH_MEASURE = new PhMeasureSensorsAction().id;
    private static final int PH_CONSIGNE = new PhMeConsigneAction().id;
    private static final int PH_THRESHOLD_ID = new PhThresholdLimitsAction().id;

    private final PoolService poolService;
    private final CardPhMeActionService cardPhActionService;
    private final AnalyticsService analyticsService;

    /**
     * Updated from both the cached state and consigne events. It stays null until one of them
     * arrives, and in that case a failed write sends null back to the view.
     */
    private Ph lastConsignePh;

    @Inject
    public PhPresenter(PoolService poolService, CardPhMeActionService cardPhActionService, AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.cardPhActionService = cardPhActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Dereferences mvpView directly, so the view must already be attached; PhWidget attaches it in
     * onResume just before calling this.
     */
    void observeCardsChanges() {
        mvpView.showProgress(true);

        getPhCardActionObserver(cardPhActionService)
                .getLastCardState(phCardState -> {
                    // A null cached state pushes nothing to the view, so the spinner stays on
                    // until a measure event arrives.
                    if (phCardState != null) {
                        mvpView.phProductionUpdated(phCardState.measureSensors.pH);
                        lastConsignePh = phCardState.consigne.consignePh;
                        mvpView.phConsigneUpdated(phCardState.consigne.consignePh);
                        // The spinner is hidden only when a measured pH exists; a cached state
                        // holding only a target leaves it running.
                        if (phCardState.measureSensors.pH != null) {
                            mvpView.showProgress(false);
                        }
                    }
                })
                .observeCardChange(event -> {
                    // Unlike the cached path, a measure event always hides the spinner, even when
                    // its pH is null.
                    if (event.actionId == PH_MEASURE) {
                        mvpView.phProductionUpdated(event.cardState.measureSensors.pH);
                        mvpView.showProgress(false);
                    } else if (event.actionId == PH_CONSIGNE) {
                        lastConsignePh = event.cardState.consigne.consignePh;
                        mvpView.phConsigneUpdated(event.cardState.consigne.consignePh);
                    } else if(event.actionId == PH_THRESHOLD_ID) {
                        mvpView.updateThreshold(event.cardState.phThresholdLimits);
                    }
                }, PH_MEASURE, PH_CONSIGNE, PH_THRESHOLD_ID);

        // The permission fetch starts only after the change observer is registered, and its
        // outcome is what triggers refreshData.
        getPoolPermission();
    }

    /**
     * milliPh is pH × 1000. For example, 7200 means pH 7.2. The analytics event is sent only after
     * the write completes. On error, the view is given back the last known consigne.
     */
    void setPh(int milliPh) {
        // The write runs on the io scheduler and its callbacks on the main thread. The view update
        // on failure also clears the seek bar's applying-value animation in PhWidget.
        Disposable disposable = cardPhActionService.setPhConsigne(new PhMeConsigne(Ph.withMilliPh(milliPh)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> analyticsService.getAnalytic().targetValueChanged(DeviceType.PH_ME, milliPh), e -> {
                    Timber.e(e);
                    mvpView.phConsigneUpdated(lastConsignePh);
                });

        disposables.add(disposable);
    }

    void refreshData() {
        getPh();
        getStatus();
    }

    private void getPoolPermission() {
        Disposable disposable = poolService.getPoolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poolPermission -> {
                    mvpView.updatePoolPermission(poolPermission);
                    // Refresh happens after the permission reaches the view; the error branch
                    // below still refreshes, so a permission failure does not block the data.
                    refreshData();
                }, e -> {
                    Timber.e(e);
                    refreshData();
                });

        disposables.add(disposable);
    }

    private void getPh() {
        // The target is requested only after the measure request completes. If the measure request
        // fails, the target request never runs and the error is only logged.
        Disposable disposable = cardPhActionService.getMeasureSensors()
                .andThen(cardPhActionService.getConsigne())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e);

        disposables.add(disposable);
    }

    private void getStatus() {
        // The product status result is not forwarded by the change observer above, which filters
        // to the three ids.
        Disposable disposable = cardPhActionService.getProductStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e);

        disposables.add(disposable);
    }

}
