/*
 * Reads and writes the temperature measured by the card's sensors, carried in tenths of a degree,
 * and copies a decoded value into the card state's measureSensors.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureMeasureSensors;
import com.calbera.app.data.model.measure.Temperature;

public class TemperatureMeasureSensorsAction extends CardAction<TemperatureMeasureSensors, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureMeasureSensors data) {
        // The first two fields always go out as -1 and only the third carries the value; the cast
        // truncates, so 21.37 degrees is sent as 213 tenths.
        return new WriteActionBuilder(this)
                .add(-1L, 2)
                .add(-1L, 2)
                .add((int)(data.temperature.getTemperature() * 10.0), 2)
                .build();
    }

    @Override
    public TemperatureMeasureSensors parseFrame() {
        // Only the two bytes at offset 7 are read and divided by 10, so 215 becomes 21.5 degrees.
        return new TemperatureMeasureSensors(new Temperature(
                getIntValue(sliceFrame(7, 2)) / 10f
        ));
    }

    @Override
    public void updateCard(TemperatureCardState temperatureCardState, TemperatureMeasureSensors data) {
        temperatureCardState.measureSensors.temperature = data.temperature;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x03};
    }
}
