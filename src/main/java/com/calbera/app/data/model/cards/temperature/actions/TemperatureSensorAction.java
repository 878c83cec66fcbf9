/*
 * Reads and writes the external temperature sensor's serial number, a hex string in the attribute
 * and four raw bytes in the frame. A read also returns a four-byte installation date, and
 * updateCard copies both into the card state's temperatureSensor.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSensor;
import com.calbera.app.data.utils.BytesUtils;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class TemperatureSensorAction extends CardAction<TemperatureSensor, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureSensor data) {
        // The hex string is converted to bytes and written into a four-byte field; the
        // installation date is not sent.
        return new WriteActionBuilder(this)
                .add(BytesUtils.hexStringToBytes(data.serialNumber), 4)
                .build();
    }

    @Override
    public TemperatureSensor parseFrame() {
        // Bytes 3–6 are turned back into hex text with the Bouncy Castle helper, and bytes 7–10
        // become the installation date.
        return new TemperatureSensor(
                ByteUtils.toHexString(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureSensor data) {
        cardState.temperatureSensor.serialNumber = data.serialNumber;
        cardState.temperatureSensor.installationDate = data.installationDate;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0f};
    }
}
