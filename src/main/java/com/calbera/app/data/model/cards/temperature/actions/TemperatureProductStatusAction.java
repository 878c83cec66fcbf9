/*
 * Reads the product status, a one-byte global state, two raw problem bytes and an injected volume,
 * and copies it into the card state's productStatus. A write sends the problem bytes only.
 */
package com.calbera.app.data.model.cards.temperature.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureProductStatus;
import com.calbera.app.data.model.measure.Liters;

public class TemperatureProductStatusAction extends CardAction<TemperatureProductStatus, TemperatureCardState> {
    @Override
    public byte[] getWriteAction(TemperatureProductStatus data) {
        // Missing problems are sent as two 0xFF bytes.
        byte[] problems = new byte[]{-1, -1};
        if (data.problems != null)
            problems = data.problems;
        // The global-state byte is always sent as -1, whatever the attribute holds.
        return new WriteActionBuilder(this)
                .add(-1L, 1)
                .add(problems, 2)
                .build();
    }

    @Override
    public TemperatureProductStatus parseFrame() {
        // The problem bytes at offsets 4–5 are kept raw, and the two bytes at offset 6 are passed
        // to Liters.withMillis as the injected volume.
        return new TemperatureProductStatus(
                getIntValue(sliceFrame(3, 1)),
                sliceFrame(4, 2),
                Liters.withMillis(getIntValue(sliceFrame(6, 2)))
        );
    }

    @Override
    public void updateCard(TemperatureCardState cardState, TemperatureProductStatus data) {
        cardState.productStatus.globalState = data.globalState;
        cardState.productStatus.problems = data.problems;
        cardState.productStatus.injectedVolume = data.injectedVolume;
    }

    @Override
    public byte[] getId() {
        return new byte[]{0x01, 0x12};
    }
}
