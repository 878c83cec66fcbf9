/*
 * Reads and writes settings of a pH card over Bluetooth LE. Each call pairs a freshly built action
 * object with the inherited read or write of AbstractBleActionDao, and writes also pass the
 * attribute value. The base class gets the injected connector and the full action list once, in
 * the constructor, and asks this class for one write UUID and one notify UUID. getCardState
 * instead passes a list of action identifiers to getAllData. getHistory and getEvents clamp the
 * requested hours and turn them into a start value for getHistoryOrEventSync, with a fixed pair of
 * bounds for each log type.
 */
package com.calbera.app.data.dao.card.phme;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.phme.AvailablePhMeActions;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhLogEventAction;
import com.calbera.app.data.model.cards.phme.actions.PhLogMeasureAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCanInstallationDateAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfiguration2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeConsigneAction;
import com.calbera.app.data.model.cards.phme.actions.PhMePinCodeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeProductResetAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSecurityTimerPhAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSerialNumberAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeTimeAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.actions.PhProductStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhSensorAction;
import com.calbera.app.data.model.cards.phme.actions.PhTemperatureAction;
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

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Singleton scope means one instance, and so one injected connector, is shared by every injection
 * point in the component that owns it.
 */
@Singleton
public class BlePhMeActionDao extends AbstractBleActionDao<PhMeCardState, PhMeCardAttribute> implements  PhMeActionDao{


    /**
     * Upper bound on the hours that getHistory and getEvents accept; larger requests are cut down
     * to it.
     */
    private static final int MAX_HOURS_OF_HISTORY = 72;

    /**
     * Characteristic UUID handed to the base class by getWriteUUID.
     */
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Handed to the base class as the only entry of the array built by getNotifyUUID.
     */
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * The name qualifier picks the connector bound under that name, and the base class also
     * receives every action in AvailablePhMeActions.ALL_ACTIONS.
     */
    @Inject
    public BlePhMeActionDao(@Named("PhMeBleConnector")NordicBleConnector connector) {
        super(connector, AvailablePhMeActions.ALL_ACTIONS);
    }

    @Override
    protected UUID getWriteUUID() {
        return WRITE_UUID;
    }

    @Override
    protected UUIDInfo[] getNotifyUUID() {
        // A new one-element array is built on every call, so no caller can alter a copy shared
        // with another.
        return new UUIDInfo[]{new UUIDInfo(NOTIFY_UUID)};
    }

    @Override
    public Completable getCardState() {
        // The card state is every action read but these two, the pin code and the temperature,
        // which are read apart.
        List<Integer> requestIds = new ArrayList<>();
        requestIds.add(new PhMePinCodeAction().getIdentifier());
        requestIds.add(new PhTemperatureAction().getIdentifier());

        // The identifiers come from new action instances, so they always match what those classes
        // report; how getAllData treats the list is up to the base class.
        return getAllData(requestIds);
    }

    @Override
    public Completable getConsigne() {
        // Getters build a new action and call read; the Completable carries no value, only
        // completion or error.
        return read(new PhMeConsigneAction());
    }

    @Override
    public Completable setConsigne(PhMeConsigne consigne) {
        // Setters pass a new action plus the attribute to write, and complete when the inherited
        // write does.
        return write(new PhMeConsigneAction(),consigne);
    }

    @Override
    public Completable setConfiguration(PhConfiguration configuration) {
        return write(new PhMeConfigurationAction(),configuration);
    }

    @Override
    public Completable setConfiguration2(PhMeConfiguration2 configuration) {
        return write(new PhMeConfiguration2Action(),configuration);
    }

    @Override
    public Completable getCanInstallationDate() {
         return read(new PhMeCanInstallationDateAction());
    }

    @Override
    public Completable getConfiguration() {
        return read(new PhMeConfigurationAction());
    }

    @Override
    public Completable getConfiguration2() {
        return read(new PhMeConfiguration2Action());
    }

    @Override
    public Completable setPinCode(PhMePinCode code) {
        return write(new PhMePinCodeAction(),code);
    }

    @Override
    public Completable setCalibrationPh(PhMeCalibration calibration) {
        return write(new PhMeCalibrationAction(),calibration);
    }

    @Override
    public Completable getCalibrationPh() { return read(new PhMeCalibrationAction()); }

    @Override
    public Completable getPhSensor() { return read(new PhSensorAction()); }

    @Override
    public Completable setPhSensor(PhSensor phSensor) { return write(new PhSensorAction(),phSensor); }

    @Override
    public Completable getCalibrationStatus() {
        return read(new PhMeCalibrationStatusAction());
    }

    @Override
    public Completable setThreshold(PhThresholdLimits thresholdLimits) { return write(new PhThresholdLimitsAction(),thresholdLimits); }

    @Override
    public Completable getThreshold() {
        return read(new PhThresholdLimitsAction());
    }

    @Override
    public Completable getMeasureSensors() { return read(new PhMeasureSensorsAction()); }

    @Override
    public Completable setProductReset(PhMeProductReset phMeProductReset) {
        return write(new PhMeProductResetAction(),phMeProductReset);
    }

    @Override
    public Completable setTime(PhMeTime phMeTime) {
        return write(new PhMeTimeAction(),phMeTime);
    }

    @Override
    public Completable getCardInfo2() { return read(new PhMeCardInfo2Action()); }

    @Override
    public Completable getProductStatus() { return read(new PhProductStatusAction()); }

    @Override
    public Completable setProductStatus(PhProductStatus phMeProductStatus) {
        return write(new PhProductStatusAction(),phMeProductStatus);
    }

    @Override
    public Completable getSecurityTimer() { return read(new PhMeSecurityTimerPhAction()); }

    @Override
    public Completable setSecurityTimer(PhMeSecurityTimer phMeSecurityTimer) {
        return write(new PhMeSecurityTimerPhAction(),phMeSecurityTimer);
    }

    @Override
    public Completable getSerialNumber() {
        return read(new PhMeSerialNumberAction());
    }

    @Override
    public Completable getHistory(int hours) {
        // Hours are clamped to 1..72, so 0 or a negative value becomes 1 and 100 becomes 72.
        hours = Math.max(1 ,Math.min(hours, MAX_HOURS_OF_HISTORY));
        // The start value steps back 25 per hour from 25244, one past the upper bound 25243; for 3
        // hours it is 25244 - 75 = 25169, and for 1 hour it is 25219.
        return getHistoryOrEventSync(25244 - hours*25, PhLogMeasureAction.class, 24576 , 25243);
    }

    @Override
    public Completable getEvents(int hours) {
        // Same clamp as getHistory, so both logs accept the same range of hours.
        hours = Math.max(1 ,Math.min(hours, MAX_HOURS_OF_HISTORY ));
        // Same rule as getHistory with the event bounds 20480 and 20813: for 3 hours the start is
        // 20814 - 75 = 20739.
        return getHistoryOrEventSync(20814 - hours*25, PhLogEventAction.class, 20480 , 20813);
    }
}
