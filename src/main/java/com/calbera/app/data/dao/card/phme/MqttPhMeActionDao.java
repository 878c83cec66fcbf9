/*
 * Sends pH card commands over MQTT through the execute and send methods inherited from
 * AbstractMqttActionDao. Each operation passes execute a lambda that receives the connected
 * device, turns it into an address with getConvertedAddress and sends one message. Most reads and
 * writes go through executeRaw, which puts the pin code write bytes, built from the device's code,
 * in the same MqttWriteRaw as the action bytes. connect and getCardState send typed MqttCommand
 * messages instead, and four operations complete at once without sending anything.
 */
package com.calbera.app.data.dao.card.phme;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.phme.AvailablePhMeActions;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfiguration2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeConsigneAction;
import com.calbera.app.data.model.cards.phme.actions.PhMePinCodeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSecurityTimerPhAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSerialNumberAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeTimeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.actions.PhProductStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.actions.PhThresholdLimitsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConfiguration2;
import com.calbera.app.data.model.cards.phme.attributes.PhMeConsigne;
import com.calbera.app.data.model.cards.phme.attributes.PhMePinCode;
import com.calbera.app.data.model.cards.phme.attributes.PhMeProductReset;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhMeTime;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

/**
 * Has no injection annotations, so whoever creates it must supply the MQTT client, the current
 * user cache and the card state DAO.
 */
public class MqttPhMeActionDao extends AbstractMqttActionDao<PhMeCardState, PhMeCardAttribute> implements PhMeActionDao {

    /**
     * All three dependencies and the full pH action list go straight to the base class; this class
     * keeps no fields of its own.
     */
    public MqttPhMeActionDao(PahoMqttDao pahoMqttDao, CacheDao<User> currentUserDao, CardStateDao<ConnectCardState> cardStateDao) {
        super(pahoMqttDao, currentUserDao, cardStateDao, AvailablePhMeActions.ALL_ACTIONS);
    }

    @Override
    public Completable connect() {
        // andThen subscribes to the pin code write only after the CONNECT command completes, so if
        // CONNECT fails the pin code is never sent.
        return super.execute((mac, connectedDevice) -> {
            String address = AbstractMqttActionDao.getConvertedAddress(connectedDevice);
            return send(new MqttCommand(address, MqttCommand.CommandType.CONNECT))
                    .andThen(setPinCode(new PhMePinCode(connectedDevice.code)));
        });
    }

    @Override
    public Completable getCardState() {
        return super.execute((mac, connectedDevice) -> {
            String address = AbstractMqttActionDao.getConvertedAddress(connectedDevice);
            // Unlike the other reads, this sends a DEVICE_STATE command and no pin code bytes.
            return send(new MqttCommand(address,MqttCommand.CommandType.DEVICE_STATE));
        });
    }

    @Override
    public Completable getConsigne() {
        // The read bytes come from the action's getReadAction, and executeRaw adds the pin code
        // bytes to the same message.
        return executeRaw(new PhMeConsigneAction().getReadAction());
    }

    /**
     * Wraps any raw action in one MqttWriteRaw together with the pin code write, so each command
     * carries the code of the device it targets. The pin code is rebuilt from connectedDevice.code
     * on every call, so a changed code is picked up by the next command.
     */
    private Completable executeRaw(byte[] action){
        return super.execute((mac, connectedDevice) -> {
            String address = AbstractMqttActionDao.getConvertedAddress(connectedDevice);
            return send(new MqttWriteRaw(address,new PhMePinCodeAction().getWriteAction(new PhMePinCode(connectedDevice.code)),action));
        });
    }

    @Override
    public Completable setConsigne(PhMeConsigne consigne) {
        return executeRaw(new PhMeConsigneAction().getWriteAction(consigne));
    }

    @Override
    public Completable getMeasureSensors() {
        return executeRaw(new PhMeasureSensorsAction().getReadAction());
    }

