/*
 * Holds the last known value of each electrolyzer card attribute, one object per attribute, plus
 * two int-keyed sparse arrays for log measure and log event records. The constructor and clear
 * both fill every attribute field with a fresh default object, so none of these fields is null
 * after either call unless a caller assigns null. clear also empties the two log arrays in place,
 * because they are final and shared with anyone who holds them. toString joins the attributes' own
 * text for display or logging.
 */
package com.calbera.app.data.model.cards.sel;

import android.util.SparseArray;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerAlarmThreshold;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerLogMeasureList;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressRedoxSensor;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorPh;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasure;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasureSensors;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasuringVoltage;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTimeRemaining;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerOffTimerAtStartup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerPinCode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerRunning;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSalinity;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSerialNumber;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTemperatureThreshold;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTime;

public class ElectrolyzerCardState extends CardState {

    /**
     * The attribute fields are public and non-final, so callers read and write them directly.
     * clear swaps each one for a new object, so a reference taken before clear keeps the old
     * values.
     */
    public ElectrolyzerAlarmThreshold alarmThreshold;
    public ElectrolyzerCommand command;
    public ElectrolyzerElectrode electrode;
    public ElectrolyzerPinCode pinCode;
    public ElectrolyzerInversion inversion;
    public ElectrolyzerMacAddressRedoxSensor macAddressRedoxSensor;
    public ElectrolyzerMacAddressSensorPh macAddressSensorPh;
    public ElectrolyzerMacAddressSensorTemperature macAddressSensorTemperature;
    public ElectrolyzerMeasure measure;
    public ElectrolyzerRunning running;
    public ElectrolyzerMeasureSensors measureSensors;
    public ElectrolyzerMeasuringVoltage measuringVoltage;
    public ElectrolyzerModeSetup modeSetup;
    public ElectrolyzerModeTime modeTime;
    public ElectrolyzerModeTimeRemaining modeTimeRemaining;
    public ElectrolyzerOffTimerAtStartup offTimerAtStartup;
    public ElectrolyzerProductReset productReset;
    public ElectrolyzerProductStatus productStatus;
    public ElectrolyzerSalinity salinity;
    public ElectrolyzerSensors sensors;
    public ElectrolyzerSerialNumber serialNumber;
    public ElectrolyzerTemperatureThreshold temperatureThreshold;
    public ElectrolyzerTime time;
    public ElectrolyzerCardInfo2 cardInfo2;

    /**
     * Final, so these two SparseArray instances live as long as the state object. Their entries
     * are keyed by int and start empty.
     */
    public final SparseArray<ElectrolyzerLogMeasureList.LogMeasure> logMeasures;
    public final SparseArray<LogEvent> logEvents;

    public ElectrolyzerCardState() {
        // Every attribute field must be set here and again in clear. A field added to only one of
        // the two would be null after construction or would keep stale data after clear.
        super();
        this.alarmThreshold = new ElectrolyzerAlarmThreshold();
        this.command = new ElectrolyzerCommand();
        this.electrode = new ElectrolyzerElectrode();
        this.pinCode = new ElectrolyzerPinCode();
        this.inversion = new ElectrolyzerInversion();
        this.macAddressRedoxSensor = new ElectrolyzerMacAddressRedoxSensor();
        this.macAddressSensorPh = new ElectrolyzerMacAddressSensorPh();
        this.macAddressSensorTemperature = new ElectrolyzerMacAddressSensorTemperature();
        this.measure = new ElectrolyzerMeasure();
        this.running = new ElectrolyzerRunning();
        this.measureSensors = new ElectrolyzerMeasureSensors();
        this.measuringVoltage = new ElectrolyzerMeasuringVoltage();
        this.modeSetup = new ElectrolyzerModeSetup();
        this.modeTime = new ElectrolyzerModeTime();
        this.modeTimeRemaining = new ElectrolyzerModeTimeRemaining();
        this.offTimerAtStartup = new ElectrolyzerOffTimerAtStartup();
        this.productReset = new ElectrolyzerProductReset();
        this.productStatus = new ElectrolyzerProductStatus();
        this.salinity = new ElectrolyzerSalinity();
        this.sensors = new ElectrolyzerSensors();
        this.serialNumber = new ElectrolyzerSerialNumber();
        this.temperatureThreshold = new ElectrolyzerTemperatureThreshold();
        this.time = new ElectrolyzerTime();
        this.cardInfo2 = new ElectrolyzerCardInfo2();

        // The log arrays start empty, and records are later added by key.
        logMeasures = new SparseArray<>();
        logEvents = new SparseArray<>();
    }

    @Override
    public String toString() {
        // Concatenates each attribute's text in a fixed order that differs from the field order,
        // and running and the two log arrays are not part of the output. modeTimeRemaining is
        // appended without an explicit toString call, so concatenation uses String.valueOf and
        // prints "null" for a null value. A null in any other field here throws
        // NullPointerException.
        return alarmThreshold.toString() +
                command.toString() +
                electrode.toString() +
                measureSensors.toString() +
                inversion.toString() +
                time.toString() +
                cardInfo2.toString() +
                macAddressRedoxSensor.toString() +
                macAddressSensorPh.toString() +
                macAddressSensorTemperature.toString() +
                measure.toString() +
                measuringVoltage.toString() +
                modeSetup.toString() +
                modeTime.toString() +
                modeTimeRemaining +
                offTimerAtStartup.toString() +
                pinCode.toString() +
                productReset.toString() +
                productStatus.toString() +
                salinity.toString() +
                sensors.toString() +
                serialNumber.toString() +
                temperatureThreshold.toString();
    }

    @Override
    public void clear() {
        // Rebuilds each attribute as a new default object rather than resetting the old one.
        // Objects handed out before the call are therefore left untouched and keep their values.
        this.alarmThreshold = new ElectrolyzerAlarmThreshold();
        this.command = new ElectrolyzerCommand();
        this.electrode = new ElectrolyzerElectrode();
        this.pinCode = new ElectrolyzerPinCode();
        this.inversion = new ElectrolyzerInversion();
        this.macAddressRedoxSensor = new ElectrolyzerMacAddressRedoxSensor();
        this.macAddressSensorPh = new ElectrolyzerMacAddressSensorPh();
        this.macAddressSensorTemperature = new ElectrolyzerMacAddressSensorTemperature();
        this.measure = new ElectrolyzerMeasure();
        this.running = new ElectrolyzerRunning();
        this.measureSensors = new ElectrolyzerMeasureSensors();
        this.measuringVoltage = new ElectrolyzerMeasuringVoltage();
        this.modeSetup = new ElectrolyzerModeSetup();
        this.modeTime = new ElectrolyzerModeTime();
        this.modeTimeRemaining = new ElectrolyzerModeTimeRemaining();
        this.offTimerAtStartup = new ElectrolyzerOffTimerAtStartup();
        this.productReset = new ElectrolyzerProductReset();
        this.productStatus = new ElectrolyzerProductStatus();
        this.salinity = new ElectrolyzerSalinity();
        this.sensors = new ElectrolyzerSensors();
        this.serialNumber = new ElectrolyzerSerialNumber();
        this.temperatureThreshold = new ElectrolyzerTemperatureThreshold();
        this.time = new ElectrolyzerTime();
        this.cardInfo2 = new ElectrolyzerCardInfo2();

        // The log arrays are final, so they are emptied in place, and anyone holding a reference
        // to them sees the entries removed.
        logMeasures.clear();
        logEvents.clear();
    }
}
