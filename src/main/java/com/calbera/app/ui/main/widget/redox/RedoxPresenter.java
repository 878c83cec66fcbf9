/*
 * Drives the redox widget's view from the redox card's state and sends new setpoints to the card.
 * observeCardChanges is called after the view is attached: it replays the last known card state,
 * subscribes to later measure, setpoint and threshold events, then loads the pool permission.
 * Whether that permission lookup succeeds or fails, it calls refreshData, which requests
 * thresholds, measures, setpoint and product status. Those requests' own subscriptions only log
 * errors. Measures and thresholds reach the view only through the card-state callbacks.
 * lastConsigneRedox tracks the latest setpoint seen, so that a failed write can be undone on
 * screen.
 */
package com.calbera.app.ui.main.widget.redox;

import com.calbera.app.data.model.cards.redox.actions.RedoxConsigneAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxThresholdLimitsAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class RedoxPresenter extends CalberaBasePresenter<RedoxView> {

    /**
     * Each action id is read once from a fresh action instance. These ids are matched in the
     * card-change callback and are also passed as the actions to observe.
     */
    private static final int REDOX_CONSIGNE = new RedoxConsigneAction().id;
    private static final int MEASURE_REDOX = new RedoxMeasureSensorsAction().id;
    private static final int THRESHOLD_REDOX = new RedoxThresholdLimitsAction().id;

    private final PoolService poolService;
    private final CardRedoxActionService redoxActionService;
    private final AnalyticsService analyticsService;

    /**
     * Starts null. It is set from the replayed card state or from a setpoint event, and setRedox
     * hands it back to the view when a write fails.
     */
    private Volt lastConsigneRedox;

    @Inject
    public RedoxPresenter(PoolService poolService, CardRedoxActionService redoxActionService, AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.redoxActionService = redoxActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Progress is shown first and is hidden only when a redox measure arrives, either in the
     * replayed state or in a MEASURE_REDOX event. Setpoint and threshold updates leave it showing.
     */
    void observeCardChanges() {
        mvpView.showProgress(true);
        getRedoxCardActionObserver(redoxActionService)
                .getLastCardState(
                        redoxCardState -> {
                            // When there is no last state, the initial fill is skipped and the
                            // view waits for events.
                            if(redoxCardState != null) {
                                mvpView.redoxProductionUpdated(redoxCardState.measureSensors.redox);
                                lastConsigneRedox = redoxCardState.consigne.consigneRedox;
                                mvpView.redoxConsigneUpdated(redoxCardState.consigne.consigneRedox);
                                mvpView.redoxThresholdUpdated(redoxCardState.redoxThresholdLimits);
                                if (redoxCardState.measureSensors.redox != null) {
                                    mvpView.showProgress(false);
                                }
                            }
                        }
                )
                .observeCardChange(
                        redoxCardActionEvent -> {
                            // Every event carries the whole card state, but only the part that
                            // matches the action id is pushed to the view. For example, a
                            // threshold event updates only the slider range.
                            if(redoxCardActionEvent.actionId == MEASURE_REDOX) {
                                mvpView.redoxProductionUpdated(redoxCardActionEvent.cardState.measureSensors.redox);
                                mvpView.showProgress(false);
                            }
                            else if(redoxCardActionEvent.actionId == REDOX_CONSIGNE) {
                                lastConsigneRedox = redoxCardActionEvent.cardState.consigne.consigneRedox;
                                mvpView.redoxConsigneUpdated(redoxCardActionEvent.cardState.consigne.consigneRedox);
                            }
                            else if(redoxCardActionEvent.actionId == THRESHOLD_REDOX) {
                                mvpView.redoxThresholdUpdated(redoxCardActionEvent.cardState.redoxThresholdLimits);
                            }
                        },
                        MEASURE_REDOX,
                        REDOX_CONSIGNE,
                        THRESHOLD_REDOX
                );

        // Runs after both card callbacks are registered, so the refresh that this lookup leads to
        // happens with the observers already in place.
        getPoolPermission();
    }

    void refreshData() {
        getRedoxData();
        getStatus();
    }

    /**
     * The lookup runs on the io scheduler and its result comes back on the main thread, where the
     * view is touched. Both success and error end in refreshData, so a failed lookup still loads
     * the card data, only without updating the permission in the view.
     */
    private void getPoolPermission() {
        Disposable disposable = poolService.getPoolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        poolPermission -> {
                            mvpView.updatePoolPermission(poolPermission);
                            refreshData();
                        },
                        error -> {
                            Timber.e(error);
                            refreshData();
                        }
                );
        disposables.add(disposable);
    }

    /**
     * The setpoint is in millivolts, so 650 is sent as 650 mV. On error, the view is given back
     * the last known consigne.
     */
    void setRedox(int redoxConsigne) {
        // The analytics event records the raw integer setpoint, and only after the write
        // completes.
        Disposable disposable = redoxActionService.setConsigne(
                new RedoxConsigne(Volt.withMillisVolts(redoxConsigne))
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> analyticsService.getAnalytic().targetValueChanged(DeviceType.REDOX, redoxConsigne),
                        err -> {
                            Timber.e(err);
                            mvpView.redoxConsigneUpdated(lastConsigneRedox);
                        }
                );
        disposables.add(disposable);
    }

    private void getRedoxData() {
        // andThen chains the requests so that threshold, measures and setpoint are fetched one
        // after another. An error in one skips the rest and is only logged.
        Disposable disposable = redoxActionService.getThreshold()
                .andThen(redoxActionService.getMeasureSensors()
                )
                .andThen(redoxActionService.getConsigne()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        () -> {},
                        err -> Timber.e(err)
                );
        disposables.add(disposable);
    }

    private void getStatus() {
        // Product status is fetched apart from getRedoxData, so its failure does not stop those
        // three requests.
        Disposable disposable = redoxActionService.getProductStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        () -> {},
                        err -> Timber.e(err)
                );
        disposables.add(disposable);
    }

}
