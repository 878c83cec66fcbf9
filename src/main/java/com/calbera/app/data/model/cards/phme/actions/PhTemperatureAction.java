/*
 * Decodes the read-only temperature attribute, id 0x01 0x14, and stores it in the card state. Any
 * attempt to build a write frame throws.
 */
package com.calbera.app.data.model.cards.phme.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhTemperature;
import com.calbera.app.data.model.measure.Temperature;

public class PhTemperatureAction extends CardAction<PhTemperature, PhMeCardState> {
    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x14};
    }

    @Override
    public byte[] getWriteAction(PhTemperature value) {
        throw new RuntimeException("Read-only : Not allowed action");
    }

    @Override
    public PhTemperature parseFrame() {
        return new PhTemperature(
                new Temperature(getIntValue(sliceFrame(3, 2)) / 10.0f)
        );
    }

    @Override
    public void updateCard(PhMeCardState cardState, PhTemperature attribute) {
        // The existing phTemperature object must not be null.
        cardState.phTemperature.temperature = attribute.temperature;
    }
}
