/*
 * Decodes the read-only card-info frame, id bytes 0x01 0x0B, into chip and firmware versions and
 * copies them into the card state.
 */
package com.calbera.app.data.model.cards.phpump.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardInfo2;

public class PhPumpCardInfo2Action extends CardAction<PhPumpCardInfo2, PhPumpCardState> {
    @Override
    public byte[] getWriteAction(PhPumpCardInfo2 data) {
        // This always throws, so no write may be requested for this attribute.
        throw new RuntimeException("Read-only : Not allowed action");
    }

    @Override
    public PhPumpCardInfo2 parseFrame() {
        // The chip version comes from the four bytes starting at offset 3, and the firmware
        // version from the four bytes starting at offset 7.
        return new PhPumpCardInfo2(getIntValue(this.sliceFrame(3, 4)), getIntValue(this.sliceFrame(7, 4)));
    }

    @Override
    public void updateCard(PhPumpCardState card, PhPumpCardInfo2 data) {
        card.cardInfo2.chipVersion = data.chipVersion;
        card.cardInfo2.firmwareVersion = data.firmwareVersion;
    }

    @Override
    public byte[] getId() {
        return new byte[]{
                (byte) 0x01,
                (byte) 0x0B
        };
    }
}
