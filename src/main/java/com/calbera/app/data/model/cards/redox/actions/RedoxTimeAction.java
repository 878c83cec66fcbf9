/*
 * Exchanges two four-byte time values with the card, the timestamp and the product installation
 * date. parseFrame reads them from offsets 3 and 7, and updateCard copies both into the card
 * state.
 */
package com.calbera.app.data.model.cards.redox.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxTime;

public class RedoxTimeAction extends CardAction<RedoxTime, RedoxCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0c};
    }

    @Override
    public byte[] getWriteAction(RedoxTime data) {
        // 0xFFFFFFFF is an int literal equal to -1, so a null field is sent as -1L, the same
        // marker the other actions use for unset values.
        final long timestamp = data.timestamp != null ? data.timestamp : 0xFFFFFFFF;
        final long installationProductDate = data.installationProductDate != null ? data.installationProductDate : 0xFFFFFFFF;
        return new WriteActionBuilder(this)
                .add(timestamp, 4)
                .add(installationProductDate, 4)
                .build();
    }

    @Override
    public RedoxTime parseFrame() {
        return new RedoxTime(
                getIntValue(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }

    @Override
    public void updateCard(RedoxCardState card, RedoxTime data) {
        card.time.timestamp = data.timestamp;
        card.time.installationProductDate = data.installationProductDate;
    }
}
