/*
 * Exchanges the redox sensor's identity with the card. The serial number travels as four raw bytes
 * and is kept in the app as a hex string, while the installation date is read as a four-byte
 * integer.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSensor;
import com.calbera.app.data.utils.BytesUtils;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class RedoxSensorAction extends CardAction<RedoxSensor, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0f};
    }

    @Override
    public byte[] getWriteAction(RedoxSensor data) {
        // Only the serial number is written; installationDate is not sent.
        return new WriteActionBuilder(this)
                .add(BytesUtils.hexStringToBytes(data.serialNumber), 4)
                .build();
    }

    @Override
    public RedoxSensor parseFrame() {
        return new RedoxSensor(
                ByteUtils.toHexString(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxSensor data) {
        card.redoxSensor.serialNumber = data.serialNumber;
        card.redoxSensor.installationDate = data.installationDate;
    }
}
