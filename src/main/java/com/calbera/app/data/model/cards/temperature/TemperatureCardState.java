/*
 * Holds the latest known values read from a temperature card: one attribute object per data group,
 * plus two int-keyed sparse maps of logged measures and logged events. Every attribute starts as a
 * fresh empty object, so readers never see null, and clear brings the state back to that initial
 * form.
 */
package com.calbera.app.data.model.cards.temperature;

import android.util.SparseArray;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardInfo2;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureLogMeasureList;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureMeasureSensors;
import com.calbera.app.data.model.cards.temperature.attributes.TemperaturePinCode;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureProductStatus;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSerialNumber;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureTime;

public class TemperatureCardState extends CardState {
    public TemperaturePinCode pinCode = new TemperaturePinCode();
    public TemperatureTime time = new TemperatureTime();
    public TemperatureMeasureSensors measureSensors = new TemperatureMeasureSensors();
    public TemperatureCardInfo2 cardInfo2 = new TemperatureCardInfo2();

    public TemperatureSerialNumber serialNumber = new TemperatureSerialNumber();

    public TemperatureSensor temperatureSensor = new TemperatureSensor();
    public TemperatureCalibrationStatus calibrationStatus = new TemperatureCalibrationStatus();
    public TemperatureCalibration calibrationTemperature = new TemperatureCalibration();
    public TemperatureProductStatus productStatus = new TemperatureProductStatus();
    /**
     * Both SparseArrays are final and clear empties them rather than replacing them, so code
     * holding a reference to them keeps seeing the live maps.
     */
    public final SparseArray<TemperatureLogMeasureList.TemperatureLogMeasure> logMeasures = new SparseArray<>();
    public final SparseArray<LogEvent> logEvents = new SparseArray<>();

    @Override
    public String toString() {
        // The output covers seven attributes; temperatureSensor, productStatus and both logs are
        // not included.
        return "\n" + pinCode.toString() +
                "\n" + measureSensors.toString() +
                "\n" + serialNumber.toString() +
                "\n" + cardInfo2.toString() +
                "\n" + calibrationStatus.toString() +
                "\n" + calibrationTemperature.toString() +
                "\n" + time.toString() + "\n";
    }

    @Override
    public void clear() {
        // Attributes are replaced with new instances, so a reference taken before clear still
        // shows the old values; code that needs the new state must read the fields again after
        // clearing.
        pinCode = new TemperaturePinCode();
        time = new TemperatureTime();
        measureSensors = new TemperatureMeasureSensors();
        cardInfo2 = new TemperatureCardInfo2();
        serialNumber = new TemperatureSerialNumber();
        temperatureSensor = new TemperatureSensor();
        calibrationStatus = new TemperatureCalibrationStatus();
        calibrationTemperature = new TemperatureCalibration();
        productStatus = new TemperatureProductStatus();
        logMeasures.clear();
        logEvents.clear();
    }

}
