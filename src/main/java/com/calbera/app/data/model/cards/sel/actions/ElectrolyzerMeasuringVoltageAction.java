/*
 * Converts the four cell voltages of the electrolyzer card between ElectrolyzerMeasuringVoltage
 * and byte frames under the two-byte id {0, 14}. getWriteAction packs each cell as a two-byte
 * millivolt count. parseFrame takes no argument and reads the same four fields back through
 * sliceFrame, so a frame must be available there before it is called. updateCard then copies the
 * parsed cells into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasuringVoltage;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerMeasuringVoltageAction extends CardAction<ElectrolyzerMeasuringVoltage, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 14 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerMeasuringVoltage writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.cell1.getMilliVolts(), 2)
            .add(writeValue.cell2.getMilliVolts(), 2)
            .add(writeValue.cell3.getMilliVolts(), 2)
            .add(writeValue.cell4.getMilliVolts(), 2)
            .build();
    }
    
    @Override
    public ElectrolyzerMeasuringVoltage parseFrame() {
        // Offsets 3, 5, 7 and 9 step by the two-byte width used on the write side, so cell1 to
        // cell4 sit back to back in the same millivolt unit that getWriteAction emits.
        return new ElectrolyzerMeasuringVoltage(
            Volt.withMillisVolts(getIntValue(sliceFrame(3, 2))),
            Volt.withMillisVolts(getIntValue(sliceFrame(5, 2))),
            Volt.withMillisVolts(getIntValue(sliceFrame(7, 2))),
            Volt.withMillisVolts(getIntValue(sliceFrame(9, 2)))
        );
    }
    
    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerMeasuringVoltage value) {
        // Cells are copied into the existing state.measuringVoltage object rather than replacing
        // it, so that object must already exist.
        state.measuringVoltage.cell1 = value.cell1;
        state.measuringVoltage.cell2 = value.cell2;
        state.measuringVoltage.cell3 = value.cell3;
        state.measuringVoltage.cell4 = value.cell4;
    }
}
