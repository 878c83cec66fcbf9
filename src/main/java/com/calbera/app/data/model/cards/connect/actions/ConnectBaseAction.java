/*
 * Gives Connect actions their defaults: parseFrame and getWriteAction throw, updateCard does
 * nothing, the id is two zero bytes, and the three characteristic UUIDs are null. Each subclass
 * overrides only the directions and characteristics it uses.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.google.gson.Gson;
import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.CardAttribute;
import com.calbera.app.data.model.cards.connect.ConnectCardState;

import java.util.UUID;

public abstract class ConnectBaseAction<T extends CardAttribute> extends CardAction<T, ConnectCardState> {
    protected static final Gson GSON = new Gson();

    public ConnectBaseAction() {
        super(false);
    }

    @Override
    public T parseFrame() {
        // Subclasses that receive data must override this; otherwise parsing a frame fails at run
        // time with this exception.
        throw new RuntimeException("Write only");
    }

    @Override
    public byte[] getWriteAction(T queue) {
        throw new RuntimeException("Read only");
    }

    @Override
    public void updateCard(ConnectCardState cardState, T attribute) {

    }

    @Override
    public byte[] getId() {
        return new byte[]{0x00,0x00};
    }

    public UUID getNotifyUUID() {
        return null;
    }

    public UUID getWriteUUID() {
        return null;
    }

    public UUID getReadUUID() {
        return null;
    }

}
