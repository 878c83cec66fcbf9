/*
 * Writes a one-byte command, taken from the attribute's action field, to a fixed write
 * characteristic. It receives nothing, so parseFrame keeps the base default that throws.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCommand;

import java.util.UUID;

public class ConnectCommandAction extends ConnectBaseAction<ConnectCommand> {

    private static final UUID writeUUID = UUID.fromString("06000000-0000-0200-0180-68690067A6AC");

    @Override
    public byte[] getWriteAction(ConnectCommand queue) {
        return new CardAction.WriteActionBuilder(1)
                .clear()
                .add(queue.action, 1)
                .build();
    }

    @Override
    public UUID getWriteUUID() {
        return writeUUID;
    }
}
