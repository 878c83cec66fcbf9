/*
 * Carries out the temperature card operations through an MQTT client instead of over Bluetooth.
 * Each operation runs inside the inherited execute helper, whose callback receives the device,
 * converts its address and sends one command built for it. Connecting sends a CONNECT command
 * followed by the device's stored pin code, and the card state is fetched with one DEVICE_STATE
 * command. The remaining reads and writes become raw byte payloads from their action objects and
 * go through executeRaw, which packs a pin-code write made from device.code into the same command.
 */
package com.calbera.app.data.dao.card.temperature;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.temperature.AvailableTemperatureActions;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationStatusAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCardInfo2Action;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureMeasureSensorsAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperaturePinCodeAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSensorAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureSerialNumberAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureTimeAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardAttribute;
import com.calbera.app.data.model.cards.temperature.attributes.TemperaturePinCode;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureTime;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

public class MqttTemperatureActionDao extends AbstractMqttActionDao<TemperatureCardState, TemperatureCardAttribute>
        implements TemperatureActionDao {
    public MqttTemperatureActionDao(PahoMqttDao pahoMqttDao, CacheDao<User> userDao,
                                    CardStateDao<ConnectCardState> connectCardStateDao) {
        super(pahoMqttDao, userDao, connectCardStateDao, AvailableTemperatureActions.ALL_ACTIONS);
    }

    @Override
    public Completable getCardState() {
        // Sends a single DEVICE_STATE command, where the BLE version reads every attribute but the
        // pin code one by one.
        return this.execute((mac, device) -> {
            // The address is derived from the device each time, not from the mac argument the
            // lambda also receives.
            String address =  AbstractMqttActionDao.getConvertedAddress(device);
            MqttCommand command = new MqttCommand(address, MqttCommand.CommandType.DEVICE_STATE);
            return send(command);
        });
    }
    /**
     * Sends payload in an MqttWriteRaw together with a pin-code write built from device.code, so
     * each raw read or write carries the stored pin code. Callers supply only the action's bytes.
     */
    private Completable executeRaw(byte[] payload) {
        return this.execute((mac, device) -> {
            String address =  AbstractMqttActionDao.getConvertedAddress(device);
            MqttWriteRaw command = new MqttWriteRaw(address,
                    new TemperaturePinCodeAction().getWriteAction(new TemperaturePinCode(device.code)), payload);
            return send(command);
        });
    }

    @Override
    public Completable connect() {
        return this.execute((mac, device) -> {
            String address =  AbstractMqttActionDao.getConvertedAddress(device);
            MqttCommand command = new MqttCommand(address, MqttCommand.CommandType.CONNECT);

            // andThen subscribes to the pin-code write only after CONNECT completes, so an error
            // from CONNECT skips it. The code sent is the one stored on the device, not one passed
            // in by the caller.
            return send(command)
                    .andThen(setPinCode(new TemperaturePinCode(device.code)));
        });
    }

    /**
     * Unlike executeRaw, this sends the pin-code write for the given pinCode on its own, wrapped
     * as a one-element byte[][], with no stored code added.
     */
    @Override
    public Completable setPinCode(TemperaturePinCode pinCode) {
        return this.execute((mac, device) -> {
            String address =  AbstractMqttActionDao.getConvertedAddress(device);
            MqttWriteRaw command = new MqttWriteRaw(address,
                    new byte[][]{new TemperaturePinCodeAction().getWriteAction(pinCode)});
            return send(command);
        });
    }

    @Override
    public Completable setTime(TemperatureTime time) {
        // Reads use getReadAction and writes use getWriteAction(value); in both cases only the
        // resulting bytes reach executeRaw.
        return executeRaw(new TemperatureTimeAction().getWriteAction(time));
    }

    @Override
    public Completable getCardInfo2() {
        return executeRaw(new TemperatureCardInfo2Action().getReadAction());
    }

    @Override
    public Completable getSerialNumber() {
        return executeRaw(new TemperatureSerialNumberAction().getReadAction());
    }

    @Override
    public Completable getTemperatureSensor() {
        return executeRaw(new TemperatureSensorAction().getReadAction());
    }

    @Override
    public Completable setTemperatureSensor(TemperatureSensor temperatureSensor) {
        return executeRaw(new TemperatureSensorAction().getWriteAction(temperatureSensor));
    }

    @Override
    public Completable getHistory(int numberOfHours) {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    @Override
    public Completable getEvents(int numberOfHours) {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    @Override
    public Completable setCalibration(TemperatureCalibration temperatureCalibration) {
        return executeRaw(new TemperatureCalibrationAction().getWriteAction(temperatureCalibration));
    }

    @Override
    public Completable getCalibrationStatus() {
        return executeRaw(new TemperatureCalibrationStatusAction().getReadAction());
    }

    @Override
    public Completable getTemperatureMeasureSensor() {
        return executeRaw(new TemperatureMeasureSensorsAction().getReadAction());
    }
}
