/*
 * Reads the card's chip and firmware versions, each a four-byte field, and stores them in the card
 * state's cardInfo2; a write request is refused with a RuntimeException.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardInfo2;

public class TemperatureCardInfo2Action extends CardAction<TemperatureCardInfo2, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureCardInfo2 data) {
        throw new RuntimeException("Read-only : Not allowed action");
    }

    @Override
    public TemperatureCardInfo2 parseFrame() {
        // Two consecutive four-byte fields starting at offset 3, passed to the constructor in
        // frame order.
        return new TemperatureCardInfo2(
                getIntValue(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureCardInfo2 data) {
        cardState.cardInfo2.chipVersion = data.chipVersion;
        cardState.cardInfo2.firmwareVersion = data.firmwareVersion;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0b};
    }
}
