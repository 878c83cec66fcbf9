/*
 * Converts the live measures (id {0, 13}) between a frame and ElectrolyzerMeasure. These are buck
 * voltage in millivolts, current in milliamperes and two temperatures in tenths of a degree, two
 * bytes each at offsets 3, 5, 7 and 9.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasure;
import com.calbera.app.data.model.measure.Ampere;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerMeasureAction extends CardAction<ElectrolyzerMeasure, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerMeasure value) {
		return new WriteActionBuilder(this)
				.add(value.buck.getMilliVolts(), 2)
				.add(value.courant.getMillisAmperes(), 2)
				.add((int) (value.temperature.getTemperature() * 10.0), 2)
				.add((int) (value.temperatureMicro.getTemperature() * 10.0), 2)
				.build();
	}

	@Override
	public ElectrolyzerMeasure parseFrame() {
		return new ElectrolyzerMeasure(
				Volt.withMillisVolts(getIntValue(sliceFrame(3, 2))),
				Ampere.withMillisAmperes(getIntValue(sliceFrame(5, 2))),
				new Temperature(getIntValue(sliceFrame(7, 2)) / 10f),
				new Temperature(getIntValue(sliceFrame(9, 2)) / 10f));
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerMeasure value) {
		// updateCard copies all four measures into the existing state.measure object.
		state.measure.buck = value.buck;
		state.measure.courant = value.courant;
		state.measure.temperature = value.temperature;
		state.measure.temperatureMicro = value.temperatureMicro;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 13};
	}

}
