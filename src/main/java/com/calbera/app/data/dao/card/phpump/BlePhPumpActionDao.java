/*
 * Reads and writes pH pump card values over Bluetooth LE by passing an action object to the read
 * and write methods of AbstractBleActionDao; writes also pass an attribute value. The class
 * supplies only what the base class needs: the connector injected under the name
 * "PhPumpBleConnector", the full action list from AvailablePhPumpActions, the write characteristic
 * UUID and the single notify characteristic UUID.
 */
package com.calbera.app.data.dao.card.phpump;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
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

import io.reactivex.Completable;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class BlePhPumpActionDao extends AbstractBleActionDao<PhPumpCardState, PhPumpCardAttribute> implements PhPumpActionDao {

    /**
     * Handed to the base class through getWriteUUID; it holds the same value as the write UUID in
     * BleRedoxActionDao.
     */
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    @Inject
    public BlePhPumpActionDao(@Named("PhPumpBleConnector") NordicBleConnector cardConnector) {
        super(cardConnector, AvailablePhPumpActions.ALL_ACTIONS);
    }

    @Override
    protected UUID getWriteUUID() {
        return WRITE_UUID;
    }

    @Override
    protected UUIDInfo[] getNotifyUUID() {
        // Builds a new one-element UUIDInfo array on each call, so no caller can alter a shared
        // array.
        return new UUIDInfo[]{new UUIDInfo(NOTIFY_UUID)};
    }

    @Override
    public Completable getCardState() {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    @Override
    public Completable setPhOnlyMacAddress(PhPumpMacAddressPhOnly mac) {
        // Each setter pairs a fresh action object with the attribute to encode; the read calls
        // below pass the action alone.
        return write(new PhPumpMacAddressPhOnlyAction(), mac);
    }

    @Override
    public Completable setPinCode(PhPumpPinCode pinCode) {
        return write(new PhPumpPinCodeAction(), pinCode);
    }

    @Override
    public Completable setTime(PhPumpTime time) {
        return write(new PhPumpTimeAction(), time);
    }

    @Override
    public Completable getCardInfo2() {
        return read(new PhPumpCardInfo2Action());
    }

    @Override
    public Completable getSerialNumber() {
        return read(new PhPumpSerialNumberAction());
    }
}
