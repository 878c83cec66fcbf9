/*
 * Read-only action for card info id {0, 23}. parseFrame reads two four-byte integers at offsets 3
 * and 7 as chip and firmware versions, and updateCard copies them into state.cardInfo2.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardInfo2;

public class ElectrolyzerCardInfo2Action extends CardAction<ElectrolyzerCardInfo2, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerCardInfo2 value) {
		// Asking for a write payload always fails here, so this id can only be read.
		throw new RuntimeException("Read-only : Not allowed action");
	}

	@Override
	public ElectrolyzerCardInfo2 parseFrame() {
		return new ElectrolyzerCardInfo2(
				getIntValue(sliceFrame(3, 4)),
				getIntValue(sliceFrame(7, 4))
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerCardInfo2 value) {
		state.cardInfo2.chipVersion = value.chipVersion;
		state.cardInfo2.firmwareVersion = value.firmwareVersion;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 23};
	}
}
