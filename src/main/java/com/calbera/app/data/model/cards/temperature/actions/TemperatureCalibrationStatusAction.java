/*
 * Decodes the card's calibration status, four coefficients in consecutive two-byte fields, and
 * copies them into the card state's calibrationStatus. The action is read-only.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;

public class TemperatureCalibrationStatusAction extends CardAction<TemperatureCalibrationStatus, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureCalibrationStatus data) {
        // Any attempt to build a write frame fails with a RuntimeException.
        throw new RuntimeException("Not available in write mode");
    }

    @Override
    public TemperatureCalibrationStatus parseFrame() {
        // coeffA and coeffA0 come from offsets 3 and 7 through getIntValue, while coeffB and
        // coeffB0 come from offsets 5 and 9 through getSignedShort, so only the B coefficients are
        // read as signed values.
        return new TemperatureCalibrationStatus(
                getIntValue(sliceFrame(3, 2)),
                getSignedShort(sliceFrame(5, 2)),
                getIntValue(sliceFrame(7, 2)),
                getSignedShort(sliceFrame(9, 2))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureCalibrationStatus data) {
        cardState.calibrationStatus.coeffA = data.coeffA;
        cardState.calibrationStatus.coeffB = data.coeffB;
        cardState.calibrationStatus.coeffA0 = data.coeffA0;
        cardState.calibrationStatus.coeffB0 = data.coeffB0;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x10};
    }
}
