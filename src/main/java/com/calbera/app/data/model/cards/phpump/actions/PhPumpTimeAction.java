/*
 * Sends and reads two four-byte values, a timestamp and a product installation date, under id
 * bytes 0x01 0x0C. A write sends them in that order, and a parse reads them from offsets 3 and 7,
 * which matches that layout.
 */
package com.calbera.app.data.model.cards.phpump.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpTime;

public class PhPumpTimeAction extends CardAction<PhPumpTime, PhPumpCardState> {
    @Override
    public byte[] getWriteAction(PhPumpTime data) {
        // A null field is written as -1 instead of being skipped, so both four-byte slots are
        // always present.
        return new WriteActionBuilder(this)
                .add(data.timestamp != null ? data.timestamp : -1L, 4)
                .add(data.installationProductDate != null ? data.installationProductDate : -1L, 4)
                .build();
    }

    @Override
    public PhPumpTime parseFrame() {
        return new PhPumpTime(
                getIntValue(this.sliceFrame(3, 4)),
                getIntValue(this.sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(PhPumpCardState card, PhPumpTime data) {
        // Both fields are copied into the existing time object, so no stale value is left from a
        // previous read.
        card.time.timestamp = data.timestamp;
        card.time.installationProductDate = data.installationProductDate;
    }

    @Override
    public byte[] getId() {
        return new byte[]{
                (byte) 0x01,
                (byte) 0x0C
        };
    }
}
