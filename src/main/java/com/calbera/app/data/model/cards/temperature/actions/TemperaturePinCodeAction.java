/*
 * Reads and writes the card's PIN code, a string in the attribute but a two-byte number on the
 * card, and copies a decoded PIN into the card state's pinCode.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperaturePinCode;

import timber.log.Timber;

public class TemperaturePinCodeAction extends CardAction<TemperaturePinCode, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperaturePinCode temperaturePinCode) {
        int code;
        // A PIN that does not parse as an integer, a null one included, is logged and sent as 0
        // rather than aborting the write.
        try {
            code = Integer.parseInt(temperaturePinCode.pinCode);
        } catch (Exception e) {
            Timber.e(e);
            code = 0;
        }
        return new WriteActionBuilder(this)
                .add(code, 2)
                .build();
    }

    @Override
    public TemperaturePinCode parseFrame() {
        // The number is turned back into text with no padding, so a PIN written as "0042" reads
        // back as "42".
        return new TemperaturePinCode(String.valueOf(getIntValue(sliceFrame(3, 2))));
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperaturePinCode data) {
        cardState.pinCode.pinCode = data.pinCode;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0e};
    }
}
