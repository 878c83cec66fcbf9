/*
 * Reads the redox calibration status, id 0x01 0x10, as four two-byte coefficients and copies all
 * four into the card state. Any attempt to write it throws a RuntimeException.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;

/**
 * Contain an action to read the CalibrationStatus
 */
public class RedoxCalibrationStatusAction extends CardAction<RedoxCalibrationStatus, RedoxCardState> {
    @Override
    public byte[] getWriteAction(RedoxCalibrationStatus calibrationStatus) {
        throw new RuntimeException("Not available in write mode");
    }

    @Override
    public RedoxCalibrationStatus parseFrame() {
        // Bytes 3–4 and 7–8 go through getIntValue, while bytes 5–6 and 9–10 go through
        // getSignedShort. This means only coeffB and coeffB0 are decoded as signed values.
        return new RedoxCalibrationStatus(
                getIntValue(sliceFrame(3, 2)),
                getSignedShort(sliceFrame(5, 2)),
                getIntValue(sliceFrame(7, 2)),
                getSignedShort(sliceFrame(9, 2))
        );
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxCalibrationStatus value) {
        cardState.calibrationStatus.coeffA = value.coeffA;
        cardState.calibrationStatus.coeffB = value.coeffB;

        cardState.calibrationStatus.coeffA0 = value.coeffA0;
        cardState.calibrationStatus.coeffB0 = value.coeffB0;
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x10};
    }
}
