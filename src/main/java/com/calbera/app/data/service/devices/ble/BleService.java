/*
 * Wraps a NordicBleConnector as a DeviceService for one Bluetooth LE device, and keeps a
 * ConnectorState stream that callers read through observeState. That stream is fed by a system
 * broadcast receiver for adapter on/off, by checkStatus calls, and, after a successful connect, by
 * the connector's own state changes. connect stores the device, waits until the connector reports
 * it online, then sends CONNECTED and starts forwarding connector events; disconnect stops the
 * forwarding and the receiver before dropping the link. Subclasses reuse startDFU, which drives a
 * Nordic firmware update for the stored device and turns its callbacks into DeviceUpdateStatus
 * items.
 */
package com.calbera.app.data.service.devices.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.polidea.rxandroidble2.Timeout;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.devices.DeviceService;
import com.calbera.app.data.service.devices.ble.dfu.CustomDfuProgressListener;
import com.calbera.app.data.utils.RxBusBehavior;
import com.calbera.app.ui.dfu.ble.services.DfuService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import timber.log.Timber;

@Singleton
public abstract class BleService implements DeviceService {

    final protected Context context;

    /**
     * Holds the subscription that forwards connector state changes; connect and disconnect clear
     * it, so after a connect only the newly added forwarding subscription remains.
     */
    private final CompositeDisposable observeState = new CompositeDisposable();

    /**
     * State stream handed out by observeState; the constructor seeds it with UNKNOWN.
     */
    private final RxBusBehavior<ConnectorState> observeBleState = new RxBusBehavior<>();
    private final NordicBleConnector bleConnector;

    public BleService(Context context, NordicBleConnector bleConnector) {
        this.context = context;
        this.bleConnector = bleConnector;
        observeBleState.send(ConnectorState.UNKNOWN);
        // The receiver is registered as soon as the object is built, so adapter on/off changes are
        // reported even before connect.
        registerReceiver();
    }

    @Override
    public Single<DeviceType> getDeviceType() {
        // With no device stored yet (connect never called), the type is reported as UNKNOWN rather
        // than failing.
        if (device == null)
            return Single.just(DeviceType.UNKNOWN);

        return Single.just(device.getDeviceType());
    }

    @Override
    public Flowable<ConnectorDevice> discoverDevices(String query) {
        // checkStatus also pushes ENABLED or DISABLED to the state stream, so a refused scan still
        // leaves observers with the current adapter state.
        if (!checkStatus())
            return Flowable.error(new RuntimeException("BLE is not enabled"));

        return bleConnector.discoverDevices(query);
    }

