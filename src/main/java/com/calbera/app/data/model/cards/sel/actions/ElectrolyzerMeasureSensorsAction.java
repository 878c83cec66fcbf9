/*
 * Encodes and decodes the sensor measures block (id {0, 11}): pH in thousandths, redox in
 * millivolts and temperature in tenths of a degree, two bytes each at offsets 3, 5 and 7. The pH
 * and redox words also carry a regulation flag in their top bit, which parseFrame splits off into
 * separate booleans.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMeasureSensors;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerMeasureSensorsAction extends CardAction<ElectrolyzerMeasureSensors, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerMeasureSensors value) {
		// The high bit of each value carries the regulation flag
		int phVal = value.pH.getMilliPh();
		if (value.phRegulation) {
			// The measure must stay below 0x8000 for the flag to decode as intended. For example,
			// 7200 milli-pH with regulation on is sent as 0x8000 + 7200 = 39968.
			phVal += 0x8000;
		}

		int redoxVal = value.redox.getMilliVolts();
		if (value.redoxRegulation) {
			redoxVal += 0x8000;
		}

		return new WriteActionBuilder(this)
				.add(phVal, 2)
				.add(redoxVal, 2)
				.add((int) (value.temperature.getTemperature() * 10.0), 2)
				.build();
	}

	@Override
	public ElectrolyzerMeasureSensors parseFrame() {
		int ph = getIntValue(sliceFrame(3, 2));
		int redox = getIntValue(sliceFrame(5, 2));

		// A raw value at or above 0x8000 counts as regulation on, and the flag bit is removed before the
		// measure is built.
		boolean phRegulation = ph >= 0x8000;
		boolean redoxRegulation = redox >= 0x8000;

		if (phRegulation) {
			// For example, raw 39968 gives regulation true and pH 7200 milli-pH, while raw 7200
			// gives regulation false and the same pH.
			ph -= 0x8000;
		}
		if (redoxRegulation) {
			redox -= 0x8000;
		}

		return new ElectrolyzerMeasureSensors(
				phRegulation,
				Ph.withMilliPh(ph),
				redoxRegulation,
				Volt.withMillisVolts(redox),
				new Temperature(getIntValue(sliceFrame(7, 2)) / 10f)
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerMeasureSensors value) {
		// updateCard copies all five fields, so both regulation flags always follow the latest
		// parsed or written value.
		state.measureSensors.pH = value.pH;
		state.measureSensors.redox = value.redox;
		state.measureSensors.phRegulation = value.phRegulation;
		state.measureSensors.redoxRegulation = value.redoxRegulation;
		state.measureSensors.temperature = value.temperature;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 11};
	}
}
