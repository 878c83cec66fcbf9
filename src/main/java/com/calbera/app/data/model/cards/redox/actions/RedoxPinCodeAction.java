/*
 * Carries the card's PIN code, which the app keeps as a decimal string and the card as a two-byte
 * number, and converts it in both directions.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxPinCode;

import timber.log.Timber;

public class RedoxPinCodeAction extends CardAction<RedoxPinCode, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0e};
    }

    @Override
    public byte[] getWriteAction(RedoxPinCode data) {
        int pinCode;
        // A null or non-numeric PIN makes parseInt throw; the error is logged and 0 is sent
        // instead, so "12a" goes out as 0.
        try {
            pinCode = Integer.parseInt(data.pinCode);
        } catch (Exception e) {
            Timber.e(e);
            pinCode = 0;
        }
        return new WriteActionBuilder(this)
                .add(pinCode, 2)
                .build();
    }

    @Override
    public RedoxPinCode parseFrame() {
        // Leading zeros do not survive a round trip: a PIN written as "0042" is stored as 42 and
        // reads back as "42".
        return new RedoxPinCode(String.valueOf(getIntValue(sliceFrame(3, 2))));
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxPinCode data) {
        card.pinCode.pinCode = data.pinCode;
    }

}
