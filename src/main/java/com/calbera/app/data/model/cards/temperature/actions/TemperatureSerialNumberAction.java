package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureSerialNumber;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;

/**
 * Uses the card's own TemperatureSerialNumber type. The value is a plain 4-byte integer at offset
 * 3, written and read in the same layout.
 */
public class TemperatureSerialNumberAction extends CardAction<TemperatureSerialNumber, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureSerialNumber data) {
        return new WriteActionBuilder(this)
                .add(data.serialNumber, 4)
                .build();
    }

    @Override
    public TemperatureSerialNumber parseFrame() {
        return new TemperatureSerialNumber(
                getIntValue(sliceFrame(3, 4))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureSerialNumber data) {
        cardState.serialNumber.serialNumber = data.serialNumber;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0d};
    }
}
