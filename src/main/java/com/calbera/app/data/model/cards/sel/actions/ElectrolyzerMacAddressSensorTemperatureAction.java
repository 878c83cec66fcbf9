/*
 * Reads and writes the temperature sensor's six-byte MAC address under id {0, 18}. The octets are
 * sent one byte each from address0 to address5. parseFrame collects them from frame offsets 3
 * through 8 into a new Mac, and updateCard sets it as the state's temperature sensor address.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerMacAddressSensorTemperature;
import com.calbera.app.data.model.measure.Mac;

public class ElectrolyzerMacAddressSensorTemperatureAction extends CardAction<ElectrolyzerMacAddressSensorTemperature, ElectrolyzerCardState> {

	@Override
	public byte[] getWriteAction(ElectrolyzerMacAddressSensorTemperature value) {
		// Octet order must match parseFrame, which expects address0 at offset 3 and the remaining
		// octets in the following bytes.
		return new WriteActionBuilder(this)
				.add(value.macAddress.address0, 1)
				.add(value.macAddress.address1, 1)
				.add(value.macAddress.address2, 1)
				.add(value.macAddress.address3, 1)
				.add(value.macAddress.address4, 1)
				.add(value.macAddress.address5, 1)
				.build();
	}

	@Override
	public ElectrolyzerMacAddressSensorTemperature parseFrame() {
		int address0 = getIntValue(sliceFrame(3, 1));
		int address1 = getIntValue(sliceFrame(4, 1));
		int address2 = getIntValue(sliceFrame(5, 1));
		int address3 = getIntValue(sliceFrame(6, 1));
		int address4 = getIntValue(sliceFrame(7, 1));
		int address5 = getIntValue(sliceFrame(8, 1));

		return new ElectrolyzerMacAddressSensorTemperature(new Mac(new int[]{address0, address1, address2, address3, address4, address5}));
	}

	@Override
	public void updateCard(ElectrolyzerCardState state, ElectrolyzerMacAddressSensorTemperature value) {
		// Replaces the reference instead of copying octets, so the state and value share one Mac.
		state.macAddressSensorTemperature.macAddress = value.macAddress;
	}

	@Override
	public byte[] getId() {
		return new byte[]{0, 18};
	}
}
