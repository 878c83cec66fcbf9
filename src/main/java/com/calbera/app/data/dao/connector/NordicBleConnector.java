/*
 * Connects to a Bluetooth LE card through the Nordic BleManager and exposes scanning, reads,
 * writes and value notifications as RxJava streams. The manager is its own ConnectionObserver:
 * link events are pushed as ConnectorState values onto an RxBus read by observeStateChange, and
 * they drive the isConnected flag sent to OnConnectionChanged listeners. The nested
 * ManagerGattCallback fills a UUID-keyed map of the device's characteristics once services are
 * discovered. read, write and observeValue look characteristics up in that map, so they fail with
 * "not found" until discovery has run and again after a disconnection clears it. Scanning goes
 * through a SearchCallback that feeds a Flowable emitter.
 */
package com.calbera.app.data.dao.connector;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.calbera.app.data.dao.connector.api.CardConnector;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorRead;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.connector.ConnectorWrite;
import com.calbera.app.data.utils.RxBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import timber.log.Timber;

public class NordicBleConnector extends BleManager implements CardConnector<UUID>, ConnectionObserver {

    /**
     * Passed to the Nordic retry as the number of extra connection attempts, each made after a 130
     * ms pause.
     */
    private static final int RETRY_CONNECT_TIMES = 3;
    /**
     * Created lazily in getGattCallback and kept for the manager's life; read, write and
     * observeValue query its characteristic map.
     */
    private ManagerGattCallback managerCallback;
    /**
     * Set true only when service discovery runs, and set false on a failed connection or a
     * disconnection, not on the raw link event.
     */
    private boolean isConnected = false;

    private final List<OnConnectionChanged> onConnectionChangedListeners = new ArrayList<>();
    /**
     * Carries link events from the observer callbacks below to observeStateChange subscribers.
     */
    private final RxBus<ConnectorState> observerOfState = new RxBus<>();

    public NordicBleConnector(Context context) {
        super(context);
    }

    @Override
    protected ManagerGattCallback getGattCallback() {
        // The callback is built once, so every connection shares the same characteristic map; its
        // ready hook marks the connector connected after discovery.
        if (managerCallback == null) {
            managerCallback = new ManagerGattCallback(() -> setConnected(true));
        }
        return managerCallback;
    }

    @Override
    public Completable connect(ConnectorDevice connectorDevice) {

        Timber.d("Will connect device %s", connectorDevice.name);
        return Completable.create(emitter -> {

                    // Registered on each subscription so that the observer callbacks below receive
                    // this link's events.
                    setConnectionObserver(NordicBleConnector.this);

                    Timber.d("Starting connection for device %s", connectorDevice.name);

                    try {
                        BluetoothDevice bleDevice = getBleDevice(connectorDevice.address);
                        // Blocks the subscribing thread until the connect request finishes, with a
                        // 12000 ms timeout and up to RETRY_CONNECT_TIMES retries 130 ms apart.
                        connect(bleDevice).timeout(12000).retry(RETRY_CONNECT_TIMES, 130).await();
                    } catch (Exception err) {
                        Timber.e(err);
                        // Any failure, including a malformed address rejected by getRemoteDevice,
                        // reaches subscribers only as this generic error; the cause is only
                        // logged.
                        emitter.onError(new RuntimeException("Error during connection"));
                        return;
                    }

                    emitter.onComplete();
                }

        );

    }

