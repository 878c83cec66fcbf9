/*
 * Maps the electrode settings (id {0, 4}) between a frame and ElectrolyzerElectrode. These are a
 * one-byte radial flag, a two-byte maximum current in milliamperes, and a four-byte serial number
 * held as hex text.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.measure.Ampere;
import com.calbera.app.data.utils.BytesUtils;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class ElectrolyzerElectrodeAction extends CardAction<ElectrolyzerElectrode, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerElectrode value) {
		return new WriteActionBuilder(this)
				.add(value.radialElectrode ? 1 : 0, 1)
				.add(value.maxCourant.getMillisAmperes(), 2)
				.add(BytesUtils.hexStringToBytes(value.serialNbElectrode), 4)
				.build();
	}

	@Override
	public ElectrolyzerElectrode parseFrame() {
		return new ElectrolyzerElectrode(
				getIntValue(sliceFrame(3, 1)) > 0,
				Ampere.withMillisAmperes(getIntValue(sliceFrame(4, 2))),
				ByteUtils.toHexString(sliceFrame(6, 4))
		);
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerElectrode value) {
		state.electrode.maxCourant = value.maxCourant;
		state.electrode.radialElectrode = value.radialElectrode;
		state.electrode.serialNbElectrode = value.serialNbElectrode;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 4};
	}
}