    /**
     * Maps adapter broadcasts to states: STATE_ON gives ENABLED and STATE_OFF gives DISABLED; the
     * turning-on and turning-off values and a missing extra (read as ERROR) fall through the
     * switch and send nothing.
     */
    private final BroadcastReceiver bleStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        Timber.e("STATE_ON");
                        observeBleState.send(ConnectorState.ENABLED);
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        observeBleState.send(ConnectorState.DISABLED);
                        break;
                }
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bleStateReceiver, filter);
    }

    /**
     * Last device passed to connect; getDeviceType, the log line in disconnect and startDFU read
     * it, and disconnect does not reset it.
     */
    private ConnectedDevice device;

    @Override
    public Completable connect(ConnectedDevice device) {
        this.device = device;

        // Unregistering first keeps the receiver from being registered twice when connect is
        // called again; the exception thrown when it was not registered, for example after
        // disconnect, is ignored.
        try {
            context.unregisterReceiver(bleStateReceiver);
        } catch (Exception e) {
            // receiver was not registered
        }
        registerReceiver();

        // Drops any forwarding left from an earlier connection before the new one starts, and
        // resets observers to UNKNOWN.
        observeState.clear();
        observeBleState.send(ConnectorState.UNKNOWN);

        // The link counts as up only when the connection listener reports true: filter drops false
        // reports, firstOrError takes the first true one, and only then is CONNECTED sent and
        // forwarding begun.
        return bleConnector.connect(new ConnectorDevice(device.name, device.address, device.code))
                .andThen(observeConnectionStateForBeingOnline(new Timeout(10, TimeUnit.SECONDS))).filter(v -> v)
                .firstOrError()
                .ignoreElement().doOnComplete(() -> {
                    observeBleState.send(ConnectorState.CONNECTED);
                    observeStateBLEChanged();
                });
    }

    /**
     * Emits each connection report from the connector until the first true one, then completes.
     * The anonymous class keeps the listener in a field so the lambda can remove itself; the timer
     * is disposed when the device comes online or the subscriber cancels, and the cancellable also
     * removes the listener so it does not outlive the subscription.
     */
    private Observable<Boolean> observeConnectionStateForBeingOnline(Timeout timeout) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            private NordicBleConnector.OnConnectionChanged listener;

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Disposable disposable = Completable.timer(timeout.timeout, timeout.timeUnit)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(() -> {
                        }, emitter::onError);

                listener = res -> {
                    emitter.onNext(res);
                    if (res) {
                        disposable.dispose();
                        emitter.onComplete();
                        bleConnector.removeConnectionChangedListener(listener);
                    }
                };

                bleConnector.addOnConnectionChangedListener(listener);
                emitter.setCancellable(() -> {
                    disposable.dispose();
                    bleConnector.removeConnectionChangedListener(listener);
                });
            }
        });
    }

    @Override
    public Completable disconnect() {
        // The work runs on subscription, not when disconnect is called; the receiver then stays
        // unregistered until the next connect registers it again.
        return Completable.create(emitter -> {
            Timber.d("BleService: Disconnect started : %s", device != null ? device.getDeviceType() : "unknown-type");
            observeState.clear();
            if (context != null) {
                try {
                    context.unregisterReceiver(bleStateReceiver);
                } catch (Exception e) {
                    // receiver was not registered
                }
            }
            emitter.onComplete();
        }).andThen(bleConnector.disconnectDevice());
    }

    @Override
    public Single<Boolean> isConnected() {
        return Single.just(bleConnector.isConnected());
    }

    @Override
    public Observable<ConnectorState> observeState() {
        return observeBleState.toObservable();
    }

    @Override
    public boolean checkStatus() {
        BluetoothManager bleManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bleManager == null) {
            observeBleState.send(ConnectorState.DISABLED);

            return false;
        }

        BluetoothAdapter ble = bleManager.getAdapter();

        boolean isEnabled = ble != null && ble.isEnabled();

        observeBleState.send(isEnabled ? ConnectorState.ENABLED : ConnectorState.DISABLED);

        return isEnabled;
    }

    /**
     * Package-private so subclasses can pass a downloaded zip. Each subscription points the
     * listener at its emitter, then starts the Nordic DfuService for the stored device with forced
     * DFU, two library retries and the library notification turned off. retry(1) re-runs the whole
     * create block once after an error, which starts the service again and re-targets the same
     * listener at the new emitter. LATEST keeps only the newest status if the subscriber falls
     * behind.
     */
    Flowable<DeviceUpdateStatus> startDFU(DeviceType deviceType, File zip) {
        CustomDfuProgressListener progressListener = new CustomDfuProgressListener(deviceType);

        return Flowable.<DeviceUpdateStatus>create(emitter -> {
            progressListener.setEmitter(emitter);
            DfuServiceInitiator dfuInitiator = new DfuServiceInitiator(device.address).setDeviceName(device.name)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                    .setZip(zip.getAbsolutePath())
                    .setForceDfu(true)
                    .setNumberOfRetries(2)
                    .setDisableNotification(true);

            dfuInitiator.start(context, DfuService.class);

            // On Android 8.0 and later the library needs its notification channel created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                DfuServiceInitiator.createDfuNotificationChannel(context);

            // Progress callbacks reach the emitter only after this call. The listener is
            // unregistered on completion, error or cancel.
            DfuServiceListenerHelper.registerProgressListener(context, progressListener.getListener());

        }, BackpressureStrategy.LATEST).retry(1).doFinally(() -> DfuServiceListenerHelper.unregisterProgressListener(context, progressListener.getListener()));
    }

    /**
     * Forwards every state from the connector to observers. If the connector's stream fails,
     * checkStatus re-reads the adapter so observers still get ENABLED or DISABLED.
     */
    private void observeStateBLEChanged() {
        Disposable state = bleConnector.observeStateChange()
                .subscribeOn(Schedulers.io())
                .subscribe(event -> {
                    observeBleState.send(event);
                    Timber.e("event = %s", event);
                }, error -> {
                    Timber.e(error, "BleService::observeStateBLEChanged error");
                    checkStatus();
                });

        observeState.add(state);
    }
}
