/*
 * Reads and writes the redox setpoint, id 0x01 0x01, as a two-byte millivolt value that follows a
 * two-byte leading field, and copies it into the card state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConsigne;
import com.calbera.app.data.model.measure.Volt;

/**
 * Contain an action to read or write the Consigne
 */
public class RedoxConsigneAction extends CardAction<RedoxConsigne, RedoxCardState> {
    @Override
    public byte[] getWriteAction(RedoxConsigne consigne) {
        // The leading two bytes are always written as 0. consigneRedox must be non-null, or the
        // call to getMilliVolts throws a NullPointerException.
        WriteActionBuilder writeBuilder = new WriteActionBuilder(this)
                .add(0, 2)
                .add(consigne.consigneRedox.getMilliVolts(), 2);
        return writeBuilder.build();
    }

    @Override
    public RedoxConsigne parseFrame() {
        // Bytes 3–4, the leading field, are not read; the setpoint comes from bytes 5–6.
        return new RedoxConsigne(Volt.withMillisVolts(getIntValue(sliceFrame(5, 2))));
    }

    @Override
    public byte[] getId() {
        return new byte[] {0x01, 0x01};
    }

    @Override
    public void updateCard(RedoxCardState cardState, RedoxConsigne value) {
        cardState.consigne.consigneRedox = value.consigneRedox;
    }
}
