/*
 * Fetches, creates and deletes a pool's invitation codes through PoolService and reports each
 * outcome to the attached PoolInvitationsView. Every request runs on the io scheduler, delivers on
 * the main thread and is collected in the base presenter's disposables. loadInvitations remembers
 * the pool id that createInvitation and removeInvitation use later, so it has to run first.
 * attachView also starts loading the current user, which getUser returns once it has arrived.
 */
package com.calbera.app.ui.pool.invites;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class PoolInvitationsPresenter extends CalberaBasePresenter<PoolInvitationsView> {

    private final UserService userService;
    private final PoolService poolService;
    private final AnalyticsService analyticsService;

    private User user;
    /**
     * Stays 0 until loadInvitations is called.
     */
    private int poolId;

    @Inject
    public PoolInvitationsPresenter(UserService userService, PoolService poolService, AnalyticsService analyticsService) {
        this.userService = userService;
        this.poolService = poolService;
        this.analyticsService = analyticsService;
    }

    @Override
    public void attachView(PoolInvitationsView mvpView) {
        super.attachView(mvpView);

        loadUser();
    }

    /**
     * Null until getCurrentUser emits; a failed load leaves it unchanged because the error is only
     * logged.
     */
    public User getUser() {
        return user;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void loadUser() {
        Disposable disposable = userService.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> this.user = user, Timber::e);
        disposables.add(disposable);
    }

    void loadInvitations(int poolId) {
        this.poolId = poolId;

        Disposable disposable = poolService.getPoolInvitations(poolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        invitations -> mvpView.poolInvitationsLoaded(invitations),
                        error -> {
                            // The error is logged and the view still gets a callback with null, so
                            // it can hide its loader.
                            Timber.e(error);
                            mvpView.poolInvitationsLoaded(null);
                        }
                );
        disposables.add(disposable);
    }

    void removeInvitation(PoolInvitation invitation) {
        Disposable disposable = poolService.removePoolInvitation(poolId, invitation.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            // Deletion is recorded in analytics only after the removal succeeds.
                            analyticsService.getAnalytic().invitationCodeDeleted(invitation.code);
                            mvpView.invitationRemoved(invitation);
                        },
                        error -> {
                            Timber.e(error);
                            mvpView.invitationRemoved(null);
                        }
                );
        disposables.add(disposable);
    }

    /**
     * The new code is tracked with its permission in analytics, and the view receives the created
     * invitation, or null on failure.
     */
    void createInvitation(PoolPermission permission) {
        Disposable disposable = poolService.createPoolInvitation(poolId, permission)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        invitation -> {
                            analyticsService.getAnalytic().invitationCodeCreated(invitation.code, permission);
                            mvpView.invitationCreated(invitation);
                        },
                        error -> {
                            Timber.e(error);
                            mvpView.invitationCreated(null);
                        }
                );
        disposables.add(disposable);
    }
}
