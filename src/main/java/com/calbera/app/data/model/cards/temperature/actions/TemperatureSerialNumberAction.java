package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpSerialNumber;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;

/**
 * Uses the pH pump serial number type. The value is a plain 4-byte integer at offset 3, written
 * and read in the same layout.
 */
public class TemperatureSerialNumberAction extends CardAction<PhPumpSerialNumber, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(PhPumpSerialNumber data) {
        return new WriteActionBuilder(this)
                .add(data.serialNumber, 4)
                .build();
    }

    @Override
    public PhPumpSerialNumber parseFrame() {
        return new PhPumpSerialNumber(
                getIntValue(sliceFrame(3, 4))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, PhPumpSerialNumber data) {
        cardState.serialNumber.serialNumber = data.serialNumber;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0d};
    }
}
