/*
 * Presenter behind the alerts screen, with two asynchronous operations: loading the pool
 * permission and resetting the product status of the pH, redox and electrolyzer cards. Both
 * subscribe on the io scheduler, observe on the main thread and add their Disposable to the
 * inherited disposables. Each result goes back through mvpView, so the view must already be
 * attached, as AlertsActivity does in onCreate. Failures are logged with Timber and then still
 * reported to the view.
 */
package com.calbera.app.ui.main.alerts;

import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class AlertsPresenter extends CalberaBasePresenter<AlertsView> {


    private final PoolService poolService;
    private final CardSelActionService cardSelActionService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final AnalyticsService analyticsService;


    /**
     * Exposes the injected service to the base class; setScreenName in the activity goes through
     * the base presenter.
     */
    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Inject
    public AlertsPresenter(PoolService poolService, CardSelActionService cardSelActionService, CardPhMeActionService cardPhMeActionService, CardRedoxActionService cardRedoxActionService, AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.cardSelActionService = cardSelActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.analyticsService = analyticsService;
    }

    /**
     * On error the view receives null instead of no callback, which the activity treats as a
     * permission other than ADVANCED.
     */
    void getPoolPermission(){
        Disposable disposable = poolService.getPoolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poolPermission -> {
                            mvpView.updatePoolPermission(poolPermission);
                        },
                        throwable -> {
                            Timber.e(throwable);
                            mvpView.updatePoolPermission(null);
                        });

        disposables.add(disposable);
    }

    void clearDefaults(){
        // Builds one status per card service, each with a two-byte problems array of zeros.
        PhProductStatus canProductStatus = new PhProductStatus();
        canProductStatus.problems= new byte[]{0,0};
        RedoxProductStatus downProductStatus = new RedoxProductStatus();
        downProductStatus.problems= new byte[]{0,0};
        ElectrolyzerProductStatus poolProductStatus = new ElectrolyzerProductStatus();
        poolProductStatus.problems= new byte[]{0,0};

        // Logged before the writes are even subscribed, so the event is recorded even when a write
        // later fails.
        analyticsService.getAnalytic().alertsResetted();

        // The three setProductStatus calls run here only to build the Completables. Concat then
        // subscribes to them in list order (pH, redox, electrolyzer), each one after the previous
        // completes. The first error stops the chain, skips the rest and reports false.
        Disposable disposable = Completable.concat(
                Arrays.asList( // Concat waits until all Completables are completed
                        cardPhMeActionService.setProductStatus(canProductStatus),
                        cardRedoxActionService.setProductStatus(downProductStatus),
                        cardSelActionService.setProductStatus(poolProductStatus)
                )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> {
                    mvpView.clearDefaults(true);
                },
                throwable -> {
                    Timber.e(throwable);
                    mvpView.clearDefaults(false);
                });
        disposables.add(disposable);
    }
}
