/*
 * Moves the card's serial number between a RedoxSerialNumber and a four-byte frame field.
 * getWriteAction writes the value, parseFrame reads it back from offset 3, and updateCard stores
 * it on the card state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxSerialNumber;
import com.calbera.app.data.model.cards.redox.RedoxCardState;

/**
 * Reads and writes the redox card's serial number as its own RedoxSerialNumber attribute.
 */
public class RedoxSerialNumberAction extends CardAction<RedoxSerialNumber, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0d};
    }

    @Override
    public byte[] getWriteAction(RedoxSerialNumber data) {
        return new WriteActionBuilder(this)
                .add(data.serialNumber, 4)
                .build();
    }

    @Override
    public RedoxSerialNumber parseFrame() {
        // The four bytes at offset 3 become a plain int, which RedoxSerialNumber can show in hex.
        return new RedoxSerialNumber(getIntValue(sliceFrame(3, 4)));
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxSerialNumber data) {
        card.serialNumber.serialNumber = data.serialNumber;
    }
}
