/*
 * Encodes and decodes the redox calibration attribute, id 0x01 0x06, as a one-byte step followed
 * by a two-byte reference in millivolts. getWriteAction turns a calibration into a frame, and
 * parseFrame reads a received frame back into one. updateCard then copies both fields into the
 * shared card state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.measure.Volt;

/**
 * Contain an action to read or write the Calibration
 */
public class RedoxCalibrationRedoxAction extends CardAction<RedoxCalibration, RedoxCardState> {
    @Override
    public byte[] getWriteAction(RedoxCalibration calibrationRedox) {
        // A null reference is written as -1 across its two bytes; the step is written as it
        // stands.
        WriteActionBuilder writeBuilder = new WriteActionBuilder(this)
                .add(calibrationRedox.step, 1)
                .add(calibrationRedox.reference != null ? calibrationRedox.reference.getMilliVolts() : -1L, 2);
        return writeBuilder.build();
    }

    @Override
    public RedoxCalibration parseFrame() {
        // The data starts at frame offset 3: byte 3 holds the step and bytes 4–5 hold the
        // reference in millivolts.
        return new RedoxCalibration(
                getIntValue(sliceFrame(3, 1)),
                Volt.withMillisVolts(getIntValue(sliceFrame(4, 2)))
        );
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxCalibration value) {
        cardState.calibrationRedox.step = value.step;
        cardState.calibrationRedox.reference = value.reference;
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x06};
    }
}
