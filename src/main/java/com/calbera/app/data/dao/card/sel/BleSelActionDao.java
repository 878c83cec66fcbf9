/*
 * Drives the electrolyzer card over Bluetooth LE through the injected NordicBleConnector. Plain
 * getters build a fresh action object and pass it to the base class's read, and every setter
 * passes an action plus its attribute to write. At construction the base class receives the full
 * action list, and it learns which characteristic to write to and which to listen on from
 * getWriteUUID and getNotifyUUID. getCardState batches action identifiers through getAllData.
 * getHistory and getEvents turn an hour count into a start address inside a fixed log range for
 * getHistoryOrEventSync.
 */
package com.calbera.app.data.dao.card.sel;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.sel.AvailableSelActions;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerAlarmThresholdAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerElectrodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerInversionAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogEventAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerLogMeasureAction;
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
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSalinityAction;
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

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Marked as a singleton, so the injector hands one instance, and with it one connector, to all of
 * its users.
 */
@Singleton
public class BleSelActionDao
        extends AbstractBleActionDao<ElectrolyzerCardState, ElectrolyzerCardAttribute>
        implements SelActionDao {

    /**
     * Characteristic that outgoing action bytes are written to; getWriteUUID returns it unchanged.
     */
    private static final UUID WRITE_UUID = UUID
            .fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Characteristic the base class listens on; getNotifyUUID wraps it in a one-element UUIDInfo
     * array.
     */
    private static final UUID NOTIFY_UUID = UUID
            .fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Upper bound on the hour count for both getHistory and getEvents; larger requests are cut
     * down to this value.
     */
    private static final int MAX_HOURS_OF_HISTORY = 72;

    @Inject
    public BleSelActionDao(@Named("SelBleConnector") NordicBleConnector cardConnector) {
        // Hands the base class the connector bound under the name SelBleConnector, together with
        // the full list of electrolyzer actions.
        super(cardConnector, AvailableSelActions.ALL_ACTIONS);
    }

    /**
     * Reads every electrolyzer action but the pin code and the salinity, which are read apart.
     */
    @Override
    public Completable getCardState() {
        // The list is built fresh on each call, so getAllData receives exactly two identifiers:
        // the pin code action's and the salinity action's.
        List<Integer> actions = new ArrayList<>();
        actions.add(new ElectrolyzerPinCodeAction().getIdentifier());
        actions.add(new ElectrolyzerSalinityAction().getIdentifier());
        return getAllData(actions);
    }

    @Override
    public Completable getSerialNumber() {
        // Reads the serial number action alone, outside the batch that getCardState hands to
        // getAllData.
        return read(new ElectrolyzerSerialNumberAction());
    }

    @Override
    public Completable getPinCode() {
        // Read on its own; this action's identifier is one of the two that getCardState lists.
        return read(new ElectrolyzerPinCodeAction());
    }

    @Override
    public Completable setModeTime(ElectrolyzerModeTime modeTime) {
        return write(new ElectrolyzerModeTimeAction(), modeTime);
    }

    @Override
    public Completable setPinCode(ElectrolyzerPinCode pinCode) {
        return write(new ElectrolyzerPinCodeAction(), pinCode);
    }

    @Override
    public Completable setElectrode(ElectrolyzerElectrode electrode) {
        return write(new ElectrolyzerElectrodeAction(), electrode);
    }

    @Override
    public Completable getElectrode() {
        return read(new ElectrolyzerElectrodeAction());
    }

    @Override
    public Completable setAlarmThresholds(ElectrolyzerAlarmThreshold alarmThreshold) {
        return write(new ElectrolyzerAlarmThresholdAction(), alarmThreshold);
    }

    @Override
    public Completable getCommand() {
        return read(new ElectrolyzerCommandAction());
    }

    @Override
    public Completable setCommand(ElectrolyzerCommand command) {
        return write(new ElectrolyzerCommandAction(), command);
    }

    /**
     * Still overrides the interface method while marked deprecated, and still performs a plain
     * read of the measure action.
     */
    @Override
    @Deprecated
    public Completable getMeasureSensors() {
        return read(new ElectrolyzerMeasureSensorsAction());
    }

    @Override
    public Completable getRedoxMacAddress() {
        return read(new ElectrolyzerMacAddressRedoxSensorAction());
    }

    @Override
    public Completable setRedoxMacAddress(ElectrolyzerMacAddressRedoxSensor mac) {
        return write(new ElectrolyzerMacAddressRedoxSensorAction(), mac);
    }

    @Override
    public Completable getPhMacAddress() {
        return read(new ElectrolyzerMacAddressSensorPhAction());
    }

    @Override
    public Completable setPhMacAddress(ElectrolyzerMacAddressSensorPh mac) {
        return write(new ElectrolyzerMacAddressSensorPhAction(), mac);
    }

    @Override
    public Completable getTemperatureMacAddress() {
        return read(new ElectrolyzerMacAddressSensorTemperatureAction());
    }

    @Override
    public Completable getTemperatureThreshold() {
        return read(new ElectrolyzerTemperatureThresholdAction());
    }

    @Override
    public Completable getModesTime() {
        return read(new ElectrolyzerModeTimeAction());
    }

    @Override
    public Completable setTime(ElectrolyzerTime electrolyzerTime) {
        return write(new ElectrolyzerTimeAction(), electrolyzerTime);
    }

    @Override
    public Completable getHistory(int hours) {
        // Clamps hours to 1..72: a count of 0 or less becomes 1 and 100 becomes 72, so the product
        // below stays between 25 and 1800.
        hours = Math.max(1, Math.min(hours, MAX_HOURS_OF_HISTORY));
        // Start 25 entries per requested hour before the end of the log range
        int hexValue = 0x37EC - hours * 25;
        // Passes the start address, the action class used to read each measure log entry, and the
        // bounds of the measure log. The last address, 0x37EB, is one below the base the start was
        // computed from.
        return getHistoryOrEventSync(
                hexValue,
                ElectrolyzerLogMeasureAction.class,
                0x3000,
                0x37EB
        );
    }

    @Override
    public Completable getEvents(int hours) {
        // Applies the same clamp as getHistory, so the hour count again stays within 1..72.
        hours = Math.max(1, Math.min(hours, MAX_HOURS_OF_HISTORY));
        // Start 25 entries per requested hour before the end of the log range
        int hexValue = 0x12A4 - hours * 25;
        // Makes the same call as getHistory, but with the event action class and the event log
        // bounds; 0x12A3 is again one below the base of the start computation.
        return getHistoryOrEventSync(
                hexValue,
                ElectrolyzerLogEventAction.class,
                0x1000,
                0x12A3
        );
    }

    @Override
    public Completable resetProduct(ElectrolyzerProductReset reset) {
        // Sends a product reset as an ordinary write of the reset attribute through its own
        // action.
        return write(new ElectrolyzerProductResetAction(), reset);
    }

    @Override
    public Completable getModesTimeRemaining() {
        return read(new ElectrolyzerModeTimeRemainingAction());
    }

    @Override
    public Completable getCardInfo2() {
        return read(new ElectrolyzerCardInfo2Action());
    }

    @Override
    public Completable getSensors() {
        return read(new ElectrolyzerSensorsAction());
    }

    @Override
    public Completable setSensors(ElectrolyzerSensors sensors) {
        return write(new ElectrolyzerSensorsAction(), sensors);
    }

    @Override
    public Completable getModeSetup() {
        return read(new ElectrolyzerModeSetupAction());
    }

    @Override
    public Completable setModeSetup(ElectrolyzerModeSetup modeSetup) {
        return write(new ElectrolyzerModeSetupAction(), modeSetup);
    }

    @Override
    public Completable getInversion() {
        return read(new ElectrolyzerInversionAction());
    }

    @Override
    public Completable setInversion(ElectrolyzerInversion inversion) {
        return write(new ElectrolyzerInversionAction(), inversion);
    }

    @Override
    public Completable setTemperatureMacAddress(ElectrolyzerMacAddressSensorTemperature mac) {
        return write(new ElectrolyzerMacAddressSensorTemperatureAction(), mac);
    }

    @Override
    public Completable getProductStatus() {
        return read(new ElectrolyzerProductStatusAction());
    }

    @Override
    public Completable setProductStatus(ElectrolyzerProductStatus status) {
        return write(new ElectrolyzerProductStatusAction(), status);
    }

    @Override
    protected UUID getWriteUUID() {
        return WRITE_UUID;
    }

    @Override
    protected UUIDInfo[] getNotifyUUID() {
        // Builds a new one-element array on each call, so the base class sees exactly one notify
        // characteristic.
        return new UUIDInfo[] { new UUIDInfo(NOTIFY_UUID) };
    }

    @Override
    public Completable disconnect() {
        // Not implemented
        return null;
    }

}
