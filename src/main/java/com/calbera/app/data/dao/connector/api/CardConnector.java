/*
 * Declares a generic device-connector contract over a model type T. A caller discovers devices for
 * an address as a stream, connects to one and watches its state changes. Reads, writes and
 * UUID-keyed value streams (optionally with an initial read) then go through that connection until
 * disconnectDevice.
 */
package com.calbera.app.data.dao.connector.api;

import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.connector.ConnectorRead;
import com.calbera.app.data.model.connector.ConnectorState;
import com.calbera.app.data.model.connector.ConnectorWrite;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.UUID;

public interface CardConnector<T> {
    Flowable<ConnectorDevice>   discoverDevices(String address);
    Completable                 connect(ConnectorDevice connectorDevice);
    Completable                 disconnectDevice();
    Flowable<ConnectorState>    observeStateChange();
    Single<ConnectorRead>       read(T model);
    Completable                 write(T model, ConnectorWrite connectorWrite);
    Flowable<ConnectorRead>     observeValue(UUID uuid, boolean withRead);
}
