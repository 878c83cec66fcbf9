/*
 * Carries out temperature card reads and writes over Bluetooth LE by pairing each operation with a
 * fresh action object and handing it to the inherited read or write helpers. The connector comes
 * from the named injection. The base class obtains the write characteristic through getWriteUUID
 * and the single notify characteristic through getNotifyUUID. The two log reads turn a requested
 * number of hours into a starting offset and pass fixed bounds to the shared history helper.
 */
package com.calbera.app.data.dao.card.temperature;

import com.calbera.app.data.dao.card.AbstractBleActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.model.cards.temperature.AvailableTemperatureActions;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationStatusAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCardInfo2Action;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogEventAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureLogMeasureAction;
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

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class BleTemperatureActionDao extends AbstractBleActionDao<TemperatureCardState, TemperatureCardAttribute>
        implements TemperatureActionDao {

    /**
     * Handed to the base class through getWriteUUID.
     */
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Handed to the base class, wrapped in a UUIDInfo, through getNotifyUUID.
     */
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Upper bound on the numberOfHours given to getHistory and getEvents; larger counts are cut
     * down to it.
     */
    private static final int MAX_HOURS_OF_HISTORY = 72;

    @Inject
    public BleTemperatureActionDao(@Named("TemperatureBleConnector") NordicBleConnector connector) {
        super(connector, AvailableTemperatureActions.ALL_ACTIONS);
    }

    @Override
    public Completable getCardState() {
        // Reads every action but the pin code. getAllData takes action identifiers, not action
        // objects.
        List<Integer> uuids = new ArrayList<>();
        uuids.add(new TemperaturePinCodeAction().getIdentifier());
        return this.getAllData(uuids);
    }

    @Override
    public Completable setPinCode(TemperaturePinCode pinCode) {
        // write pairs the action with the attribute to send; read, used by the getters, takes the
        // action alone.
        return write(new TemperaturePinCodeAction(), pinCode);
    }

    @Override
    public Completable setTime(TemperatureTime time) {
        return write(new TemperatureTimeAction(), time);
    }

    @Override
    public Completable getCardInfo2() {
        return read(new TemperatureCardInfo2Action());
    }

    @Override
    public Completable getSerialNumber() {
        return read(new TemperatureSerialNumberAction());
    }

    @Override
    public Completable getTemperatureSensor() {
        return read(new TemperatureSensorAction());
    }

    @Override
    public Completable setTemperatureSensor(TemperatureSensor temperatureSensor) {
        return write(new TemperatureSensorAction(), temperatureSensor);
    }

    @Override
    public Completable getHistory(int numberOfHours) {
        // Counted back from the end of the log, 25 per requested hour
        int from = 41680 - Math.max(1, Math.min(numberOfHours, MAX_HOURS_OF_HISTORY)) * 25;
        // numberOfHours is clamped to 1..72 first, so a count of 0 or below reads one hour (from =
        // 41680 - 25 = 41655) and 24 gives 41680 - 600 = 41080. The other two arguments stay 40960
        // and 41679 for every call, and the action is passed as a class rather than an instance.
        return getHistoryOrEventSync(from, TemperatureLogMeasureAction.class,40960, 41700 - 21);
    }

    @Override
    public Completable getEvents(int numberOfHours) {
        // Counted back from the end of the log, 25 per requested hour
        int from = 37364 - Math.max(1, Math.min(numberOfHours, MAX_HOURS_OF_HISTORY)) * 25;
        // Uses the same clamp as getHistory with the event log's numbers: 10 hours gives from =
        // 37364 - 250 = 37114, and the fixed bounds are 36864 and 37363.
        return getHistoryOrEventSync(from, TemperatureLogEventAction.class,36864, 37384 - 21);
    }

    @Override
    public Completable setCalibration(TemperatureCalibration temperatureCalibration) {
        return write(new TemperatureCalibrationAction(), temperatureCalibration);
    }

    @Override
    public Completable getCalibrationStatus() {
        return read(new TemperatureCalibrationStatusAction());
    }

    @Override
    protected UUID getWriteUUID() {
        return WRITE_UUID;
    }

    @Override
    public Completable getTemperatureMeasureSensor() {
        return read(new TemperatureMeasureSensorsAction());
    }

    @Override
    protected UUIDInfo[] getNotifyUUID() {
        // Builds a new one-element array on each call.
        return new UUIDInfo[] {
                new UUIDInfo(NOTIFY_UUID)
        };
    }
}
