/*
 * Converts the product status block under id {0, 20}: global state, effective production percent,
 * two raw problem bytes, electrode usage state and polarity. getWriteAction writes six bytes in
 * that order, with -1L for each null field. parseFrame reads the same layout from offsets 3 to 8,
 * and updateCard copies all five fields into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.measure.Percent;

public class ElectrolyzerProductStatusAction extends CardAction<ElectrolyzerProductStatus, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 20 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerProductStatus writeValue) {
        // Mixing an Integer with -1L makes the ternary unbox globalState to a long, so the null
        // check must come first to avoid a NullPointerException.
        WriteActionBuilder builder = new WriteActionBuilder(this)
                .add(writeValue.globalState != null ? writeValue.globalState : -1L, 1)
                .add(writeValue.effectiveProduction != null ? writeValue.effectiveProduction.getPercent() : -1L, 1);
        // Problems are raw bytes; a missing value is written as -1
        if (writeValue.problems != null) {
            builder.add(writeValue.problems, 2);
        } else {
            builder.add(-1L, 2);
        }
        return builder
                .add(writeValue.electrodeUsageState != null ? writeValue.electrodeUsageState : -1L, 1)
                .add(writeValue.polarity != null ? writeValue.polarity : -1L, 1)
        .build();
    }

    @Override
    public ElectrolyzerProductStatus parseFrame() {
        return new ElectrolyzerProductStatus(
            Integer.valueOf(getIntValue(sliceFrame(3, 1))),
            new Percent(getIntValue(sliceFrame(4, 1))),
            sliceFrame(5, 2),
            Integer.valueOf(getIntValue(sliceFrame(7, 1))),
            Integer.valueOf(getIntValue(sliceFrame(8, 1)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerProductStatus value) {
        // All five fields go into the existing state.productStatus object, so nulls from a
        // caller-built value are copied unchanged.
        state.productStatus.globalState = value.globalState;                            
        state.productStatus.effectiveProduction = value.effectiveProduction;
        state.productStatus.problems = value.problems;
        state.productStatus.electrodeUsageState = value.electrodeUsageState;
        state.productStatus.polarity = value.polarity;
    }
}
