/*
 * Contract for one connectable device, covering status checks, connection, removal, update lookup,
 * discovery and state observation through RxJava types. Single is used for one-shot queries,
 * Completable for actions with no result, Flowable for discovery and update progress streams, and
 * Observable for state changes.
 */
package com.calbera.app.data.service.devices;

import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DeviceService {

    boolean checkStatus();

    Single<Boolean> isConnected();

    Single<DeviceType> getDeviceType();

    Completable connect(ConnectedDevice connectedDevice);

    Completable disconnect();

    Completable remove();

    /**
     * Two overloads look up an update, one from a version string and one from an integer
     * application version.
     */
    Single<DfuRecord> checkForUpdate(String version);

    Single<DfuRecord> checkForUpdate(int appVersion);

    Flowable<ConnectorDevice> discoverDevices(String filterName);

    Flowable<DeviceUpdateStatus> update(DfuRecord dfuRecord);

    Observable<ConnectorState> observeState();

}
