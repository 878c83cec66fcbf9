/*
 * Reads and writes the pH sensor's six-octet MAC address under id bytes 0x01 0x15. A write emits
 * the octets in address0 to address5 order, and a parse reads them back from frame offsets 3
 * through 8 in that same order, so the two directions must change together.
 */
package com.calbera.app.data.model.cards.phpump.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpMacAddressPhOnly;
import com.calbera.app.data.model.measure.Mac;

public class PhPumpMacAddressPhOnlyAction extends CardAction<PhPumpMacAddressPhOnly, PhPumpCardState> {
    @Override
    public byte[] getWriteAction(PhPumpMacAddressPhOnly data) {
        // Each octet takes exactly one byte, giving a six-byte payload that matches the six
        // one-byte slices parseFrame reads.
        return new WriteActionBuilder(this)
                .add(data.macAddress.address0, 1)
                .add(data.macAddress.address1, 1)
                .add(data.macAddress.address2, 1)
                .add(data.macAddress.address3, 1)
                .add(data.macAddress.address4, 1)
                .add(data.macAddress.address5, 1)
                .build();
    }

    @Override
    public PhPumpMacAddressPhOnly parseFrame() {
        final int[] addrs = new int[]{
                getIntValue(this.sliceFrame(3, 1)),
                getIntValue(this.sliceFrame(4, 1)),
                getIntValue(this.sliceFrame(5, 1)),
                getIntValue(this.sliceFrame(6, 1)),
                getIntValue(this.sliceFrame(7, 1)),
                getIntValue(this.sliceFrame(8, 1))
        };
        // The parsed array order decides which octet becomes address0, so it must follow the frame
        // offset order.
        return new PhPumpMacAddressPhOnly(new Mac(addrs));
    }

    @Override
    public void updateCard(PhPumpCardState card, PhPumpMacAddressPhOnly data) {
        // This assigns the parsed Mac reference directly, so the card state holds the same Mac
        // object that parseFrame built.
        card.macAddressSensorPh.macAddress = data.macAddress;
    }

    @Override
    public byte[] getId() {
        return new byte[]{
                (byte) 0x01,
                (byte) 0x15
        };
    }
}
