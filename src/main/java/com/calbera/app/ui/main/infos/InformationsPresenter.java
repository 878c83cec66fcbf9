/*
 * Supplies the information menu's data and carries out demo mode changes. Each request runs its
 * service call on the io scheduler, delivers the result to the attached view on the main thread,
 * and adds the subscription to the base presenter's disposables. checkDemo caches the demo state
 * in isModeDemoActive. createDemo and the fragment's dialog both use that cached value to decide
 * whether to create or remove the demo.
 */
package com.calbera.app.ui.main.infos;

import android.util.Pair;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class InformationsPresenter extends CalberaBasePresenter<InformationsView> {

    private final AssistanceService assistanceService;
    private final UserService userService;
    private final PoolService poolService;
    private final DemoService demoService;
    private final AnalyticsService analyticsService;

    @Inject
    public InformationsPresenter(AssistanceService assistanceService, UserService userService, PoolService poolService, DemoService demoService, AnalyticsService analyticsService) {
        this.assistanceService = assistanceService;
        this.userService = userService;
        this.poolService = poolService;
        this.demoService = demoService;
        this.analyticsService = analyticsService;
    }

    /**
     * False until checkDemo succeeds; an error leaves it unchanged while the view is told demo
     * mode is off.
     */
    private boolean isModeDemoActive = false;

    @Override
    public AnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    boolean isModeDemoActive() {
        return this.isModeDemoActive;
    }

    /**
     * Get pool's permission and current user
     * call -> {@link InformationsView#updatePoolPermission(PoolPermission, User)} when result is fetched
     */
    void getPoolPermissionAndUser() {
        // zip waits for both results and pairs them; if either source fails, the error path
        // reports two nulls to the view.
        Disposable disposable = Single.zip(poolService.getPoolPermission(), userService.getCurrentUser(), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        poolPermissionUserPair -> mvpView.updatePoolPermission(poolPermissionUserPair.first, poolPermissionUserPair.second),
                        throwable -> {
                            Timber.e(throwable);
                            mvpView.updatePoolPermission(null, null);
                        });
        // Added to disposables so the subscription can be disposed together with the presenter.
        disposables.add(disposable);
    }


    void createDemo() {
        // The flag picks the operation: true removes the demo, false creates it. It is not updated
        // afterwards; the fragment restarts the app on either outcome.
        Disposable disposable =
                (isModeDemoActive ? demoService.removeDemo() : demoService.createDemo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    // Analytics records the direction of the switch, and only on
                                    // success.
                                    if (isModeDemoActive)
                                        analyticsService.getAnalytic().exitedDemoMode();
                                    else
                                        analyticsService.getAnalytic().enteredDemoMode();

                                    mvpView.demoIsReady(true, isModeDemoActive);
                                },
                                throwable -> {
                                    Timber.e(throwable);
                                    // Failures still reach the view, with isReady set to false.
                                    mvpView.demoIsReady(false, isModeDemoActive);
                                });
        disposables.add(disposable);
    }

    void checkDemo() {
        Disposable disposable =
                demoService.demoIsEnabled()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isEnabled -> {
                            // The view is updated before the flag is set. Both run in the same
                            // main-thread callback, so no click can fall between them.
                            mvpView.demoIsEnabled(isEnabled);
                            isModeDemoActive = isEnabled;
                        }, throwable -> {
                            Timber.e(throwable);
                            mvpView.demoIsEnabled(false);
                        });
        disposables.add(disposable);
    }

    boolean getAssistanceSessionState() {
        // Synchronous, unlike the other requests; runs on the calling thread.
        return assistanceService.isActiveSession();
    }
}
