/*
 * Reads and writes the card's hardware and firmware version as two 16-byte fields, hardware first.
 * Parsing decodes each field as UTF-8, and updateCard copies both strings into the card's existing
 * version object.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;

import java.nio.charset.StandardCharsets;

public class ConnectVersionAction extends ConnectBaseAction<ConnectVersion> {

    @Override
    public byte[] getWriteAction(ConnectVersion queue) {
        // Puts the hardware bytes in the first 16-byte slot and the firmware bytes in the second,
        // the same layout parseFrame reads back at offsets 0 and 16.
        return new CardAction.WriteActionBuilder(this)
                .add(queue.hardwareVersion.getBytes(), 16)
                .add(queue.firmwareVersion.getBytes(), 16)
                .build();
    }

    @Override
    public ConnectVersion parseFrame() {
        return new ConnectVersion(new String(sliceFrame(0, 16), StandardCharsets.UTF_8), new String(sliceFrame(16, 16), StandardCharsets.UTF_8));
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectVersion attribute) {
        cardState.version.hardwareVersion = attribute.hardwareVersion;
        cardState.version.firmwareVersion = attribute.firmwareVersion;
    }

}
