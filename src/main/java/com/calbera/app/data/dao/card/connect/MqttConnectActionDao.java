/*
 * Implements the connect card operations over MQTT. Commands are built as MqttCommand objects and
 * handed to the base class's send, while handleStatus and handleAck turn incoming messages into
 * AttributeAction events on resultBus. Per-device topics are a fixed prefix, the MAC from
 * getConnectMacAddress and a suffix, and they are resolved only when the Completable is
 * subscribed. The Wi-Fi, running-mode, reset, erase and read operations all complete at once
 * without sending anything, and so does connect.
 */
package com.calbera.app.data.dao.card.connect;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.AvailableConnectActions;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.actions.ConnectServerStatusAction;
import com.calbera.app.data.model.cards.connect.actions.ConnectVersionAction;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCardAttribute;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiPassword;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiSSID;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.mqtt.MqttStatus;
import com.calbera.app.data.model.calbera.ConnectDeviceConfig;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.model.calbera.QoS;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MqttConnectActionDao extends AbstractMqttActionDao<ConnectCardState, ConnectCardAttribute> implements ConnectActionDao {

    /**
     * Hands the MQTT DAO, the user cache, the state DAO and the full action list to the base
     * class; this class keeps no fields of its own.
     */
    @Inject
    public MqttConnectActionDao(PahoMqttDao pahoMqttDao,
                                CacheDao<User> userCacheDao,
                                CardStateDao<ConnectCardState> state) {
        super(pahoMqttDao, userCacheDao, state, AvailableConnectActions.ALL_ACTIONS);
    }

    @Override
    protected void handleStatus(MqttStatus status) {
        // The base handling runs first, and the events below are added after it.
        super.handleStatus(status);
        // A CONNECTED status is published as a server status of MQTT_CONNECTED, the same event
        // that handleAck sends on a positive ack.
        if (status.getStatusType() == MqttStatus.StatusType.CONNECTED) {
            resultBus.send(new AttributeAction<>(new ConnectServerStatusAction(), new ConnectServerStatus(null, null, null, ConnectServerStatus.Status.MQTT_CONNECTED, null)));
        }
        // Handle the connect version
        ConnectVersion connectVersion = new ConnectVersion(status.hardwareVersion, status.firmwareVersion);
        // The version object is built from every status but sent only when isEmpty reports false,
        // so a status with no version information adds no version event.
        if (!connectVersion.isEmpty())
            resultBus.send(new AttributeAction<>(new ConnectVersionAction(), connectVersion));
    }

    @Override
    protected boolean handleAck(String data) {
        // The base class decides whether the data is an ack; this override only adds the event and
        // returns that decision unchanged.
        boolean acked = super.handleAck(data);
        if (acked) {
            // Was connected so fire event :
            resultBus.send(new AttributeAction<>(new ConnectServerStatusAction(), new ConnectServerStatus(null, null, null, ConnectServerStatus.Status.MQTT_CONNECTED, null)));
        }
        return acked;
    }

    @Override
    public Completable connect() {
        return Completable.complete();
    }

    @Override
    public Completable startBleScan() {
        // Unlike ping, otaUpdate and devicesStates, the two BLE scan commands do not set
        // needConnection to false.
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.START_BLE_SCAN, "startBleScan");
        return send(command);
    }

    @Override
    public Completable startWifiScan() {
        return Completable.complete();
    }

    @Override
    public Completable stopWifiScan() {
        return Completable.complete();
    }

    @Override
    public Completable stopBleScan() {
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.STOP_BLE_SCAN, "stopBleScan");
        return send(command);
    }

    @Override
    public Completable setRunningModeToMonitoring() {
        return Completable.complete();
    }

    @Override
    public Completable setRunningModeToPositionning() {
        return Completable.complete();
    }

    @Override
    public Completable connectWifiWithSSID() {
        return Completable.complete();
    }

    @Override
    public Completable connectWifiWithWPS() {
        return Completable.complete();
    }

    @Override
    public Completable resetCommand() {
        return Completable.complete();
    }

    @Override
    public Completable eraseMemoryCommand() {
        return Completable.complete();
    }

    @Override
    public Completable writeWifiSSID(ConnectWifiSSID value) {
        return Completable.complete();
    }

    @Override
    public Completable writeWifiPassword(ConnectWifiPassword value) {
        return Completable.complete();
    }

    @Override
    public Completable writeWifiAuthType(ConnectWifiAuthType value) {
        return Completable.complete();
    }

    @Override
    public Completable ping() {
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.PING, "ping");
        command.needConnection = false;
        return send(command);
    }

    @Override
    public Completable writeStatus() {
        // Publishes a CONNECTED MqttStatus through sendRawToDevice instead of sending an
        // MqttCommand.
        return sendRawToDevice("status", MqttStatus.StatusType.CONNECTED.type, new MqttStatus(MqttStatus.StatusType.CONNECTED), false);
    }

    @Override
    public Completable readMacAddress() {
        return Completable.complete();
    }

    @Override
    public Completable otaUpdate(DfuRecord dfuRecord) {
        // dfuRecord is read when the method is called, so a null record throws
        // NullPointerException here instead of failing the returned Completable; only its url goes
        // into the command.
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.OTA_UPDATE, "otaUpdate");
        command.needConnection = false;
        command.url = dfuRecord.url;
        return send(command);
    }

    @Deprecated
    @Override
    public Completable setDevicesConfig(List<ConnectDeviceConfig> devices) {
        // The command is built once per call and changed inside the flatMap, so each subscription
        // sets the topic again before sending.
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.CONFIG, "setconf");
        command.config = devices;
        command.retained = false;
        // The MAC is resolved at subscription. Example: MAC "AABB" gives topic
        // "CalberaXP/AABB/config", the same topic subscribeConfig listens on.
        return getConnectMacAddress().flatMapCompletable(macAddress -> {
            command.topic = "CalberaXP/" + macAddress + "/config";
            return send(command.topic, command);
        });
    }

    @Override
    public Completable readWifiSSID() {
        return Completable.complete();
    }

    @Override
    public Completable readStatus() {
        return Completable.complete();
    }

    /**
     * Requests the device states; this method is not part of ConnectActionDao, so callers need the
     * concrete type.
     */
    public Completable devicesStates() {
        MqttCommand command = new MqttCommand(MqttCommand.CommandType.DEVICE_STATE, "states");
        command.needConnection = false;
        return send(command);
    }

    /**
     * subscribeAck, subscribeStatus, subscribeData and subscribeConfig follow one pattern: resolve
     * the MAC, then subscribe with AT_MOST_ONCE to the prefix, the MAC and their own suffix. An
     * error from the MAC lookup fails the result before any subscribe call.
     */
    public Completable subscribeAck() {
        return getConnectMacAddress().flatMapCompletable(s -> {
            return subscribe(QoS.AT_MOST_ONCE, "CalberaXP/" + s + "/ack");
        });
    }

    public Completable subscribeStatus() {
        return getConnectMacAddress().flatMapCompletable(s -> {
            return subscribe(QoS.AT_MOST_ONCE, "CalberaXP/" + s + "/status");
        });
    }

    public Completable subscribeData() {
        return getConnectMacAddress().flatMapCompletable(s -> {
            return subscribe(QoS.AT_MOST_ONCE, "CalberaXP/" + s + "/data");
        });
    }

    /**
     * Listens on the same topic that setDevicesConfig publishes to.
     */
    public Completable subscribeConfig() {
        return getConnectMacAddress().flatMapCompletable(s -> {
            return subscribe(QoS.AT_MOST_ONCE, "CalberaXP/" + s + "/config");
        });
    }
}