    @Override
    public Completable disconnectDevice() {

        return Completable.create(emitter -> {
            // Completion does not wait for the link to close: the disconnect is only queued, and
            // the 300 ms delay on completion gives it time before downstream work runs.
            disconnect().enqueue();
            emitter.onComplete();
        }).delay(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Flowable<ConnectorDevice> discoverDevices(String deviceAdress) {

        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

        // One callback serves each returned Flowable; every subscription rebinds its emitter, so
        // results go to the latest subscriber.
        SearchCallback searchCallback = new SearchCallback(deviceAdress);

        // LATEST keeps only the newest found device when the subscriber lags, and doFinally stops
        // the scan on completion, error or cancellation.
        return Flowable.<ConnectorDevice>create(emitter -> {

            searchCallback.setEmitter(emitter);

            List<ScanFilter> filters = new ArrayList<>();
            // With a null address no filter is set and every advertising device is reported; with
            // an address, both the scan and the callback's stop check target it.
            if (deviceAdress != null) {
                filters.add(new ScanFilter.Builder().setDeviceAddress(deviceAdress).build());
            }

            try {
                // Results arrive asynchronously through the callback; an exception thrown by
                // startScan ends the stream instead.
                scanner.startScan(filters, getBleScanSettings(), searchCallback);
            } catch (Exception err) {
                emitter.onError(err);
            }

        }, BackpressureStrategy.LATEST).doFinally(() -> scanner.stopScan(searchCallback));
    }

    @Override
    public Single<ConnectorRead> read(UUID identifier) {

        return Single.create(emitter -> {

            // The lookup is by UUID string in the map filled during discovery; null means either
            // the device has no such characteristic or discovery has not run on the current link.
            BluetoothGattCharacteristic characteristic = managerCallback.getCharacteristicForUUID(identifier);

            if (characteristic != null) {

                // The request joins the manager's queue; fail and with route its outcome to the
                // Single, and the received bytes become a ConnectorRead.
                readCharacteristic(characteristic).fail((device, status) -> {

                    emitter.onError(new RuntimeException("ERROR read"));

                }).with((device, data) -> {

                    emitter.onSuccess(new ConnectorRead(data.getValue()));

                }).enqueue();

            } else {

                emitter.onError(new RuntimeException("Characteristic not found for read!"));
            }

        });
    }

    @Override
    public Completable write(UUID identifier, ConnectorWrite connectorWrite) {
        return Completable.create(emitter -> {

            BluetoothGattCharacteristic characteristic = managerCallback.getCharacteristicForUUID(identifier);

            if (characteristic != null) {

                // Completes when the queued write reports done; a failed write names the UUID in
                // its error.
                writeCharacteristic(characteristic, connectorWrite.data)
                        .fail((device, status) -> emitter.onError(new RuntimeException("ERROR write into : " + identifier)))
                        .done(device -> emitter.onComplete())
                        .enqueue();
            } else {

                emitter.onError(new RuntimeException("Characteristic not found for write : " + identifier + ". With data = " + connectorWrite.toString()));
            }

        });
    }

    @Override
    public Flowable<ConnectorRead> observeValue(UUID identifier, boolean shouldEnableAck) {

        return Flowable.create(emitter -> {

            BluetoothGattCharacteristic characteristic = managerCallback.getCharacteristicForUUID(identifier);

            if (characteristic == null) {
                emitter.onError(new RuntimeException("Characteristic not found !"));
                return;
            }

            Timber.d("Will setup value observation for %s with indication=%s", identifier.toString(), String.valueOf(shouldEnableAck));

            WriteRequest request;
            ValueChangedCallback callback;

            // Indications are confirmed by the receiver and notifications are not; the flag also
            // picks which value callback receives the data.
            if (shouldEnableAck) {

                request = enableIndications(characteristic);
                callback = setIndicationCallback(characteristic);
            } else {

                request = enableNotifications(characteristic);
                callback = setNotificationCallback(characteristic);
            }

            // The value callback is attached before the enabling request is queued, so values are
            // forwarded from the first one on; the stream never completes by itself, and BUFFER
            // keeps every value a slow subscriber has not yet taken.
            callback.with((device, data) -> {

                // Success !

                emitter.onNext(new ConnectorRead(data.getValue()));

            });

            // Only a failure of the enabling write is reported; success emits nothing, and values
            // then arrive through the callback above.
            request.fail((device, status) -> {

                // Error !
                emitter.onError(new RuntimeException("Characteristic enabling notification failed ! status = " + status + " for UUID " + identifier));

            }).enqueue();


        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ConnectorState> observeStateChange() {
        // LATEST hands a lagging subscriber only the newest state.
        return observerOfState.toObservable().toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * A Gatt callback that records the connected device's characteristics and signals readiness
     * through OnReady.
     */
    private static class ManagerGattCallback extends BleManagerGattCallback {

        /**
         * Keyed by UUID string; when two services share a characteristic UUID, the one seen last
         * wins.
         */
        private final Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<>();
        private final OnReady onReadyListener;

        public ManagerGattCallback(OnReady onReadyListener) {
            this.onReadyListener = onReadyListener;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {

            // Cleared first so that characteristics from an earlier device do not survive a
            // reconnect.
            characteristics.clear();
            boolean supported = true;
            List<BluetoothGattService> gattServices = gatt.getServices();

            for (BluetoothGattService gattService : gattServices) {
                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                    characteristics.put(gattCharacteristic.getUuid().toString(), gattCharacteristic);
                }
            }

            Timber.d("isRequiredServiceSupported contains now characteristics count = %s", characteristics.size());

            // Runs setConnected(true) through the lambda given in getGattCallback while discovery
            // results are being checked.
            onReadyListener.onReady();

            // Always true, so any device passes the service check, whatever services it offers.
            return supported;
        }

        @Override
        protected void onServicesInvalidated() {
            // Emptying the map makes later read, write and observeValue calls fail with "not
            // found" until services are discovered again.
            characteristics.clear();
            Timber.d("onDeviceDisconnected => now characteristics count = %s", characteristics.size());
        }

        public BluetoothGattCharacteristic getCharacteristicForUUID(UUID chUuid) {
            return characteristics.get(chUuid.toString());
        }

        public interface OnReady {
            void onReady();
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        Timber.d("onDeviceConnecting %s", device.getName());
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        Timber.d("onDeviceConnected %s", device.getName());
        // Sent on the link event; the isConnected flag waits for service discovery instead.
        observerOfState.send(ConnectorState.CONNECTED);
    }

    @Override
    public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
        Timber.d("onDeviceFailedToConnect %s", device.getName());
        // A failed attempt publishes ERROR and tells listeners the connector is down.
        observerOfState.send(ConnectorState.ERROR);
        setConnected(false);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Timber.d("onDeviceReady %s", device.getName());
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        Timber.d("onDeviceDisconnecting %s", device.getName());
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device, int reason) {
        Timber.d("onDeviceDisconnected %s", device.getName());
        observerOfState.send(ConnectorState.DISCONNECTED);
        setConnected(false);
    }

    public void addOnConnectionChangedListener(OnConnectionChanged connectionChangedListener) {
        // The listener gets the current value at once and then every later change; adding the same
        // listener twice makes it run twice per change.
        connectionChangedListener.onChange(isConnected);
        onConnectionChangedListeners.add(connectionChangedListener);
    }

    public void removeConnectionChangedListener(OnConnectionChanged connectionChangedListener) {
        // Removes one registration of the listener; a listener that was never added is ignored.
        onConnectionChangedListeners.remove(connectionChangedListener);
    }

    private void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
        // A copy is iterated, so a listener may remove itself from inside onChange (BleService
        // does once connected).
        for (OnConnectionChanged onConnectionChangedListener : new ArrayList<>(onConnectionChangedListeners)) {
            onConnectionChangedListener.onChange(this.isConnected);
        }
    }

    private ScanSettings getBleScanSettings() {
        // A report delay of 0 makes results arrive one by one through onScanResult rather than in
        // batches; low-latency mode scans most aggressively.
        return new ScanSettings.Builder().setUseHardwareBatchingIfSupported(true)
                .setReportDelay(0)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }

    public interface OnConnectionChanged {
        void onChange(boolean isConnected);
    }

    private BluetoothDevice getBleDevice(String address) {
        // getRemoteDevice rejects a malformed address with IllegalArgumentException, which connect
        // catches and reports as its generic error.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }
}
