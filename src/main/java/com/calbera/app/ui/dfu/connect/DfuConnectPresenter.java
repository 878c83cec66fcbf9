/*
 * Drives the connect firmware update screen. Attaching runs init, which checks whether a connect
 * device exists and, if so, reads its last state for the version and then listens for card
 * changes. checkForUpdates needs that version and stores the found record; startDfuForDevice sends
 * the record and starts a simulated progress timer. A card change arriving more than five seconds
 * after the start counts as completion and stops the timer through the shared otaStarted flag.
 */
package com.calbera.app.ui.dfu.connect;

import com.calbera.app.data.dao.calbera.rtower.models.CalberaApiError;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class DfuConnectPresenter extends CalberaBasePresenter<DfuConnectView> {


    private final CardConnectActionService cardConnectActionService;
    private final DevicesManagerService devicesManagerService;
    private Disposable fakeLoaderDisposable;
    /**
     * Null until checkForUpdates finds a record; completion in observeCardChange is only detected
     * while it is non-null.
     */
    private DfuRecord connectUpdateInfos;
    /**
     * Stays null when the last card state is missing or empty, and checkForUpdates then does
     * nothing.
     */
    private ConnectVersion currentConnectVersion = null;
    /**
     * Works out to 180, the number of one-second ticks the simulated progress needs to reach full
     * scale.
     */
    private final int maxTimer = (int) ((2 * 60) * 1.5);
    /**
     * Set when the start succeeds and cleared on completion; fakeLoader reads it on every tick to
     * decide progress or completion.
     */
    private boolean otaStarted = false;
    private long otaStartedAt = 0;

    @Inject
    DfuConnectPresenter(DevicesManagerService devicesManagerService, CardConnectActionService cardConnectActionService) {
        this.devicesManagerService = devicesManagerService;
        this.cardConnectActionService = cardConnectActionService;
    }


    @Override
    public void attachView(DfuConnectView mvpView) {
        super.attachView(mvpView);
        init();
    }


    void init() {

        // A false answer and a failed lookup both lead to noConnectAssociated.
        Disposable d = devicesManagerService.hasDeviceType(DeviceType.CONNECT)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( hasConnect -> {
                            if (hasConnect) {
                                getConnectFirmwareVersion();
                            }
                            else
                            {
                                mvpView.noConnectAssociated();
                            }
                        }, throwable -> {
                            Timber.e(throwable);
                            mvpView.noConnectAssociated();
                        });
        disposables.add(d);
    }

    private void getConnectFirmwareVersion() {
        getConnectCardActionObserver(cardConnectActionService).getLastCardState(state -> {
            if (state == null || state.version.isEmpty())
                return;
            currentConnectVersion = state.version;
            mvpView.updateConnectVersion(state.version);
        }).observeCardChange(event -> {
            mvpView.updateConnectVersion(((ConnectCardState)event.cardState).version);
            // Changes within five seconds of the start only refresh the version: a change at 3 s
            // is ignored for completion, one at 6 s completes the update.
            if (connectUpdateInfos != null && otaStarted && (System.currentTimeMillis() - otaStartedAt) > 5 * 1000) {
                otaStarted = false;
                otaStartedAt = 0;
                mvpView.updateStatus(new DeviceUpdateStatus(DeviceType.CONNECT, DeviceUpdateStatus.COMPLETED, 100));
                mvpView.updateCompleted();
            }
        });
    }

    void startDfuForDevice() {

        // Uses the record stored by checkForUpdates; on failure the view is told so it unblocks
        // back navigation.
        Disposable d = cardConnectActionService.startOtaUpdate(connectUpdateInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    otaStarted = true;
                    otaStartedAt = System.currentTimeMillis();
                    fakeLoader();
                }, e -> {
                    mvpView.errorUpdating();
                    Timber.e(e, "Can't start OTA");
                });
        disposables.add(d);
    }

    void checkForUpdates() {
        if (currentConnectVersion == null)
            return;

        Disposable d = devicesManagerService.checkForUpdate(DeviceType.CONNECT, currentConnectVersion.firmwareVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ota -> {
                    connectUpdateInfos = ota;
                    Timber.d("Found a new firmware for %s", ota);
                    mvpView.setUpdateStatus(connectUpdateInfos);
                }, e -> {
                    CalberaApiError err = CalberaApiError.from(e);
                    // A 404 means no newer firmware, reported as null so the view shows the ok
                    // icon instead of an error.
                    if (err.isHttpError() && err.getHttpCode() == 404) {
                        mvpView.setUpdateStatus(null);
                        return;
                    }
                    mvpView.errorGettingUpdateStatus();
                });
        disposables.add(d);
    }

    /**
    * Simulates the OTA progress every second until the connect reports its new state.
    */
    private void fakeLoader() {
        fakeLoaderDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(timer -> !otaStarted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    // Ticks start at 0; tick 90 gives 90 × 100/180 = 50, tick 179 gives 99.4 cut
                    // to 99, and later ticks stay at 99 until completion.
                    long percent = (otaStarted) ? Math.min((int) (timer * (100.0/maxTimer)), 99) : 100;
                    int status =  (otaStarted) ? DeviceUpdateStatus.PROGRESS_CHANGED : DeviceUpdateStatus.COMPLETED;
                    mvpView.updateStatus(new DeviceUpdateStatus(DeviceType.CONNECT, status, percent));
                }, e -> {
                });
        disposables.add(fakeLoaderDisposable);
    }

}
