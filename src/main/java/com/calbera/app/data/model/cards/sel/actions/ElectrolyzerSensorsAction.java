/*
 * Converts the flow ("debit") and shutter sensor settings under id {0, 3}. Writing sends only the
 * two presence settings, the debit presence as a number and the shutter presence as its
 * ContactType key, with -1L for nulls. parseFrame also reads the two sensor states, so those
 * travel only from card to app, and updateCard copies all four fields.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;

public class ElectrolyzerSensorsAction extends CardAction<ElectrolyzerSensors, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 3 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerSensors value) {
        return new WriteActionBuilder(this)
            .add(value.debitSensorPresence != null ? value.debitSensorPresence : -1L, 1)
            .add(value.shutterSensorPresence != null ? value.shutterSensorPresence.key : -1L, 1)
        .build();
    }

    @Override
    public ElectrolyzerSensors parseFrame() {
        return new ElectrolyzerSensors(
            Integer.valueOf(getIntValue(sliceFrame(3, 1))),
            ElectrolyzerSensors.ContactType.forKey(getIntValue(sliceFrame(4, 1))),
            getIntValue(sliceFrame(5, 1)) > 0,
            getIntValue(sliceFrame(6, 1)) > 0
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerSensors value) {
        state.sensors.debitSensorPresence = value.debitSensorPresence;
        state.sensors.shutterSensorPresence = value.shutterSensorPresence;
        state.sensors.debitSensorState = value.debitSensorState;
        state.sensors.shutterSensorState = value.shutterSensorState;
    }
}
