/*
 * Sends redox card commands over MQTT. Each operation runs inside the base class's execute, whose
 * callback receives the mac and the device, and the message is addressed to the device address
 * converted by getConvertedAddress. The action classes turn value reads and writes into byte
 * frames, which go through executeRaw. executeRaw wraps each frame in an MqttWriteRaw preceded by
 * a pin-code frame built from device.code. setPinCode differs: it sends only the frame for the pin
 * it is given. getCardState and connect send MqttCommand messages of type DEVICE_STATE and
 * CONNECT.
 */
package com.calbera.app.data.dao.card.redox;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.redox.AvailableRedoxActions;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationRedoxAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCardInfo2Action;
import com.calbera.app.data.model.cards.redox.actions.RedoxConfigurationAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxConsigneAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxModeBoostAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxPinCodeAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxProductStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxSensorAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxSerialNumberAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxThresholdLimitsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxTimeAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardAttribute;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.redox.attributes.RedoxPinCode;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductStatus;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.cards.redox.attributes.RedoxTime;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

import timber.log.Timber;

public class MqttRedoxActionDao extends AbstractMqttActionDao<RedoxCardState, RedoxCardAttribute> implements RedoxActionDao {

    public MqttRedoxActionDao(PahoMqttDao pahoMqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> connectCardStateCardStateDao) {
        super(pahoMqttDao, userCacheDao, connectCardStateCardStateDao, AvailableRedoxActions.ALL_ACTIONS);
    }

    @Override
    public Completable getCardState() {
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            // Asks for the device state with a plain command; no byte frame from an action class
            // is involved.
            return send(new MqttCommand(convertedMac, MqttCommand.CommandType.DEVICE_STATE));
        });
    }

    @Override
    public Completable getHistory(int hours) {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    @Override
    public Completable getEvents(int hours) {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    private Completable executeRaw(byte[] data) {
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            // The stored pin-code frame is the first argument and the requested frame the second,
            // so every call through here repeats the device's code.
            return send(new MqttWriteRaw(convertedMac, new RedoxPinCodeAction().getWriteAction(new RedoxPinCode(device.code)), data));
        });
    }

    @Override
    public Completable connect() {
        // Unlike the pH pump version, this sends only the CONNECT command and chains no pin-code
        // write afterwards.
        return super.execute((mac, device) -> {
            // Logged at Timber's error level on each run of this callback.
            Timber.e("Connecting redox by MQTT");
            String convertedMac = getConvertedAddress(device);
            return send(new MqttCommand(convertedMac, MqttCommand.CommandType.CONNECT));
        });
    }

    @Override
    public Completable getConsigne() {
        // Sends only a read frame; the Completable signals completion or error and carries no
        // value.
        return executeRaw(new RedoxConsigneAction().getReadAction());
    }

    @Override
    public Completable setConsigne(RedoxConsigne consigne) {
        // getWriteAction encodes the consigne attribute into the frame that executeRaw sends.
        return executeRaw(new RedoxConsigneAction().getWriteAction(consigne));
    }

    @Override
    public Completable getMeasureSensors() {
        return executeRaw(new RedoxMeasureSensorsAction().getReadAction());
    }

    @Override
    public Completable setPinCode(RedoxPinCode redoxPinCode) {
        // Uses the single-frame MqttWriteRaw with the pin given by the caller rather than
        // device.code, so no stored-pin prefix is sent ahead of it.
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            return send(new MqttWriteRaw(convertedMac, new RedoxPinCodeAction().getWriteAction(redoxPinCode)));
        });
    }

    @Override
    public Completable setConfiguration(RedoxConfiguration redoxConfiguration) {
        return executeRaw(new RedoxConfigurationAction().getWriteAction(redoxConfiguration));
    }

    @Override
    public Completable getConfiguration() {
        return executeRaw(new RedoxConfigurationAction().getReadAction());
    }

    @Override
    public Completable getThreshold() {
        return executeRaw(new RedoxThresholdLimitsAction().getReadAction());
    }

    @Override
    public Completable setThreshold(RedoxThresholdLimits redoxThresholdLimits) {
        return executeRaw(new RedoxThresholdLimitsAction().getWriteAction(redoxThresholdLimits));
    }

    @Override
    public Completable setCalibrationRedox(RedoxCalibration redoxCalibration) {
        // Calibration is write-only through RedoxCalibrationRedoxAction; its result is read
        // separately with getCalibrationStatus.
        return executeRaw(new RedoxCalibrationRedoxAction().getWriteAction(redoxCalibration));
    }

    @Override
    public Completable getCalibrationStatus() {
        return executeRaw(new RedoxCalibrationStatusAction().getReadAction());
    }

    @Override
    public Completable getProductStatus() {
        return executeRaw(new RedoxProductStatusAction().getReadAction());
    }

    @Override
    public Completable setProductStatus(RedoxProductStatus redoxProductStatus) {
        return executeRaw(new RedoxProductStatusAction().getWriteAction(redoxProductStatus));
    }

    @Override
    public Completable setTime(RedoxTime redoxTime) {
        // Time can only be written; this class has no read for it.
        return executeRaw(new RedoxTimeAction().getWriteAction(redoxTime));
    }

    @Override
    public Completable getCardInfo2() {
        return executeRaw(new RedoxCardInfo2Action().getReadAction());
    }

    @Override
    public Completable getSerialNumber() {
        // Card info and serial number are read-only here, as in the BLE class.
        return executeRaw(new RedoxSerialNumberAction().getReadAction());
    }

    @Override
    public Completable getRedoxSensor() {
        return executeRaw(new RedoxSensorAction().getReadAction());
    }

    @Override
    public Completable getModeBoost() {
        return executeRaw(new RedoxModeBoostAction().getReadAction());
    }

    @Override
    public Completable setModeBoost(RedoxModeBoost redoxModeBoost) {
        return executeRaw(new RedoxModeBoostAction().getWriteAction(redoxModeBoost));
    }

    @Override
    public Completable setRedoxSensor(RedoxSensor redoxSensor) {
        // Sensor settings use the same RedoxSensorAction, for reading in getRedoxSensor and for
        // writing here.
        return executeRaw(new RedoxSensorAction().getWriteAction(redoxSensor));
    }
}
