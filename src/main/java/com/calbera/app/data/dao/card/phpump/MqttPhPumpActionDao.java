/*
 * Sends pH pump commands over MQTT instead of Bluetooth. Each operation runs inside the base
 * class's execute, whose callback receives the mac and the device, and the message is addressed to
 * the device address converted by getConvertedAddress. The action classes turn value reads and
 * writes into byte frames and pass them to executeRaw. executeRaw wraps each frame in an
 * MqttWriteRaw together with a pin-code frame built from device.code. getCardState and connect
 * instead send MqttCommand messages of type DEVICE_STATE and CONNECT.
 */
package com.calbera.app.data.dao.card.phpump;

import com.calbera.app.data.dao.card.AbstractMqttActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.common.mqtt.MqttWriteRaw;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.phpump.AvailablePhPumpActions;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpCardInfo2Action;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpMacAddressPhOnlyAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpPinCodeAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpSerialNumberAction;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpTimeAction;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardAttribute;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpPinCode;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpTime;
import com.calbera.app.data.model.mqtt.MqttCommand;
import com.calbera.app.data.model.calbera.User;

import io.reactivex.Completable;

public class MqttPhPumpActionDao extends AbstractMqttActionDao<PhPumpCardState, PhPumpCardAttribute> implements PhPumpActionDao {

    public MqttPhPumpActionDao(PahoMqttDao pahoMqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> connectCardStateCardStateDao) {
        super(pahoMqttDao, userCacheDao, connectCardStateCardStateDao, AvailablePhPumpActions.ALL_ACTIONS);
    }

    @Override
    public Completable getCardState() {
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            return send(new MqttCommand(convertedMac, MqttCommand.CommandType.DEVICE_STATE));
        });
    }

    private Completable executeRaw(byte[] data) {
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            // The pin-code frame goes first and the requested frame second, so each raw message
            // carries the code stored on the device record.
            return send(new MqttWriteRaw(convertedMac, new PhPumpPinCodeAction().getWriteAction(new PhPumpPinCode(device.code)), data));
        });
    }

    @Override
    public Completable connect() {
        return super.execute((mac, device) -> {
            String convertedMac = getConvertedAddress(device);
            // andThen subscribes to setPinCode only after the CONNECT send completes, so an error
            // there skips the pin step. setPinCode itself goes through executeRaw, so that message
            // holds the pin frame both as the prefix and as the payload.
            return send(new MqttCommand(convertedMac, MqttCommand.CommandType.CONNECT))
                    .andThen(setPinCode(new PhPumpPinCode(device.code)));
        });
    }


    @Override
    public Completable setPhOnlyMacAddress(PhPumpMacAddressPhOnly macAddressPhOnly) {
        return executeRaw(new PhPumpMacAddressPhOnlyAction().getWriteAction(macAddressPhOnly));
    }

    @Override
    public Completable setPinCode(PhPumpPinCode pinCode) {
        return executeRaw(new PhPumpPinCodeAction().getWriteAction(pinCode));
    }

    @Override
    public Completable setTime(PhPumpTime time) {
        return executeRaw(new PhPumpTimeAction().getWriteAction(time));
    }

    @Override
    public Completable getCardInfo2() {
        // The Completable reports only completion or error; no read value is returned here.
        return executeRaw(new PhPumpCardInfo2Action().getReadAction());
    }

    @Override
    public Completable getSerialNumber() {
        return executeRaw(new PhPumpSerialNumberAction().getReadAction());
    }
}
