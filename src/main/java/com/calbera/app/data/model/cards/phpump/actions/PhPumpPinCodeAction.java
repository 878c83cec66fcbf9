/*
 * Handles the two-byte pin code under id bytes 0x01 0x0E; the model holds it as a string, but it
 * is sent and read as a number.
 */
package com.calbera.app.data.model.cards.phpump.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpPinCode;

import timber.log.Timber;

public class PhPumpPinCodeAction extends CardAction<PhPumpPinCode, PhPumpCardState> {
    @Override
    public byte[] getWriteAction(PhPumpPinCode data) {
        int pin = 0;

        // A pin that does not parse as an integer, including a null one, is logged and sent as 0.
        try {
            pin = Integer.parseInt(data.pinCode);
        } catch (Exception e) {
            Timber.e(e);
        }

        return new WriteActionBuilder(this)
                .add(pin, 2)
                .build();
    }

    @Override
    public PhPumpPinCode parseFrame() {
        // The result is the decimal form of the integer, so a pin written as "0042" is read back
        // as "42".
        return new PhPumpPinCode(String.valueOf(getIntValue(this.sliceFrame(3, 2))));
    }

    @Override
    public void updateCard(PhPumpCardState card, PhPumpPinCode data) {
        card.pinCode.pinCode = data.pinCode;
    }

    @Override
    public byte[] getId() {
        return new byte[]{
                (byte) 0x01,
                (byte) 0x0E
        };
    }
}
