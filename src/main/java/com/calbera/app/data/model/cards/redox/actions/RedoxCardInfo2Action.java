/*
 * Reads the read-only card info attribute, id 0x01 0x0B, into a chip version and a firmware
 * version and copies both into the card state. A write attempt throws.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardInfo2;

/**
 * Contain an action to read the CardInfo2
 */
public class RedoxCardInfo2Action extends CardAction<RedoxCardInfo2, RedoxCardState> {
    @Override
    public byte[] getWriteAction(RedoxCardInfo2 cardInfo2) {
        throw new RuntimeException("Read-only : Not allowed action");
    }

    @Override
    public RedoxCardInfo2 parseFrame() {
        // Two four-byte fields starting at offset 3: bytes 3–6 hold the chip version and bytes
        // 7–10 hold the firmware version.
        return new RedoxCardInfo2(
                getIntValue(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxCardInfo2 value) {
        cardState.cardInfo2.chipVersion = value.chipVersion;
        cardState.cardInfo2.firmwareVersion = value.firmwareVersion;
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x0B};
    }
}
