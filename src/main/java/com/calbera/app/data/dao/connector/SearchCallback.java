/*
 * Turns Nordic scanner callbacks into ConnectorDevice items on a Flowable emitter, which
 * NordicBleConnector binds with setEmitter before starting the scan. Single and batched results
 * both pass through emit, a scan failure ends the stream with its error code, and seeing the
 * wanted address completes the stream.
 */
package com.calbera.app.data.dao.connector;

import android.bluetooth.BluetoothDevice;

import com.calbera.app.data.model.connector.ConnectorDevice;

import io.reactivex.FlowableEmitter;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import timber.log.Timber;

public class SearchCallback extends ScanCallback {

    /**
     * The address that ends the stream once seen; null never matches, so the stream then runs
     * until it is cancelled.
     */
    private final String stopWhenAddressFound;
    private FlowableEmitter<ConnectorDevice> emitter;

    public SearchCallback(String stopWhenAddressFound) {

        this.stopWhenAddressFound = stopWhenAddressFound;
    }

    public void setEmitter(FlowableEmitter<ConnectorDevice> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        emit(result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        Timber.d("SearchCallBack : Got Devices, count => %s", results.size());
        for (ScanResult result : results) {
            emit(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        emitter.onError(new RuntimeException("OnScanFailed : errorCode = " + errorCode));
    }

    private void emit(ScanResult result) {

        // Results that arrive before binding or after cancellation are dropped.
        if (emitter == null || emitter.isCancelled()) {
            return;
        }

        BluetoothDevice bluetoothDevice = result.getDevice();

        emitter.onNext(new ConnectorDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress()));

        // The matching device is emitted first and the stream then completes, which lets
        // NordicBleConnector's doFinally stop the scan; the comparison is case-sensitive.
        if (bluetoothDevice.getAddress().equals(stopWhenAddressFound)) {
            emitter.onComplete();
        }
    }
}
