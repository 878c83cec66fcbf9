/*
 * Reads and writes the pump serial number as a four-byte integer under id bytes 0x01 0x0D. The
 * write length and the parse slice at offset 3 are both four bytes.
 */
package com.calbera.app.data.model.cards.phpump.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpSerialNumber;

public class PhPumpSerialNumberAction extends CardAction<PhPumpSerialNumber, PhPumpCardState> {
    @Override
    public byte[] getWriteAction(PhPumpSerialNumber data) {
        return new WriteActionBuilder(this)
                .add(data.serialNumber, 4)
                .build();
    }

    @Override
    public PhPumpSerialNumber parseFrame() {
        return new PhPumpSerialNumber(getIntValue(this.sliceFrame(3, 4)));
    }

    @Override
    public void updateCard(PhPumpCardState card, PhPumpSerialNumber data) {
        // Only the serial number value is copied, and the card's existing attribute object is
        // kept.
        card.serialNumber.serialNumber = data.serialNumber;
    }

    @Override
    public byte[] getId() {
        return new byte[]{
                (byte) 0x01,
                (byte) 0x0D
        };
    }
}
