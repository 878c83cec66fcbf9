/*
 * Converts the salinity check block under id {0, 15}: a two-byte check time in seconds, two
 * one-byte millivolt values, a one-byte measure-forcing value and a one-byte salinity in g/L.
 * parseFrame reads the same six-byte layout starting at offset 3, and updateCard copies all five
 * fields into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSalinity;
import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Seconds;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerSalinityAction extends CardAction<ElectrolyzerSalinity, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 15 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerSalinity writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.checkSalinityT1.getSeconds(), 2)
            .add(writeValue.checkSalinityS1.getMilliVolts(), 1)
            .add(writeValue.checkSalinityS2.getMilliVolts(), 1)
            .add(writeValue.measureForcing, 1)
            .add((int) writeValue.salinityValue.getGramPerLiter(), 1)
        .build();
    }

    @Override
    public ElectrolyzerSalinity parseFrame() {
        return new ElectrolyzerSalinity(
            new Seconds(getIntValue(sliceFrame(3, 2))),
            Volt.withMillisVolts(getIntValue(sliceFrame(5, 1))),
            Volt.withMillisVolts(getIntValue(sliceFrame(6, 1))),
            getIntValue(sliceFrame(7, 1)),
            new GramPerLiter(getIntValue(sliceFrame(8, 1)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerSalinity value) {
        state.salinity.checkSalinityT1 = value.checkSalinityT1;
        state.salinity.checkSalinityS1 = value.checkSalinityS1;
        state.salinity.checkSalinityS2 = value.checkSalinityS2;
        state.salinity.measureForcing = value.measureForcing;
        state.salinity.salinityValue = value.salinityValue; 
    }
}
