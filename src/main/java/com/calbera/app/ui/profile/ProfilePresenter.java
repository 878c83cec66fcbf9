/*
 * Drives the profile screen: on attach it checks whether demo mode is on, then loads the active
 * pool with the refreshed current user, and separately loads the pool permission, while
 * getPoolConfiguration is not called on attach. Four loading-state fields, one per request, are
 * folded by updateLoadingState into a single indicator on the view. The fetched PoolConfiguration
 * is held in memory, edited in place by the change methods and pushed back to the view after each
 * edit. Only saveConfiguration persists it, then writes the volume and, without a shutter cover,
 * shutter settings through the device services.
 */
package com.calbera.app.ui.profile;

import android.util.Pair;

import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.address.UpdatableAddressPresenter;
import com.calbera.app.ui.base.BaseMvpView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ProfilePresenter extends UpdatableAddressPresenter<ProfileView> {

    private final UserService userService;

    private final DemoService demoService;

    private final CardSelActionService cardSelActionService;

    private final AnalyticsService analyticsService;

    private Pool activePool;

    private User user;

    private PoolConfiguration poolConfiguration;

    /**
     * Bounds applied to every volume stored through changePoolVolume or saveConfiguration, so 5
     * becomes 10 and 200 becomes 160.
     */
    private static final float MAX_VOLUME = 160f;
    private static final float MIN_VOLUME = 10f;

    /**
     * One state per request, all starting as LOADING, so the combined indicator can show LOADED
     * only once each of the four has last ended in success.
     */
    BaseMvpView.LoadingState poolPermissionState = BaseMvpView.LoadingState.LOADING;
    BaseMvpView.LoadingState poolConfigurationState = BaseMvpView.LoadingState.LOADING;
    BaseMvpView.LoadingState poolDemoState = BaseMvpView.LoadingState.LOADING;
    BaseMvpView.LoadingState poolUserState = BaseMvpView.LoadingState.LOADING;

    @Inject
    ProfilePresenter(UserService userService, PoolService poolService, DemoService demoService,
                     DevicesManagerService devicesManagerService, CardSelActionService cardSelActionService, AnalyticsService analyticsService) {
        super(devicesManagerService, poolService);
        this.userService = userService;
        this.demoService = demoService;
        this.cardSelActionService = cardSelActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(ProfileView mvpView) {
        super.attachView(mvpView);

        checkDemo();
        getAndObserveSelCard();
        getPoolPermission();
    }

    Pool getActivePool() {
        return activePool;
    }

    User getUser() {
        return user;
    }

    /**
     * Zips the active pool (argument true) with the refreshed current user, so the view gets the
     * pool's permission plus whether the user's id equals the owner's id; either source failing
     * takes the error branch and marks the permission state TIMEOUT.
     */
    private void getPoolPermission() {
        poolPermissionState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();

        Disposable test = Single.zip(poolService.getActivePool(true),
                userService.getRefreshedCurrentUser(), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    poolPermissionState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                    mvpView.updatePoolPermission(pair.first.permission, pair.second.id == pair.first.owner.id);
                }, throwable -> {
                    poolPermissionState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();
                    Timber.e(throwable);
                });
        disposables.add(test);
    }

    /**
     * Loads the configuration into the poolConfiguration field that the change methods edit; on
     * failure the view receives null and the field keeps its previous value, which is null if it
     * was never loaded.
     */
    void getPoolConfiguration() {
        poolConfigurationState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();
        Disposable disposable = poolService.getPoolConfiguration().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configuration -> {
                    poolConfigurationState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                    poolConfiguration = configuration;
                    mvpView.updateConfiguration(configuration);
                }, throwable -> {
                    poolConfigurationState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();
                    Timber.e(throwable);
                    mvpView.updateConfiguration(null);
                });
        disposables.add(disposable);
    }

    /**
     * Shares poolDemoState with checkDemo, so a failed removal puts the whole screen indicator
     * into TIMEOUT; the outcome reaches the view as demoLeft(true) or demoLeft(false).
     */
    void leaveDemo() {
        poolDemoState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();
        Disposable disposable = demoService.removeDemo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    poolDemoState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                    mvpView.demoLeft(true);
                }, throwable -> {
                    poolDemoState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();
                    Timber.e(throwable);
                    mvpView.demoLeft(false);
                });
        disposables.add(disposable);
    }

    /**
     * Each change method edits the cached configuration in place and re-sends it to the view, with
     * nothing persisted until saveConfiguration; they require a prior successful
     * getPoolConfiguration, since they dereference poolConfiguration.
     */
    void changePoolShape(PoolConfiguration.PoolShape poolShape) {
        poolConfiguration.shape = poolShape;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolLength(float length) {
        poolConfiguration.length = length;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolWidth(float width) {
        poolConfiguration.width = width;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolSurface(float surface) {
        poolConfiguration.surface = surface;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolVolume(float volume) {
        // Clamped to the range MIN_VOLUME to MAX_VOLUME: 5 gives 10, 80 stays 80, 300 gives 160.
        poolConfiguration.volume = Math.min(Math.max(MIN_VOLUME, volume), MAX_VOLUME);
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changeDepthHighBasin(float depthHigh) {
        poolConfiguration.depthHigh = depthHigh;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changeDepthLowBasin(float depthLow) {
        poolConfiguration.depthLow = depthLow;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolStairs(boolean stairs) {
        poolConfiguration.stairs = stairs;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolFilter(PoolConfiguration.PoolFilter poolFilter) {
        poolConfiguration.filter = poolFilter;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolPumpType(PoolConfiguration.PoolPumpType poolPumpType) {
        poolConfiguration.pumpType = poolPumpType;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changeMinDebit(int minDebit) {
        poolConfiguration.minDebit = minDebit;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changeMaxDebit(int maxDebit) {
        poolConfiguration.maxDebit = maxDebit;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changeFiltrationProcessTime(int filtrationProcessTime) {
        poolConfiguration.filteringProcessTime = filtrationProcessTime;
        mvpView.updateConfiguration(poolConfiguration);
    }

    void changePoolCover(PoolConfiguration.PoolCover poolCover) {
        poolConfiguration.cover = poolCover;
        mvpView.updateConfiguration(poolConfiguration);
    }

    /**
     * Builds one chain: save the configuration under poolName, then the device volume, then,
     * without a shutter cover, the sensor and command settings. Errors from the sensor and command
     * steps are swallowed by onErrorComplete, so only the configuration save or the volume save
     * can lead to errorSavingConfiguration.
     */
    void saveConfiguration(String poolName) {


        // Rounded from getVolume(); a result of 0 or less skips the device volume write and leaves
        // volume unchanged, so 0.4 rounds to 0 and is skipped, while 4.6 rounds to 5 and is raised
        // to 10.
        int volume = Math.round(poolConfiguration.getVolume());

        // Starts as an already complete step so the later andThen calls work whether or not a
        // volume write is added.
        Completable saveVolumeCompletable = Completable.complete();

        if (volume > 0) {
            float reajustedVolume = Math.min(Math.max(MIN_VOLUME, volume), MAX_VOLUME);
            // Written back before savePoolConfiguration is called below, so the saved
            // configuration carries the clamped value, for example 250 is stored as 160.
            poolConfiguration.volume = reajustedVolume;
            saveVolumeCompletable = devicesManagerService.savePoolVolume(reajustedVolume);
        }

        // Without a shutter cover, set the shutter sensor to manual and turn shutter forcing off
        if (poolConfiguration.cover != PoolConfiguration.PoolCover.SHUTTER) {
            ElectrolyzerSensors electrolyzerSensors = new ElectrolyzerSensors();
            electrolyzerSensors.shutterSensorPresence = ElectrolyzerSensors.ContactType.MANUAL;

            ElectrolyzerCommand electrolyzerCommand = new ElectrolyzerCommand();
            electrolyzerCommand.shutterForcing = false;

            saveVolumeCompletable = saveVolumeCompletable.andThen(cardSelActionService.setSensors(electrolyzerSensors).onErrorComplete())
                    .andThen(cardSelActionService.setCommand(electrolyzerCommand).onErrorComplete());
        }

        // Reuses the configuration state, so saving shows LOADING in the combined indicator and a
        // failure shows TIMEOUT.
        poolConfigurationState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();

        // The device steps run only after the configuration save completes, and a failure there
        // stops them; subscribeOn moves the whole chain onto the io scheduler, and results come
        // back on the main thread.
        Disposable disposable = poolService.savePoolConfiguration(poolConfiguration, poolName)
                .andThen(saveVolumeCompletable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    poolConfigurationState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                    // Analytics is recorded only when the whole chain succeeds.
                    analyticsService.getAnalytic().poolConfigurationSaved();
                    mvpView.configurationSaved();
                }, throwable -> {
                    poolConfigurationState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();
                    Timber.e(throwable);
                    mvpView.errorSavingConfiguration();
                });
        disposables.add(disposable);
    }

    /**
     * Pool and user loading starts only after this succeeds, with the demo flag deciding whether
     * updateUser is called; on failure loadPoolAndUser never runs, leaving poolUserState at
     * LOADING, but the demo TIMEOUT already makes the combined state TIMEOUT.
     */
    private void checkDemo() {
        poolDemoState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();
        Disposable disposable = demoService.demoIsEnabled().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view learns the demo flag before the pool and user request is started.
                    mvpView.demoIsEnabled(result);
                    loadPoolAndUser(result);

                    poolDemoState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                }, throwable -> {
                    poolDemoState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();
                    Timber.e(throwable);
                    mvpView.demoIsEnabled(false);
                });
        disposables.add(disposable);
    }

    /**
     * Same zip as getPoolPermission, but caches the pool and user for getActivePool and getUser;
     * in demo mode updateUser is never called, on success or failure, while updateActivePool
     * always is, with nulls on failure.
     */
    private void loadPoolAndUser(boolean demo) {

        poolUserState = BaseMvpView.LoadingState.LOADING;
        updateLoadingState();
        Disposable disposable = Single.zip(poolService.getActivePool(true), userService.getRefreshedCurrentUser(), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    user = pair.second;
                    activePool = pair.first;
                    mvpView.updateActivePool(activePool, user);
                    if (!demo) {
                        mvpView.updateUser(user);
                    }
                    poolUserState = BaseMvpView.LoadingState.LOADED;
                    updateLoadingState();
                }, throwable -> {
                    Timber.e(throwable);
                    if (!demo) {
                        mvpView.updateUser(null);
                    }
                    mvpView.updateActivePool(null, null);

                    poolUserState = BaseMvpView.LoadingState.TIMEOUT;
                    updateLoadingState();

                });
        disposables.add(disposable);
    }

    private void getAndObserveSelCard() {

        getSelCardActionObserver(cardSelActionService)
                .getLastCardState(electrolyzerCardState -> {
                })
                .observeCardChange(selCardChange -> {

                });
    }

    /**
     * A TIMEOUT in any of the four states wins, LOADED needs all four LOADED, and anything else
     * shows LOADING; for example demo LOADED, permission TIMEOUT and configuration LOADING gives
     * TIMEOUT, while all LOADED except user LOADING gives LOADING.
     */
    private void updateLoadingState() {
        Timber.d("poolDemoState: %s, poolPermissionState: %s, poolConfigurationState: %s, poolUserState: %S", poolDemoState, poolPermissionState, poolConfigurationState, poolUserState);

        if (poolDemoState == BaseMvpView.LoadingState.TIMEOUT ||
                poolPermissionState == BaseMvpView.LoadingState.TIMEOUT ||
                poolConfigurationState == BaseMvpView.LoadingState.TIMEOUT ||
                poolUserState == BaseMvpView.LoadingState.TIMEOUT) {
            mvpView.showLoadingState(BaseMvpView.LoadingState.TIMEOUT);
        } else if (poolDemoState == BaseMvpView.LoadingState.LOADED &&
                poolPermissionState == BaseMvpView.LoadingState.LOADED &&
                poolConfigurationState == BaseMvpView.LoadingState.LOADED &&
                poolUserState == BaseMvpView.LoadingState.LOADED) {
            mvpView.showLoadingState(BaseMvpView.LoadingState.LOADED);
        } else {
            mvpView.showLoadingState(BaseMvpView.LoadingState.LOADING);
        }
    }
}