    @Override
    public Completable setPinCode(PhMePinCode pinCode) {
        return super.execute((mac, connectedDevice) -> {
            String address = AbstractMqttActionDao.getConvertedAddress(connectedDevice);
            // Sends only the pin code bytes, built from the argument rather than from
            // connectedDevice.code; connect calls this with the device's own code.
            return send(new MqttWriteRaw(address,new PhMePinCodeAction().getWriteAction(pinCode)));
        });
    }

    @Override
    public Completable setConfiguration(PhConfiguration configuration) {
        return executeRaw(new PhMeConfigurationAction().getWriteAction(configuration));
    }

    @Override
    public Completable setConfiguration2(PhMeConfiguration2 configuration2) {
        return executeRaw(new PhMeConfiguration2Action().getWriteAction(configuration2));
    }

    @Override
    public Completable getConfiguration() {
        return executeRaw(new PhMeConfigurationAction().getReadAction());
    }

    @Override
    public Completable getConfiguration2() {
        return executeRaw(new PhMeConfiguration2Action().getReadAction());
    }

    @Override
    public Completable getThreshold() {
        return executeRaw(new PhThresholdLimitsAction().getReadAction());
    }

    @Override
    public Completable setThreshold(PhThresholdLimits thresholdLimits) {
        return executeRaw(new PhThresholdLimitsAction().getWriteAction(thresholdLimits));
    }

    @Override
    public Completable setCalibrationPh(PhMeCalibration calibration) {
        return executeRaw(new PhMeCalibrationAction().getWriteAction(calibration));
    }

    @Override
    public Completable getCalibrationPh() { return executeRaw(new PhMeCalibrationAction().getReadAction()); }

    /**
     * Not supported here: completes at once, so callers see success although nothing is read.
     */
    @Override
    public Completable getCanInstallationDate() { return notImplementedException(); }

    @Override
    public Completable getPhSensor() { return executeRaw(new PhSensorAction().getReadAction()); }

    @Override
    public Completable setPhSensor(PhSensor phSensor) { return executeRaw(new PhSensorAction().getWriteAction(phSensor)); }

    @Override
    public Completable getCalibrationStatus() {
        return executeRaw(new PhMeCalibrationStatusAction().getReadAction());
    }

    /**
     * Also completes without sending, so no reset reaches the card over MQTT.
     */
    @Override
    public Completable setProductReset(PhMeProductReset phMeProductReset) { return notImplementedException();}

    @Override
    public Completable setTime(PhMeTime phMeTime) {
        // Writes go through executeRaw like reads, using the action's write bytes for the given
        // value.
        return executeRaw(new PhMeTimeAction().getWriteAction(phMeTime));
    }

    @Override
    public Completable getCardInfo2() {
        return executeRaw(new PhMeCardInfo2Action().getReadAction());
    }

    @Override
    public Completable getProductStatus() {
        return executeRaw(new PhProductStatusAction().getReadAction());
    }

    @Override
    public Completable setProductStatus(PhProductStatus phMeProductStatus) {
        return executeRaw(new PhProductStatusAction().getWriteAction(phMeProductStatus));
    }

    @Override
    public Completable getSecurityTimer() {
        return executeRaw(new PhMeSecurityTimerPhAction().getReadAction());
    }

    @Override
    public Completable setSecurityTimer(PhMeSecurityTimer phMeSecurityTimer) {
        return executeRaw(new PhMeSecurityTimerPhAction().getWriteAction(phMeSecurityTimer));
    }

    @Override
    public Completable getSerialNumber() {
        return executeRaw(new PhMeSerialNumberAction().getReadAction());
    }

    @Override
    public Completable getHistory(int hours) {
        // The hours argument is ignored and no history is requested over MQTT.
        return notImplementedException();
    }

    @Override
    public Completable getEvents(int hours) {
        // Same as getHistory: events are not fetched and hours is unused.
        return notImplementedException();
    }

    // Not supported over MQTT: completes immediately without sending anything.
    private Completable notImplementedException() {
        return Completable.complete();
    }
}
