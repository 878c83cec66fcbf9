/*
 * Reads and writes the card's temperature calibration, a one-byte step plus a reference
 * temperature carried in tenths of a degree. getWriteAction encodes an attribute into a frame,
 * parseFrame decodes the received frame into a TemperatureCalibration, and updateCard copies that
 * result into the card state's calibrationTemperature.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.measure.Temperature;

public class TemperatureCalibrationAction extends CardAction<TemperatureCalibration, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureCalibration data) {
        // Math.round rather than a cast, so 21.37 degrees becomes 214 tenths instead of 213; a
        // null reference goes out as -1 in the two-byte field.
        return new WriteActionBuilder(this)
                .add(data.step, 1)
                .add((data.reference != null) ? Math.round(data.reference.getTemperature() * 10.0) : -1L, 2)
                .build();
    }

    @Override
    public TemperatureCalibration parseFrame() {
        // The reference is signed; -1 is what a write without a reference sends.
        short reference = getSignedShort(sliceFrame(4, 2));
        // The step is the single byte at offset 3; a raw reference of 215 becomes 21.5 degrees,
        // and the no-write marker decodes back to a null reference.
        return new TemperatureCalibration(
                getIntValue(sliceFrame(3, 1)),
                reference != NO_WRITE_VALUE ? new Temperature(reference / 10f) : null
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureCalibration data) {
        cardState.calibrationTemperature.step = data.step;
        cardState.calibrationTemperature.reference = data.reference;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x1a};
    }
}
