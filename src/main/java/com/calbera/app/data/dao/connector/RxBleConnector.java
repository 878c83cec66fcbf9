/*
 * Implements the same card connector on RxAndroidBle, where a BLE link stays open only while a
 * subscription to establishConnection lives. connect keeps that subscription in connectDisposable.
 * getConnectionForCurrentDevice is the shared entry that either reuses the held RxBleConnection or
 * opens a new one, and read, write and observeValue build on it. The fields connectorDevice,
 * currentDevice and currentConnection are state shared between these paths: connect and the
 * connection stream set them, and disconnectDevice and disconnectAsync clear them. connect must
 * run first, or other calls fail with DeviceNotSetException. Link state from the device drives the
 * isConnected flag and its listeners, while observeStateChange reports the phone's Bluetooth
 * state.
 */
package com.calbera.app.data.dao.connector;

import android.content.Context;
import android.os.ParcelUuid;

import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.calbera.app.data.dao.connector.api.CardConnector;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorRead;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.connector.ConnectorWrite;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RxBleConnector implements CardConnector<UUID> {

    private static final int RETRY_CONNECT_TIMES = 3;
    /**
     * The device for connectorDevice's address; disconnectDevice nulls it, and the connection
     * stream rebuilds it from connectorDevice when needed.
     */
    private RxBleDevice currentDevice;
    /**
     * The connection currently held; when non-null, read and write reuse it without opening a
     * link.
     */
    private RxBleConnection currentConnection;
    /**
     * The target chosen by the last connect; only disconnectAsync clears it, and while it is null
     * every connection request fails.
     */
    private ConnectorDevice connectorDevice;
    private final RxBleClient rxBleClient;
    private boolean isConnected = false;
    private final List<OnConnectionChanged> onConnectionChangedListeners = new CopyOnWriteArrayList<>();
    private final Context context;
    /**
     * connectDisposable keeps the link of the last connect open; connectionStateDisposable holds
     * the device state watcher started for each new connection.
     */
    private Disposable connectDisposable, connectionStateDisposable;

    public RxBleConnector(Context context) {
        this.context = context;
        this.rxBleClient = RxBleClient.create(context);
        RxBleClient.updateLogOptions(new LogOptions.Builder().setLogLevel(4).build());
    }

    @Override
    public Completable connect(ConnectorDevice connectorDevice) {

        return Completable.create(emitter -> {

            // The field is nulled before disposing, so the old subscription's doOnDispose sees
            // null and skips disconnectAsync, which would otherwise clear the state set just
            // below.
            Disposable previousConnect = connectDisposable;
            connectDisposable = null;
            if (previousConnect != null && !previousConnect.isDisposed()) {
                previousConnect.dispose();
            }

            this.connectorDevice = connectorDevice;
            this.currentDevice = rxBleClient.getBleDevice(connectorDevice.address);

            Timber.d("Prepare for connecting: %s", connectorDevice.name);

            if (currentDevice != null) {
                Timber.d("Connection State before connection => %s", currentDevice.getConnectionState());
            }

            Timber.d("Current connection value => %s", currentConnection);

            Timber.d("Connecting now... %s", connectorDevice.name);

            // Passing true lets the stream open a link; the subscription is kept after the
            // Completable finishes, because disposing it closes the link.
            connectDisposable =
                    getConnectionForCurrentDevice(true)
                            .doOnDispose(() -> {
                                Timber.d("Disposing connection: %s", connectorDevice.name);
                                // Closes the link and clears the state when disposed through
                                // disconnectDevice. A subscription replaced by a new connect only
                                // closes its link.
                                if (connectDisposable != null) {
                                    disconnectAsync();
                                }
                            })
                            .subscribe(connection -> {
                                // Completes once a connection is reused or established, while the
                                // subscription itself stays open.
                                emitter.onComplete();
                            }, err -> {
                                emitter.onError(err);
                            });
        });

    }

    private void disconnectAsync() {
        Timber.e("BleConnector: DisconnectAsync called");
        // Runs on the io scheduler and ignores errors, then clears all three connection fields,
        // connectorDevice included, and tells listeners the link is down.
        disconnectDevice()
                .onErrorComplete()
                .doOnComplete(() -> {

                    connectorDevice = null;
                    currentDevice = null;
                    currentConnection = null;
                    setConnected(false);

                }).subscribeOn(Schedulers.io()).subscribe();
    }

    public Single<Boolean> isConnected() {
        // The answer is fixed when this method is called, not when the Single is subscribed.
        return Single.just(currentConnection != null);
    }

    @Override
    public Completable disconnectDevice() {
        return Completable.create(emitter -> {
            Timber.e("BleConnector: Disconnect operation called in connector");
            // Disposing while the field is still set lets the doOnDispose handler in connect call
            // disconnectAsync, which also clears connectorDevice and notifies listeners.
            if(connectDisposable != null && !connectDisposable.isDisposed()) {
                connectDisposable.dispose();
                connectDisposable = null;
            }
            // connectorDevice is kept here, so a later request can rebuild the device from it.
            currentDevice = null;
            currentConnection = null;
            emitter.onComplete();
        });
    }

    @Override
    public Flowable<ConnectorDevice> discoverDevices(String deviceAdress) {

        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();

        ScanFilter.Builder builder = new ScanFilter.Builder();

        // The argument is used as a service UUID filter, not a MAC address; ParcelUuid.fromString
        // throws on text that is not in UUID form, and null scans all devices.
        if (deviceAdress != null) {
            builder.setServiceUuid(ParcelUuid.fromString(deviceAdress.toString()));
        }

        // With CALLBACK_TYPE_ALL_MATCHES every advertisement is reported, so one device can appear
        // many times, and its name may be null.
        return rxBleClient.scanBleDevices(scanSettings, builder.build()).map(scanResult -> {
            RxBleDevice bleDevice = scanResult.getBleDevice();
            return new ConnectorDevice(bleDevice.getName(), bleDevice.getMacAddress());
        }).toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Single<ConnectorRead> read(UUID identifier) {

        // false means no link is opened when a device is set but no connection is held; that case
        // fails with DeviceNotConnectedException.
        return getConnectionForCurrentDevice(false)
                .flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(identifier))
                .firstOrError().map(ConnectorRead::new);
    }

    @Override
    public Completable write(UUID identifier, ConnectorWrite connectorWrite) {

        return getConnectionForCurrentDevice(false)
                .flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(identifier, connectorWrite.data))
                .take(1)
                .ignoreElements();
    }

    @Override
    public Flowable<ConnectorRead> observeValue(UUID identifier, boolean shouldEnableAck) {

        // true allows opening a link, which stays open while the returned Flowable is subscribed;
        // LATEST drops values a slow subscriber misses.
        return getConnectionForCurrentDevice(true)
                .flatMap(connection -> {

                    if (shouldEnableAck) {
                        return connection.setupIndication(identifier);
                    }
                    return connection.setupNotification(identifier, NotificationSetupMode.DEFAULT);
                })
                .doOnNext(notificationObservable ->
                        Timber.d("Now observing values at : %s", identifier.toString() + " with ack : " + shouldEnableAck))
                .flatMap(notificationObservable -> notificationObservable).toFlowable(BackpressureStrategy.LATEST)
                .map(ConnectorRead::new);
    }

    @Override
    public Flowable<ConnectorState> observeStateChange() {
        // Reports the phone's Bluetooth and location readiness from the client, not the link to
        // the card: READY maps to CONNECTED, and any state not listed maps to UNKNOWN.
        return rxBleClient.observeStateChanges()
                .map(state -> {
                    Timber.d("Change BLE state : %s", state.toString());
                    switch (state) {
                        case READY:
                            return ConnectorState.CONNECTED;
                        case BLUETOOTH_NOT_AVAILABLE:
                        case LOCATION_SERVICES_NOT_ENABLED:
                            return ConnectorState.PERMISSION_MISSING;
                        case BLUETOOTH_NOT_ENABLED:
                            return ConnectorState.DISABLED;
                    }
                    return ConnectorState.UNKNOWN;
                })
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public void addOnConnectionChangedListener(OnConnectionChanged connectionChangedListener) {
        // The listener is called at once with the current flag, then on every change.
        connectionChangedListener.onChange(isConnected);
        onConnectionChangedListeners.add(connectionChangedListener);
    }

    public void removeConnectionChangedListener(OnConnectionChanged connectionChangedListener) {

        onConnectionChangedListeners.remove(connectionChangedListener);
    }

    /**
     * Emits the held connection, or opens one when it is missing and allowed; retry(1) below runs
     * the first step a second time after an error.
     */
    private Observable<RxBleConnection> getConnectionForCurrentDevice(boolean createIfNeeded) {

        // The first step decides reuse: true means reuse currentConnection, and false means open a
        // new link.
        return Observable.create((ObservableEmitter<Boolean> connectionExists) -> {

            Timber.d("===> getConnectionForCurrentDevice");

            // No target is set, so either connect has not run or disconnectAsync has cleared it.
            if (connectorDevice == null) {

                Timber.e("This is unexpected, connectorDevice is null");
                connectionExists.onError(new DeviceNotSetException());

            } else if (currentDevice == null) {

                // This branch rebuilds the device from connectorDevice and asks for a new link
                // without checking createIfNeeded, so after disconnectDevice, read and write open
                // a link too.
                Timber.e("Current device is null, try to create a connection");
                currentDevice = rxBleClient.getBleDevice(connectorDevice.address);
                connectionExists.onNext(false);
                connectionExists.onComplete();

            } else {

                if (currentConnection == null && !createIfNeeded) {
                    Timber.e("currentConnection is null && createIfNotAvailable == false");
                    connectionExists.onError(new DeviceNotConnectedException());
                    return;
                }

                // Emits true only when a connection is held, so createIfNeeded true without a
                // connection falls through to opening one.
                connectionExists.onNext(currentConnection != null);
                connectionExists.onComplete();
            }

        })
                // Will try to set connection value and retry if necessary
                .retry(1).flatMap(shouldReuseConnection -> {

                    // The reuse path emits the held connection once and completes, without
                    // affecting that connection's lifetime.
                    if (shouldReuseConnection) {

                        Timber.d("User current connection because it's not null !");
                        return Observable.just(currentConnection);

                    } else {

                        // Checked again because a disconnect may have cleared the fields between
                        // the two steps.
                        if (currentDevice == null) {
                            Timber.e("currentDevice is null and the connection cannot being done properly => Will throw an error DeviceNotConnectedException instead.");
                            throw new DeviceNotConnectedException();
                        }

                        Timber.d("Looks good, pairing and connecting %s", currentDevice.getName());

                        // A one-element array lets the lambdas record which connection this stream
                        // opened, for the check in doFinally.
                        final RxBleConnection[] established = new RxBleConnection[1];
                        // The 500 ms pause comes before every attempt, retries included;
                        // autoConnect false asks for a direct connection.
                        return Completable.timer(500, TimeUnit.MILLISECONDS)
                                .andThen(currentDevice.establishConnection(false)
                                        .doOnNext(connection -> established[0] = connection))
                                .onErrorResumeNext(err -> {

                                    // The library refuses a second establishConnection on a device
                                    // that already has one.
                                    if (err instanceof BleAlreadyConnectedException) {

                                        Timber.e("Error connecting to device : BleAlreadyConnectedException ! Stacktrace is not logged in this case.");
                                        if (currentConnection != null) {

                                            // A connection is already held, so it is passed on
                                            // instead of opening another.
                                            return Observable.just(currentConnection);

                                        } else {
                                            Timber.e("Will disconnect and then try to reconnect after 500ms...");
                                            // No connection is held: waits 500 ms, then throws so
                                            // that retry starts a fresh attempt.
                                            return Completable.timer(500, TimeUnit.MILLISECONDS)
                                                    .andThen(Observable.defer(() -> {
                                                        throw new RuntimeException("Waited for disconnection, will try again now!");
                                                    }));
                                        }
                                    }
                                    Timber.e(err);

                                    // Any other error drops the held connection and is rethrown
                                    // wrapped, so the retry below catches it.
                                    currentConnection = null;

                                    throw new RuntimeException(err);
                                }).retry(RETRY_CONNECT_TIMES).map(establishedConnection -> {
                                    // Each emitted connection becomes the shared one and restarts
                                    // the device state watcher.
                                    currentConnection = establishedConnection;
                                    observeConnectionState();
                                    return establishedConnection;
                                }).doFinally(() -> {
                                    // A link opened here closes with this stream, so its
                                    // connection is no longer held.
                                    if (currentConnection == established[0]) {
                                        currentConnection = null;
                                    }
                                });

                    }

                });


    }

    private void observeConnectionState() {

        // Only one watcher runs: the previous one is disposed before a new one is made for
        // currentDevice.
        if (connectionStateDisposable != null && !connectionStateDisposable.isDisposed()) {
            connectionStateDisposable.dispose();
        }

        connectionStateDisposable = currentDevice.observeConnectionStateChanges()
                .startWith(currentDevice.getConnectionState()).subscribe(state -> {

                    Timber.e("BLE connector state changed to => %s", state.toString());

                    // CONNECTING and DISCONNECTING states leave the flag unchanged.
                    switch (state) {
                        case CONNECTED:
                            setConnected(true);
                            break;
                        case DISCONNECTED:
                            setConnected(false);
                            break;
                    }

                }, err -> {

                    Timber.e(err, "Error observing connection state in BleConnector");
                });
    }

    public interface OnConnectionChanged {
        void onChange(boolean isConnected);
    }

    private void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
        // The list is copy-on-write, so each pass iterates a snapshot and a listener may remove
        // itself inside onChange.
        for (OnConnectionChanged onConnectionChangedListener : onConnectionChangedListeners) {
            onConnectionChangedListener.onChange(this.isConnected);
        }
    }

    /**
     * Signals that connect has set no target device.
     */
    private static class DeviceNotSetException extends RuntimeException {
    }

    /**
     * Signals that a device is set but no link is held and none may be opened.
     */
    private static class DeviceNotConnectedException extends RuntimeException {
    }
}
