/*
 * Encodes and decodes the electrolyzer command block (id {0, 5}) as four one-byte fields: shutter
 * forcing, working mode, production setpoint percent and redox regulation. When writing, any field
 * left null is sent as -1. Parsing always produces concrete values.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.measure.Percent;

public class ElectrolyzerCommandAction extends CardAction<ElectrolyzerCommand, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerCommand value) {
		// -1 marks a field the caller left unset. For example, a command with only workingMode = 2
		// sends -1, 2, -1, -1.
		long shutterForcing = -1;
		if (value.shutterForcing != null) {
			shutterForcing = value.shutterForcing ? 1 : 0;
		}

		long workingMode = -1;
		if (value.workingMode != null) {
			workingMode = value.workingMode.intValue();
		}

		long production = -1;
		if (value.consigneProduction != null) {
			production = value.consigneProduction.getPercent();
		}

		long redox = -1;
		if (value.redoxRegulation != null) {
			redox = value.redoxRegulation ? 1 : 0;
		}

		return new WriteActionBuilder(this)
				.add(shutterForcing, 1)
				.add(workingMode, 1)
				.add(production, 1)
				.add(redox, 1)
				.build();
	}

	@Override
	public ElectrolyzerCommand parseFrame() {
		return new ElectrolyzerCommand(
				getIntValue(sliceFrame(3, 1)) > 0,
				getIntValue(sliceFrame(4, 1)),
				new Percent(getIntValue(sliceFrame(5, 1))),
				getIntValue(sliceFrame(6, 1)) != 0
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerCommand value) {
		// Nulls are copied too, so a field left unset in value clears the stored one.
		state.command.shutterForcing = value.shutterForcing;
		state.command.workingMode = value.workingMode;
		state.command.consigneProduction = value.consigneProduction;
		state.command.redoxRegulation = value.redoxRegulation;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 5};
	}
}
