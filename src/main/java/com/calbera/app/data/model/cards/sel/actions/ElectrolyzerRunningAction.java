/*
 * Converts the equipment and electrolysis running-hour counters under id {0, 21}, each four bytes
 * wide, and updateCard copies them into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerRunning;

public class ElectrolyzerRunningAction extends CardAction<ElectrolyzerRunning, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 21 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerRunning writeValue) {
        return new WriteActionBuilder(this)
                .add(writeValue.equipmentRunningHours, 4)
                .add(writeValue.electrolyzeRunningHours, 4)
        .build();
    }
    
    @Override
    public ElectrolyzerRunning parseFrame() {
        return new ElectrolyzerRunning(
                getIntValue(sliceFrame(3, 4)),
                getIntValue(sliceFrame(7, 4))
        );
    }
    
    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerRunning value) {
        // Both counters go into the existing state.running object, which must already exist.
        state.running.equipmentRunningHours = value.equipmentRunningHours;
        state.running.electrolyzeRunningHours = value.electrolyzeRunningHours;
    }
}
