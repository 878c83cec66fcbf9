/*
 * Reads and writes the pH sensor attribute, id 0x01 0x0F. The serial number travels as four raw
 * bytes that are shown as a hex string, and incoming frames follow it with a four-byte
 * installation value.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhSensor;
import com.calbera.app.data.utils.BytesUtils;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class PhSensorAction extends CardAction<PhSensor, PhMeCardState> {
    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0F};
    }

    @Override
    public byte[] getWriteAction(PhSensor value) {
        // Only the serial number is written; the installation date that parseFrame reads is not
        // part of the outgoing frame.
        return new WriteActionBuilder(this)
                .add(BytesUtils.hexStringToBytes(value.serialNumber), 4)
                .build();
    }

    @Override
    public PhSensor parseFrame() {
        return new PhSensor(
                ByteUtils.toHexString(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(PhMeCardState cardState, PhSensor attribute) {
        // Both fields go into the existing phSensor object, which must not be null.
        cardState.phSensor.serialNumber = attribute.serialNumber;
        cardState.phSensor.installationDate = attribute.installationDate;
    }

}
