/*
 * Converts the max limit, min alert and min limit temperatures under id {0, 19}, each stored in
 * frames as two bytes of tenths of a degree. getWriteAction scales each by 10, parseFrame divides
 * by 10.0 to reverse it, and updateCard copies the three into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerTemperatureThreshold;
import com.calbera.app.data.model.measure.Temperature;

public class ElectrolyzerTemperatureThresholdAction extends CardAction<ElectrolyzerTemperatureThreshold, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 19 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerTemperatureThreshold writeValue) {
        return new WriteActionBuilder(this)
            .add((int)(writeValue.maxLimit.getTemperature() * 10.0), 2)
            .add((int)(writeValue.minAlert.getTemperature() * 10.0), 2)
            .add((int)(writeValue.minLimit.getTemperature() * 10.0), 2)
        .build();
    }

    @Override
    public ElectrolyzerTemperatureThreshold parseFrame() {
        return new ElectrolyzerTemperatureThreshold(
            new Temperature(getIntValue(sliceFrame(3, 2)) / 10.0),
            new Temperature(getIntValue(sliceFrame(5, 2)) / 10.0),
            new Temperature(getIntValue(sliceFrame(7, 2)) / 10.0)
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerTemperatureThreshold value) {
        state.temperatureThreshold.maxLimit = value.maxLimit;
        state.temperatureThreshold.minAlert = value.minAlert;
        state.temperatureThreshold.minLimit = value.minLimit;
    }
}
