/*
 * Declares the connect card operations, each returning a Completable, over the ConnectCardState
 * and ConnectCardAttribute types of BaseCardDao. BleConnectActionDao and MqttConnectActionDao
 * implement it over their own transports. Several operations that have no counterpart on one side
 * either fail there or complete without sending anything.
 */
package com.calbera.app.data.dao.card.connect;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCardAttribute;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiPassword;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiSSID;
import com.calbera.app.data.model.calbera.ConnectDeviceConfig;
import com.calbera.app.data.model.calbera.DfuRecord;

import io.reactivex.Completable;

import java.util.List;

public interface ConnectActionDao extends BaseCardDao<ConnectCardState, ConnectCardAttribute> {

    Completable readMacAddress();

    Completable connectWifiWithSSID();

    Completable connectWifiWithWPS();

    /**
     * Fails over BLE; over MQTT it publishes the configuration on a topic built from the device
     * MAC.
     */
    Completable setDevicesConfig(List<ConnectDeviceConfig> devices);

    Completable resetCommand();

    Completable eraseMemoryCommand();

    Completable writeWifiSSID(ConnectWifiSSID value);

    Completable writeWifiPassword(ConnectWifiPassword value);

    Completable writeWifiAuthType(ConnectWifiAuthType value);

    Completable ping();

    Completable startWifiScan();

    Completable stopWifiScan();

    Completable setRunningModeToMonitoring();

    Completable setRunningModeToPositionning();

    Completable readWifiSSID();

    Completable readStatus();

    Completable writeStatus();

    Completable startBleScan();

    Completable stopBleScan();

    Completable otaUpdate(DfuRecord dfuRecord);
}
