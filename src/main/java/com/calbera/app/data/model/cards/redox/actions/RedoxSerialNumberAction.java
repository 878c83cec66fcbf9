package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpSerialNumber;
import com.calbera.app.data.model.cards.redox.RedoxCardState;

/**
 * Uses the pH pump serial number attribute as its payload type, not RedoxSerialNumber.
 */
public class RedoxSerialNumberAction extends CardAction<PhPumpSerialNumber, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0d};
    }

    @Override
    public byte[] getWriteAction(PhPumpSerialNumber data) {
        return new WriteActionBuilder(this)
                .add(data.serialNumber, 4)
                .build();
    }

    @Override
    public PhPumpSerialNumber parseFrame() {
        // Bytes 3-6 are read as one integer, the same 4-byte width that is written.
        return new PhPumpSerialNumber(getIntValue(sliceFrame(3, 4)));
    }

    @Override
    public void updateCard(RedoxCardState card, PhPumpSerialNumber data) {
        card.serialNumber.serialNumber = data.serialNumber;
    }
}
