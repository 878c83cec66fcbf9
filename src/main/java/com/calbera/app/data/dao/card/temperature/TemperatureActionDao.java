/*
 * Declares the temperature card operations that both the Bluetooth and MQTT DAOs implement, so
 * callers can use either transport through one type. Each method returns a Completable that
 * carries only success or failure.
 */
package com.calbera.app.data.dao.card.temperature;

import com.calbera.app.data.dao.card.BaseCardDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardAttribute;
import com.calbera.app.data.model.cards.temperature.attributes.TemperaturePinCode;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureTime;

import io.reactivex.Completable;

public interface TemperatureActionDao
        extends BaseCardDao<TemperatureCardState, TemperatureCardAttribute> {
    Completable getCardState();

    /**
     * The MQTT implementation calls this right after sending its CONNECT command.
     */
    Completable setPinCode(TemperaturePinCode pinCode);

    Completable setTime(TemperatureTime time);

    Completable getCardInfo2();

    Completable getSerialNumber();

    Completable getTemperatureSensor();

    Completable setTemperatureSensor(TemperatureSensor temperatureSensor);

    /**
     * The Bluetooth implementation clamps numberOfHours to 1..72 before reading.
     */
    Completable getHistory(int numberOfHours);

    Completable getEvents(int numberOfHours);

    Completable setCalibration(TemperatureCalibration temperatureCalibration);

    Completable getCalibrationStatus();

    Completable getTemperatureMeasureSensor();
}
