/*
 * Reads and writes an electrolyzer card's three alarm threshold voltages under action id {0, 8}.
 * Each threshold is a two-byte millivolt value. parseFrame reads them from frame offsets 3, 5 and
 * 7, and updateCard copies them into the state's existing threshold object.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerAlarmThreshold;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerAlarmThresholdAction extends CardAction<ElectrolyzerAlarmThreshold, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerAlarmThreshold value) {
		// The three millivolt fields are added in the same order that parseFrame reads them back.
		// Reordering one side without the other would swap thresholds.
		return new WriteActionBuilder(this)
				.add(value.alarmThreshold1.getMilliVolts(), 2)
				.add(value.alarmThreshold2.getMilliVolts(), 2)
				.add(value.alarmThreshold3.getMilliVolts(), 2)
				.build();
	}

	@Override
	public ElectrolyzerAlarmThreshold parseFrame() {
		return new ElectrolyzerAlarmThreshold(
				Volt.withMillisVolts(getIntValue(sliceFrame(3, 2))),
				Volt.withMillisVolts(getIntValue(sliceFrame(5, 2))),
				Volt.withMillisVolts(getIntValue(sliceFrame(7, 2)))
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerAlarmThreshold value) {
		// Assigns into the existing state.alarmThreshold object instead of replacing it, so any
		// holder of that object sees the new values.
		state.alarmThreshold.alarmThreshold1 = value.alarmThreshold1;
		state.alarmThreshold.alarmThreshold2 = value.alarmThreshold2;
		state.alarmThreshold.alarmThreshold3 = value.alarmThreshold3;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 8};
	}
}
