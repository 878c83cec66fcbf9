/*
 * Converts the card's timestamp and installation date under id {0, 24}, each a four-byte integer,
 * with -1L written for a null field. parseFrame boxes both values it reads, and updateCard copies
 * them into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTime;

public class ElectrolyzerTimeAction extends CardAction<ElectrolyzerTime, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 24 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerTime writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.timestamp != null ? writeValue.timestamp : -1L, 4)
            .add(writeValue.installationProductDate != null ? writeValue.installationProductDate : -1L, 4)
        .build();
    }

    @Override
    public ElectrolyzerTime parseFrame() {
        return new ElectrolyzerTime(
            Integer.valueOf(getIntValue(sliceFrame(3, 4))),
            Integer.valueOf(getIntValue(sliceFrame(7, 4)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerTime value) {
        // Both values go into the existing state.time object, which must already exist.
        state.time.timestamp = value.timestamp;
        state.time.installationProductDate = value.installationProductDate;
    }
}
