/*
 * Writes a text part to the card as its plain UTF-8 bytes on a write UUID of its own, separate
 * from the first password part.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.connect.attributes.ConnectPartName;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ConnectWritePassword2Action extends ConnectBaseAction<ConnectPartName> {

    private static final UUID writeUUID = UUID.fromString("05000000-0000-0200-0180-68690067A6AC");

    @Override
    public byte[] getWriteAction(ConnectPartName command) {
        // The string is encoded as it stands, with no key or padding added.
        return command.value.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public UUID getWriteUUID() {
        return writeUUID;
    }
}
