/*
 * Reads and writes two four-byte time values, the card's timestamp and the product installation
 * date, and copies decoded values into the card state's time.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureTime;

public class TemperatureTimeAction extends CardAction<TemperatureTime, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureTime data) {
        // A null value is written as -1 in its four-byte field, so either value can be left out
        // while the other is still sent.
        return new WriteActionBuilder(this)
                .add((data.timestamp != null) ? data.timestamp.longValue() : -1L, 4)
                .add((data.installationProductDate != null) ? data.installationProductDate.longValue() : -1L, 4)
                .build();
    }

    @Override
    public TemperatureTime parseFrame() {
        // Timestamp from offsets 3–6 and installation date from 7–10, in the same order the write
        // sends them.
        return new TemperatureTime(
                getIntValue(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))

        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureTime data) {
        cardState.time.timestamp = data.timestamp;
        cardState.time.installationProductDate = data.installationProductDate;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x0c};
    }
}
