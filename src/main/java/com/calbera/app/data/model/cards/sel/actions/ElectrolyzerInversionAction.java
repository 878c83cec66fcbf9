/*
 * Handles the inversion timing pair (id {0x00, 0x01}): polarity inversion and pole permutation
 * durations in minutes, two bytes each at offsets 3 and 5. Null durations are written as -1, and
 * updateCard copies the parsed pair into the state's fields.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.measure.Minute;

public class ElectrolyzerInversionAction extends CardAction<ElectrolyzerInversion, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerInversion value) {
		return new WriteActionBuilder(this)
				.add(value.timePolarityInversion != null ? value.timePolarityInversion.getMinutes() : -1L, 2)
				.add(value.timePolesPermutation != null ? value.timePolesPermutation.getMinutes() : -1L, 2)
				.build();
	}

	@Override
	public ElectrolyzerInversion parseFrame() {
		return new ElectrolyzerInversion(
				new Minute(getIntValue(sliceFrame(3, 2))),
				new Minute(getIntValue(sliceFrame(5, 2)))
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerInversion value) {
		state.inversion.timePolarityInversion = value.timePolarityInversion;
		state.inversion.timePolesPermutation = value.timePolesPermutation;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0x00, 0x01};
	}
}
