/*
 * Converts the card's PIN code between its string form and a two-byte number under id {0, 10}, and
 * updateCard copies it into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerPinCode;

import timber.log.Timber;

public class ElectrolyzerPinCodeAction extends CardAction<ElectrolyzerPinCode, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 10 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerPinCode writeValue) {
        int pinCode;
        try {
            // Any parse failure, such as a null or "12a", is logged through Timber and sends 0
            // instead of failing; leading zeros vanish, so "0042" goes out as 42.
            pinCode = Integer.parseInt(writeValue.pinCode);
        } catch (Exception e) {
            Timber.e(e);
            pinCode = 0;
        }
        return new WriteActionBuilder(this)
            .add(pinCode, 2)
        .build();
    }
    
    @Override
    public ElectrolyzerPinCode parseFrame() {
        return new ElectrolyzerPinCode(
            String.valueOf(getIntValue(sliceFrame(3, 2)))
        );
    }
    
    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerPinCode value) {
        state.pinCode.pinCode = value.pinCode;
    }
}
