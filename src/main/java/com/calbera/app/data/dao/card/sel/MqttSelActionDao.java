/*
 * Sends electrolyzer card requests over MQTT through PahoMqttDao instead of Bluetooth. executeRaw
 * places a pin code write, built from device.code, ahead of the command in the same MqttWriteRaw
 * message. setPinCode skips that prefix and sends only the new pin write. connect and getCardState
 * send typed MqttCommand messages rather than action bytes. getPinCode, getHistory and getEvents
 * send nothing and return a Completable that has already completed.
 */
package com.calbera.app.data.dao.card.sel;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.sel.AvailableSelActions;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerAlarmThresholdAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerElectrodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerInversionAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressRedoxSensorAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressSensorPhAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMacAddressSensorTemperatureAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasureSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeSetupAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeRemainingAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerPinCodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductResetAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductStatusAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSerialNumberAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTemperatureThresholdAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerTimeAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerAlarmThreshold;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardAttribute;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressRedoxSensor;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorPh;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerPinCode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTime;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

import javax.inject.Singleton;

/**
 * Electrolyzer card actions over MQTT. Each request runs inside execute, which supplies the shared
 * MAC and the device, and messages are addressed to getConvertedAddress(device). Most calls send raw
 * action bytes through executeRaw.
 */
