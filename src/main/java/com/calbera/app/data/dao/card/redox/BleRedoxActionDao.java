/*
 * Reads and writes redox card values over Bluetooth LE through AbstractBleActionDao. Most methods
 * pass a new action object to read, or an action plus an attribute to write, and the base class
 * does the transfer. getCardState passes getAllData an identifier list. getHistory and getEvents
 * turn a count of hours into a start value inside a fixed range before calling
 * getHistoryOrEventSync. The connector comes from the binding named "RedoxBleConnector" and the
 * action set from AvailableRedoxActions.ALL_ACTIONS.
 */
package com.calbera.app.data.dao.card.redox;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.redox.AvailableRedoxActions;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationRedoxAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxCardInfo2Action;
import com.calbera.app.data.model.cards.redox.actions.RedoxConfigurationAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxConsigneAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogEventAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxLogMeasureAction;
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

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class BleRedoxActionDao extends AbstractBleActionDao<RedoxCardState, RedoxCardAttribute> implements RedoxActionDao {

    /**
     * Upper clamp for the hours argument of both getHistory and getEvents; any larger value is
     * treated as 72.
     */
    private static final int MAX_HOURS_OF_HISTORY = 72;

    /**
     * Holds the same write and notify UUID values as BlePhPumpActionDao; getWriteUUID and
     * getNotifyUUID return them to the base class.
     */
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    @Inject
    public BleRedoxActionDao(@Named("RedoxBleConnector") NordicBleConnector cardConnector) {
        super(cardConnector, AvailableRedoxActions.ALL_ACTIONS);
    }

    @Override
    public Completable getCardState() {
        // Only the pin-code action identifier is listed, so getAllData reads every other action.
        List<Integer> list = new ArrayList<>();
        // A fresh action instance is built only to read its identifier.
        list.add(new RedoxPinCodeAction().getIdentifier());
        return getAllData(list);
    }

    @Override
    protected UUID getWriteUUID() {
        return WRITE_UUID;
    }

    @Override
    protected UUIDInfo[] getNotifyUUID() {
        // Builds a new one-element array on each call.
        return new UUIDInfo[]{new UUIDInfo(NOTIFY_UUID)};
    }

    @Override
    public Completable getConsigne() {
        // Consigne is read and written through the same action class. Configuration, threshold
        // limits, product status, boost mode and the redox sensor follow the same pattern.
        return read(new RedoxConsigneAction());
    }

    @Override
    public Completable setConsigne(RedoxConsigne consigne) {
        return write(new RedoxConsigneAction(), consigne);
    }

    @Override
    public Completable getMeasureSensors() {
        return read(new RedoxMeasureSensorsAction());
    }

    @Override
    public Completable setPinCode(RedoxPinCode redoxPinCode) {
        // The pin code is write-only here; this class has no read method for it.
        return write(new RedoxPinCodeAction(), redoxPinCode);
    }

    @Override
    public Completable setConfiguration(RedoxConfiguration redoxConfiguration) {
        return write(new RedoxConfigurationAction(), redoxConfiguration);
    }

    @Override
    public Completable getConfiguration() {
        return read(new RedoxConfigurationAction());
    }

    @Override
    public Completable getThreshold() {
        return read(new RedoxThresholdLimitsAction());
    }

    @Override
    public Completable setThreshold(RedoxThresholdLimits redoxThresholdLimits) {
        return write(new RedoxThresholdLimitsAction(), redoxThresholdLimits);
    }

    @Override
    public Completable setCalibrationRedox(RedoxCalibration redoxCalibration) {
        // Calibration is split in two: RedoxCalibrationRedoxAction only writes, and
        // RedoxCalibrationStatusAction only reads the status.
        return write(new RedoxCalibrationRedoxAction(), redoxCalibration);
    }

    @Override
    public Completable getCalibrationStatus() {
        return read(new RedoxCalibrationStatusAction());
    }

    @Override
    public Completable getProductStatus() {
        return read(new RedoxProductStatusAction());
    }

    @Override
    public Completable setProductStatus(RedoxProductStatus redoxProductStatus) {
        return write(new RedoxProductStatusAction(), redoxProductStatus);
    }

    @Override
    public Completable setTime(RedoxTime redoxTime) {
        return write(new RedoxTimeAction(), redoxTime);
    }

    @Override
    public Completable getCardInfo2() {
        return read(new RedoxCardInfo2Action());
    }

    @Override
    public Completable getSerialNumber() {
        return read(new RedoxSerialNumberAction());
    }

    @Override
    public Completable getRedoxSensor() {
        return read(new RedoxSensorAction());
    }

    @Override
    public Completable getModeBoost() {
        return read(new RedoxModeBoostAction());
    }

    @Override
    public Completable setModeBoost(RedoxModeBoost redoxModeBoost) {
        return write(new RedoxModeBoostAction(), redoxModeBoost);
    }

    @Override
    public Completable setRedoxSensor(RedoxSensor redoxSensor) {
        return write(new RedoxSensorAction(), redoxSensor);
    }

    @Override
    public Completable getHistory(int hours) {
        // Hours are clamped to 1..72, and each hour moves the start back by 25 from 33436; 32768
        // and 33435 are passed as the range bounds. Example: hours 3 gives 33436 - 75 = 33361.
        // Hours of 0 or below are raised to 1, giving 33411, so the span 33411..33435 holds 25
        // values.
        return getHistoryOrEventSync(33436 - 25 * Math.max(1, Math.min(hours, MAX_HOURS_OF_HISTORY)),
                RedoxLogMeasureAction.class, 32768, 33435);
    }

    @Override
    public Completable getEvents(int hours) {
        // Uses the same clamping as getHistory, with a base of 29006 and bounds 28672 and 29005.
        // Hours 3 gives 29006 - 75 = 28931, and hours 1 gives 28981, which lies 25 below the upper
        // bound plus one.
        return getHistoryOrEventSync(29006 - 25 * Math.max(1, Math.min(hours, MAX_HOURS_OF_HISTORY)),
                RedoxLogEventAction.class, 28672, 29005);
    }
}
