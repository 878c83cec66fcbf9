/*
 * Converts the four-byte serial number under id {0, 9} to and from frames, and updateCard copies
 * it into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSerialNumber;

public class ElectrolyzerSerialNumberAction extends CardAction<ElectrolyzerSerialNumber, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 9 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerSerialNumber writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.serialNumber, 4)
        .build();
    }
    
    @Override
    public ElectrolyzerSerialNumber parseFrame() {
        return new ElectrolyzerSerialNumber(
            getIntValue(sliceFrame(3, 4))
        );
    }
    
    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerSerialNumber value) {
        state.serialNumber.serialNumber = value.serialNumber;
    }
}