@Singleton
public class MqttSelActionDao
        extends AbstractMqttActionDao<ElectrolyzerCardState, ElectrolyzerCardAttribute>
        implements SelActionDao {

    /**
     * Passes the MQTT client, the user cache, the card state store and the full electrolyzer
     * action list on to the base class.
     */
    public MqttSelActionDao(PahoMqttDao pahoMqttDao,
                            CacheDao<User> userCacheDao,
                            CardStateDao<ConnectCardState> cardStateDao) {
        super(pahoMqttDao, userCacheDao, cardStateDao, AvailableSelActions.ALL_ACTIONS);
    }

    /**
     * Takes the bytes of one read or write action. Every raw command in this class goes through
     * here, so each one reaches the card behind a pin code write made from the device's stored
     * code.
     */
    private Completable executeRaw(byte[] command) {
        return super.execute((mac, device) -> {
            final String address = getConvertedAddress(device);
            // The argument order puts the pin code bytes first and the command second. The pin
            // write is rebuilt from device.code on every call, so a changed stored code takes
            // effect on the next request.
            return send(new MqttWriteRaw(address, new ElectrolyzerPinCodeAction().getWriteAction(new ElectrolyzerPinCode(device.code)), command));
        });
    }

    @Override
    public Completable connect() {
        return super.execute((mac, device) -> {
            final String address = getConvertedAddress(device);
            // Sends the CONNECT command type instead of action bytes, so no pin code write goes
            // ahead of it.
            return send(new MqttCommand(address, MqttCommand.CommandType.CONNECT));
        });
    }

    @Override
    public Completable getPinCode() {
        // Sends nothing and completes at once, so a subscriber sees success even though no pin
        // code was read from the card.
        return notImplementedException();
    }

    @Override
    public Completable setPinCode(ElectrolyzerPinCode pinCode) {
        return super.execute((mac, device) -> {
            final String address = getConvertedAddress(device);
            // Wraps the single write in a one-element array with no stored pin code ahead of it,
            // so the message carries only the new pin.
            return send(new MqttWriteRaw(address, new byte[][] { new ElectrolyzerPinCodeAction().getWriteAction(pinCode) }));
        });
    }

    /**
     * Asks for the card state with a DEVICE_STATE command. The BLE dao reads every action but the
     * pin code and salinity instead.
     */
    @Override
    public Completable getCardState() {
        return super.execute((mac, device) -> {
            final String address = getConvertedAddress(device);
            return send(new MqttCommand(address, MqttCommand.CommandType.DEVICE_STATE));
        });
    }

    @Override
    public Completable setElectrode(ElectrolyzerElectrode electrode) {
        // Builds the write bytes from the electrode attribute and sends them through executeRaw.
        // The other setters below follow the same pattern, each with its own action and attribute.
        return executeRaw(new ElectrolyzerElectrodeAction().getWriteAction(electrode));
    }

    @Override
    public Completable getElectrode() {
        // Getters send the action's read bytes. Any reply is not returned by this method, whose
        // Completable only signals that the send completed or failed.
        return executeRaw(new ElectrolyzerElectrodeAction().getReadAction());
    }

    @Override
    public Completable setAlarmThresholds(ElectrolyzerAlarmThreshold alarmThreshold) {
        return executeRaw(new ElectrolyzerAlarmThresholdAction().getWriteAction(alarmThreshold));
    }

    @Override
    public Completable getCommand() {
        return executeRaw(new ElectrolyzerCommandAction().getReadAction());
    }

    @Override
    public Completable setCommand(ElectrolyzerCommand command) {
        return executeRaw(new ElectrolyzerCommandAction().getWriteAction(command));
    }

    @Override
    public Completable getSerialNumber() {
        // Sends the serial number read through executeRaw, whereas the BLE dao reads this action
        // directly with no pin write ahead of it.
        return executeRaw(new ElectrolyzerSerialNumberAction().getReadAction());
    }

    @Override
    public Completable setModeTime(ElectrolyzerModeTime modeTime) {
        return executeRaw(new ElectrolyzerModeTimeAction().getWriteAction(modeTime));
    }

    @Override
    public Completable getMeasureSensors() {
        // Not marked deprecated here, unlike the BLE version, and it still sends the measure read
        // bytes.
        return executeRaw(new ElectrolyzerMeasureSensorsAction().getReadAction());
    }

    @Override
    public Completable setRedoxMacAddress(ElectrolyzerMacAddressRedoxSensor mac) {
        return executeRaw(new ElectrolyzerMacAddressRedoxSensorAction().getWriteAction(mac));
    }

    @Override
    public Completable getRedoxMacAddress() {
        return executeRaw(new ElectrolyzerMacAddressRedoxSensorAction().getReadAction());
    }

    @Override
    public Completable getPhMacAddress() {
        return executeRaw(new ElectrolyzerMacAddressSensorPhAction().getReadAction());
    }

    @Override
    public Completable setPhMacAddress(ElectrolyzerMacAddressSensorPh mac) {
        return executeRaw(new ElectrolyzerMacAddressSensorPhAction().getWriteAction(mac));
    }

    @Override
    public Completable getProductStatus() {
        return executeRaw(new ElectrolyzerProductStatusAction().getReadAction());
    }

    @Override
    public Completable setProductStatus(ElectrolyzerProductStatus status) {
        return executeRaw(new ElectrolyzerProductStatusAction().getWriteAction(status));
    }

    @Override
    public Completable setTemperatureMacAddress(ElectrolyzerMacAddressSensorTemperature mac) {
        return executeRaw(new ElectrolyzerMacAddressSensorTemperatureAction().getWriteAction(mac));
    }

    @Override
    public Completable getTemperatureMacAddress() {
        return executeRaw(new ElectrolyzerMacAddressSensorTemperatureAction().getReadAction());
    }

    @Override
    public Completable getTemperatureThreshold() {
        return executeRaw(new ElectrolyzerTemperatureThresholdAction().getReadAction());
    }

    @Override
    public Completable getModesTime() {
        return executeRaw(new ElectrolyzerModeTimeAction().getReadAction());
    }

    @Override
    public Completable setTime(ElectrolyzerTime electrolyzerTime) {
        // Sends the time write bytes built from the given ElectrolyzerTime, preceded by the pin
        // code write.
        return executeRaw(new ElectrolyzerTimeAction().getWriteAction(electrolyzerTime));
    }

    @Override
    public Completable getHistory(int hours) {
        // Completes without sending a request. The hours argument is ignored, so no log address is
        // computed here as it is in the BLE dao.
        return notImplementedException();
    }

    @Override
    public Completable getEvents(int hours) {
        // Like getHistory, this sends no request and ignores hours.
        return notImplementedException();
    }

    @Override
    public Completable resetProduct(ElectrolyzerProductReset reset) {
        // Sends the reset write bytes, preceded by the pin code write like every executeRaw call.
        return executeRaw(new ElectrolyzerProductResetAction().getWriteAction(reset));
    }

    @Override
    public Completable getModesTimeRemaining() {
        return executeRaw(new ElectrolyzerModeTimeRemainingAction().getReadAction());
    }

    @Override
    public Completable getCardInfo2() {
        return executeRaw(new ElectrolyzerCardInfo2Action().getReadAction());
    }

    @Override
    public Completable getSensors() {
        return executeRaw(new ElectrolyzerSensorsAction().getReadAction());
    }

    @Override
    public Completable setSensors(ElectrolyzerSensors sensors) {
        return executeRaw(new ElectrolyzerSensorsAction().getWriteAction(sensors));
    }

    @Override
    public Completable getModeSetup() {
        return executeRaw(new ElectrolyzerModeSetupAction().getReadAction());
    }

    @Override
    public Completable setModeSetup(ElectrolyzerModeSetup modeSetup) {
        return executeRaw(new ElectrolyzerModeSetupAction().getWriteAction(modeSetup));
    }

    @Override
    public Completable getInversion() {
        return executeRaw(new ElectrolyzerInversionAction().getReadAction());
    }

    @Override
    public Completable setInversion(ElectrolyzerInversion inversion) {
        return executeRaw(new ElectrolyzerInversionAction().getWriteAction(inversion));
    }

    private Completable notImplementedException() {
        // Returns Completable.complete(), so getPinCode, getHistory and getEvents all give their
        // callers an immediate success signal.
        return Completable.complete();
    }
}
