/*
 * Sends the default-parameters and factory-settings reset requests under id {0, 7} and reads both
 * flags back as booleans; updateCard copies them into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;

public class ElectrolyzerProductResetAction extends CardAction<ElectrolyzerProductReset, ElectrolyzerCardState> {

    /**
     * Byte value sent in place of true for a requested reset.
     */
    public static final int RESET_FLAG = 0x55;
    
    @Override
    public byte[] getId() {
        return new byte[]{ 0, 7 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerProductReset writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.defaultParamsForcing ? RESET_FLAG : -1L, 1)
            .add(writeValue.factorySettingsForcing ? RESET_FLAG : -1L, 1)
        .build();
    }

    @Override
    public ElectrolyzerProductReset parseFrame() {
        return new ElectrolyzerProductReset(
            getIntValue(sliceFrame(3, 1)) > 0,
            getIntValue(sliceFrame(4, 1)) > 0
        );
    }
    
    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerProductReset value) {
        state.productReset.defaultParamsForcing = value.defaultParamsForcing;
        state.productReset.factorySettingsForcing = value.factorySettingsForcing;
    }
}
